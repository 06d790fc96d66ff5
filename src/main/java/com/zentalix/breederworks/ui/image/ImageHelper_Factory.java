/*
 * Supplies ImageHelper instances to Dagger by pairing an API service with an Android Context.
 * get() draws one value from each stored provider and hands them to newInstance, which runs the
 * ImageHelper constructor with the service first and the Context second.
 */
package com.zentalix.breederworks.ui.image;

import android.content.Context;

import com.zentalix.breederworks.data.api.BreederWorksApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageHelper_Factory implements Factory<ImageHelper> {
  private final Provider<BreederWorksApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public ImageHelper_Factory(Provider<BreederWorksApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageHelper get() {
    // The providers are queried on every call, so each get() builds a new ImageHelper; whether the
    // service and Context are shared between helpers is decided only by the providers.
    return newInstance(apiServiceProvider.get(), contextProvider.get());
  }

  public static ImageHelper_Factory create(Provider<BreederWorksApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new ImageHelper_Factory(apiServiceProvider, contextProvider);
  }

  public static ImageHelper newInstance(BreederWorksApiService apiService, Context context) {
    return new ImageHelper(apiService, context);
  }
}
