/*
 * Supplies OverviewViewModel instances to Dagger from a provided API service. get() resolves the
 * service through the stored provider and passes it to newInstance, which calls the
 * OverviewViewModel constructor.
 */
package com.zentalix.breederworks.ui.overview;

import com.zentalix.breederworks.data.api.BreederWorksApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewViewModel_Factory implements Factory<OverviewViewModel> {
  private final Provider<BreederWorksApiService> apiServiceProvider;

  public OverviewViewModel_Factory(Provider<BreederWorksApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OverviewViewModel get() {
    // Each call builds a new OverviewViewModel; the service is reused across calls only if its
    // provider returns a shared instance.
    return newInstance(apiServiceProvider.get());
  }

  public static OverviewViewModel_Factory create(
      Provider<BreederWorksApiService> apiServiceProvider) {
    return new OverviewViewModel_Factory(apiServiceProvider);
  }

  public static OverviewViewModel newInstance(BreederWorksApiService apiService) {
    return new OverviewViewModel(apiService);
  }
}
