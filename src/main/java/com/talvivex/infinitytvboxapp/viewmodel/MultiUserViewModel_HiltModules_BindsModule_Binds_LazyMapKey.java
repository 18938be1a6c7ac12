/*
 * Holds the fully qualified MultiUserViewModel class name as a string, plus an unassigned static
 * field of that type.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

public final class MultiUserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static MultiUserViewModel keepFieldType;

    public static String lazyClassKeyName = "com.talvivex.infinitytvboxapp.viewmodel.MultiUserViewModel";
}
