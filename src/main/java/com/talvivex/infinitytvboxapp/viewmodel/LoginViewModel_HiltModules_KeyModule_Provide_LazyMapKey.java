/*
 * Holds the fully qualified LoginViewModel class name as a string, plus an unassigned static field
 * of that type.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static LoginViewModel keepFieldType;

    public static String lazyClassKeyName = "com.talvivex.infinitytvboxapp.viewmodel.LoginViewModel";
}
