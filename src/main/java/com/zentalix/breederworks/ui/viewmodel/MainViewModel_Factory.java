/*
 * Creates MainViewModel instances for Dagger: get() asks the two stored providers for an
 * AuthRepository and a Context and passes them to newInstance, which calls the constructor, while
 * create wraps given providers in a new factory.
 */
package com.zentalix.breederworks.ui.viewmodel;

import android.content.Context;

import com.zentalix.breederworks.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  public MainViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are read on every call rather than when the factory is built, so whether separate
    // view models share a repository or context depends on how those providers are scoped.
    return newInstance(authRepositoryProvider.get(), contextProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    return new MainViewModel_Factory(authRepositoryProvider, contextProvider);
  }

  public static MainViewModel newInstance(AuthRepository authRepository, Context context) {
    return new MainViewModel(authRepository, context);
  }
}
