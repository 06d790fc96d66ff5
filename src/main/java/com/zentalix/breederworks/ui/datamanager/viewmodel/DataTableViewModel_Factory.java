/*
 * Builds DataTableViewModel instances for Dagger from a Provider of DataManager. get asks the
 * provider for a DataManager on each call and passes it to newInstance, which calls the
 * constructor. create wraps a provider in a new factory instance.
 */
package com.zentalix.breederworks.ui.datamanager.viewmodel;

import com.zentalix.breederworks.ui.datamanager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataTableViewModel_Factory implements Factory<DataTableViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  public DataTableViewModel_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DataTableViewModel get() {
    return newInstance(dataManagerProvider.get());
  }

  public static DataTableViewModel_Factory create(Provider<DataManager> dataManagerProvider) {
    return new DataTableViewModel_Factory(dataManagerProvider);
  }

  public static DataTableViewModel newInstance(DataManager dataManager) {
    return new DataTableViewModel(dataManager);
  }
}
