/*
 * Builds DashboardViewModel instances for Dagger from a Provider of BreederWorksApiService. get
 * asks the provider for a service on each call and hands it to newInstance, which calls the
 * constructor. create wraps a provider in a new factory, and newInstance can also be called
 * directly with a ready service.
 */
package com.zentalix.breederworks.ui.dashboard;

import com.zentalix.breederworks.data.api.BreederWorksApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<BreederWorksApiService> apiServiceProvider;

  public DashboardViewModel_Factory(Provider<BreederWorksApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DashboardViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<BreederWorksApiService> apiServiceProvider) {
    return new DashboardViewModel_Factory(apiServiceProvider);
  }

  public static DashboardViewModel newInstance(BreederWorksApiService apiService) {
    return new DashboardViewModel(apiService);
  }
}
