/*
 * Registers OverviewViewModel with Hilt's view model lookup. BindsModule places the injected view
 * model into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a string set.
 */
package com.zentalix.breederworks.ui.overview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OverviewViewModel_HiltModules {
  private OverviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.breederworks.ui.overview.OverviewViewModel")
    public abstract ViewModel binds(OverviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the StringKey on BindsModule, so a rename or package
      // move of the class needs both updated together.
      return "com.zentalix.breederworks.ui.overview.OverviewViewModel";
    }
  }
}
