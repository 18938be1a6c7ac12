/*
 * Holds two nested modules: KeyModule.provide() always returns true, and BindsModule declares
 * binds() to expose MultiUserViewModel as a ViewModel.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MultiUserViewModel_HiltModules {
  private MultiUserViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MultiUserViewModel vm);
  }
}
