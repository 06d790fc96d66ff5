/*
 * Exposes the DataTableViewModel key string from KeyModule as a Dagger Factory of String. create
 * always returns one shared instance held in InstanceHolder, and both get and the static provide
 * return KeyModule's string after a not-null check.
 */
package com.zentalix.breederworks.ui.datamanager.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataTableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DataTableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DataTableViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DataTableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataTableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
