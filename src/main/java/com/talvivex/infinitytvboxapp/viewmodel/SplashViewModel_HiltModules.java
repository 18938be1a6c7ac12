/*
 * Groups two modules for SplashViewModel: BindsModule declares binding it as a ViewModel, and
 * KeyModule's provide always returns true.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
