/*
 * Supplies NavigationViewModel instances to Dagger: get() takes a BreederWorksApiService from the
 * stored provider and hands it to newInstance, which calls the constructor, and create builds a
 * factory around a given provider.
 */
package com.zentalix.breederworks.ui.viewmodel;

import com.zentalix.breederworks.data.api.BreederWorksApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  private final Provider<BreederWorksApiService> apiServiceProvider;

  public NavigationViewModel_Factory(Provider<BreederWorksApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NavigationViewModel get() {
    // The service is fetched on each call, so whether instances share one depends on the
    // provider's scope.
    return newInstance(apiServiceProvider.get());
  }

  public static NavigationViewModel_Factory create(
      Provider<BreederWorksApiService> apiServiceProvider) {
    return new NavigationViewModel_Factory(apiServiceProvider);
  }

  public static NavigationViewModel newInstance(BreederWorksApiService apiService) {
    return new NavigationViewModel(apiService);
  }
}
