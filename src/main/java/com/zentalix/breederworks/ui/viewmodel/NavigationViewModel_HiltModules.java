/*
 * Registers NavigationViewModel in Hilt's ViewModel multibindings: BindsModule maps its fully
 * qualified class name to the instance, and KeyModule adds that name to a set of strings.
 */
package com.zentalix.breederworks.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NavigationViewModel_HiltModules {
  private NavigationViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.zentalix.breederworks.ui.viewmodel.NavigationViewModel")
    public abstract ViewModel binds(NavigationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the StringKey on binds so both multibinding entries refer to the same class.
      return "com.zentalix.breederworks.ui.viewmodel.NavigationViewModel";
    }
  }
}
