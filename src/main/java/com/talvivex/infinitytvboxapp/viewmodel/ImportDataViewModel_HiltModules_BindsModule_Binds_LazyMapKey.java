/*
 * Holds the fully qualified ImportDataViewModel class name as a string, plus an unassigned static
 * field of that type.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

public final class ImportDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static ImportDataViewModel keepFieldType;

    public static String lazyClassKeyName = "com.talvivex.infinitytvboxapp.viewmodel.ImportDataViewModel";
}
