package com.talvivex.infinitytvboxapp.viewmodel;

/**
 * Holds the class name of the ViewModel used as a lazy map key.
 */
public final class MultiUserViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MultiUserViewModel keepFieldType;

  /**
   * Must equal MultiUserViewModel's fully qualified name; renaming the class without updating this
   * breaks the key.
   */
  public static String lazyClassKeyName = "com.talvivex.infinitytvboxapp.viewmodel.MultiUserViewModel";
}
