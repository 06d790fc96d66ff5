/*
 * Builds DataManager instances for Dagger: get takes a BreederWorksApiService from the stored
 * provider and passes it to newInstance, which calls the DataManager constructor. create wraps a
 * provider in a new factory, and newInstance serves callers that already hold a service.
 */
package com.zentalix.breederworks.ui.datamanager;

import com.zentalix.breederworks.data.api.BreederWorksApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<BreederWorksApiService> apiServiceProvider;

  public DataManager_Factory(Provider<BreederWorksApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DataManager get() {
    return newInstance(apiServiceProvider.get());
  }

  public static DataManager_Factory create(Provider<BreederWorksApiService> apiServiceProvider) {
    return new DataManager_Factory(apiServiceProvider);
  }

  public static DataManager newInstance(BreederWorksApiService apiService) {
    return new DataManager(apiService);
  }
}
