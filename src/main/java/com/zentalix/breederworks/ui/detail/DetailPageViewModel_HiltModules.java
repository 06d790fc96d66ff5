/*
 * Registers DetailPageViewModel with Hilt through two Dagger modules: BindsModule binds it into a
 * ViewModel map keyed by its full class name, and KeyModule adds the same name to a set of
 * strings.
 */
package com.zentalix.breederworks.ui.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DetailPageViewModel_HiltModules {
  private DetailPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.breederworks.ui.detail.DetailPageViewModel")
    public abstract ViewModel binds(DetailPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds.
      return "com.zentalix.breederworks.ui.detail.DetailPageViewModel";
    }
  }
}
