/*
 * Builds AuthRepository instances for Dagger. create stores three providers, and each get() call
 * pulls one api service, one token manager and one context from them. It passes them to
 * newInstance, which calls the constructor. Nothing is resolved until get() runs.
 */
package com.zentalix.breederworks.data.repository;

import android.content.Context;

import com.zentalix.breederworks.data.api.BreederWorksApiService;
import com.zentalix.breederworks.sharedauth.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<BreederWorksApiService> apiServiceProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<Context> contextProvider;

  public AuthRepository_Factory(Provider<BreederWorksApiService> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new AuthRepository on every call. Whether its dependencies are shared across calls
   * depends only on what each Provider hands back.
   */
  @Override
  public AuthRepository get() {
    return newInstance(apiServiceProvider.get(), tokenManagerProvider.get(), contextProvider.get());
  }

  public static AuthRepository_Factory create(
      Provider<BreederWorksApiService> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<Context> contextProvider) {
    return new AuthRepository_Factory(apiServiceProvider, tokenManagerProvider, contextProvider);
  }

  public static AuthRepository newInstance(BreederWorksApiService apiService,
      TokenManager tokenManager, Context context) {
    return new AuthRepository(apiService, tokenManager, context);
  }
}
