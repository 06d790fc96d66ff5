/*
 * Supplies ProfileViewModel instances to Dagger from an API service and an AuthRepository. get()
 * takes one value from each stored provider and passes them, service first and repository second,
 * to newInstance, which calls the ProfileViewModel constructor.
 */
package com.zentalix.breederworks.ui.profile;

import com.zentalix.breederworks.data.api.BreederWorksApiService;
import com.zentalix.breederworks.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<BreederWorksApiService> apiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileViewModel_Factory(Provider<BreederWorksApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call constructs a new ProfileViewModel; the service and repository are shared across
    // calls only if their providers return the same objects.
    return newInstance(apiServiceProvider.get(), authRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<BreederWorksApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileViewModel_Factory(apiServiceProvider, authRepositoryProvider);
  }

  public static ProfileViewModel newInstance(BreederWorksApiService apiService,
      AuthRepository authRepository) {
    return new ProfileViewModel(apiService, authRepository);
  }
}
