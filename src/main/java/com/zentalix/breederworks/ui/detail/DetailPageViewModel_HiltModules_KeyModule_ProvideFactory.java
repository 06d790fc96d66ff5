/*
 * Exposes KeyModule's DetailPageViewModel key string as a Dagger Factory of String. create hands
 * out one shared instance from the lazily loaded InstanceHolder, and both get and provide return
 * the string after checkNotNullFromProvides rejects null.
 */
package com.zentalix.breederworks.ui.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DetailPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DetailPageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DetailPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
