/*
 * Supplies an OkHttpClient to Dagger. It takes a TokenManager and an Android Context, each from
 * its own Provider, and passes them to NetworkModule.INSTANCE.provideOkHttpClient. Callers can
 * hold a factory built by create and call get, or call the static provideOkHttpClient directly
 * with ready arguments, and both paths end in the same module call.
 */
package com.zentalix.breederworks.di;

import android.content.Context;

import com.zentalix.breederworks.sharedauth.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<TokenManager> tokenManagerProvider,
      Provider<Context> contextProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(tokenManagerProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<TokenManager> tokenManagerProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(tokenManagerProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(TokenManager tokenManager, Context context) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so no caller ever receives a null client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(tokenManager, context));
  }
}
