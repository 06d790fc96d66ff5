/*
 * Exposes the class-name string from KeyModule to Dagger through one shared factory object.
 * create() hands out the holder's single instance, and get() and provide() both return
 * KeyModule.provide() after a non-null check that throws instead of letting null into the set.
 */
package com.zentalix.breederworks.ui.overview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OverviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OverviewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class defers building INSTANCE until create() first touches it, and class
   * initialization runs that only once.
   */
  private static final class InstanceHolder {
    private static final OverviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OverviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
