/*
 * Builds FormBuilder objects for Dagger by taking a BreederWorksApiService from a provider and
 * passing it to the FormBuilder constructor.
 */
package com.zentalix.breederworks.ui.formbuilder;

import com.zentalix.breederworks.data.api.BreederWorksApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormBuilder_Factory implements Factory<FormBuilder> {
  private final Provider<BreederWorksApiService> apiServiceProvider;

  public FormBuilder_Factory(Provider<BreederWorksApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FormBuilder get() {
    // Each call makes a new FormBuilder. The service is fetched from the provider at this moment,
    // not when the factory is created.
    return newInstance(apiServiceProvider.get());
  }

  public static FormBuilder_Factory create(Provider<BreederWorksApiService> apiServiceProvider) {
    return new FormBuilder_Factory(apiServiceProvider);
  }

  public static FormBuilder newInstance(BreederWorksApiService apiService) {
    return new FormBuilder(apiService);
  }
}
