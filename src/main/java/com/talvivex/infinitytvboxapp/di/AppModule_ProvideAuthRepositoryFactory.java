/*
 * Supplies an AuthRepositoryInterface by taking an AuthRepositoryInterfaceImpl from the injected
 * provider and passing it through AppModule.provideAuthRepository. Each get() call asks the
 * upstream provider again and calls the module method anew, so whether instances are shared
 * depends on how that upstream provider is scoped.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.talvivex.infinitytvboxapp.impl.AuthRepositoryInterfaceImpl;
import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;

public final class AppModule_ProvideAuthRepositoryFactory implements Provider {
  private final Provider authRepositoryImplProvider;

  public AppModule_ProvideAuthRepositoryFactory(Provider provider) {
    this.authRepositoryImplProvider = provider;
  }

  public static AppModule_ProvideAuthRepositoryFactory create(Provider provider) {
    return new AppModule_ProvideAuthRepositoryFactory(provider);
  }

  public static AuthRepositoryInterface provideAuthRepository(AuthRepositoryInterfaceImpl authRepositoryInterfaceImpl) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
    // null, so a null binding never reaches the class being injected.
    return (AuthRepositoryInterface) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthRepository(authRepositoryInterfaceImpl));
  }

  @Override
  public AuthRepositoryInterface get() {
    return provideAuthRepository((AuthRepositoryInterfaceImpl) this.authRepositoryImplProvider.get());
  }
}
