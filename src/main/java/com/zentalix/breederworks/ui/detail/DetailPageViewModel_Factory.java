/*
 * Builds DetailPageViewModel instances for Dagger from a Provider of BreederWorksApiService. get
 * takes a service from the provider on each call and hands it to newInstance, which calls the
 * constructor. create wraps a provider in a new factory, and newInstance also accepts a service
 * directly.
 */
package com.zentalix.breederworks.ui.detail;

import com.zentalix.breederworks.data.api.BreederWorksApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPageViewModel_Factory implements Factory<DetailPageViewModel> {
  private final Provider<BreederWorksApiService> apiServiceProvider;

  public DetailPageViewModel_Factory(Provider<BreederWorksApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DetailPageViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static DetailPageViewModel_Factory create(
      Provider<BreederWorksApiService> apiServiceProvider) {
    return new DetailPageViewModel_Factory(apiServiceProvider);
  }

  public static DetailPageViewModel newInstance(BreederWorksApiService apiService) {
    return new DetailPageViewModel(apiService);
  }
}
