package com.talvivex.infinitytvboxapp.viewmodel;

/**
 * Holds the class name of the ViewModel used as a lazy map key.
 */
public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplashViewModel keepFieldType;

  /**
   * Must equal SplashViewModel's fully qualified name and the BindsModule key string.
   */
  public static String lazyClassKeyName = "com.talvivex.infinitytvboxapp.viewmodel.SplashViewModel";
}
