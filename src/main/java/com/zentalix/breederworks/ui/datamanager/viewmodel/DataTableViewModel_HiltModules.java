/*
 * Registers DataTableViewModel with Hilt using two Dagger modules: KeyModule contributes its full
 * class name to a set of strings, and BindsModule binds the view model into a ViewModel map under
 * that same name.
 */
package com.zentalix.breederworks.ui.datamanager.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DataTableViewModel_HiltModules {
  private DataTableViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep identical to the StringKey on BindsModule.binds.
      return "com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel")
    public abstract ViewModel binds(DataTableViewModel vm);
  }
}
