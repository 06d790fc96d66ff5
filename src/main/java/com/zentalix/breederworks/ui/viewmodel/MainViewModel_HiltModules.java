/*
 * Adds MainViewModel to Hilt's ViewModel multibindings: BindsModule maps the class's fully
 * qualified name to the instance, and KeyModule contributes the same name to a set of strings.
 */
package com.zentalix.breederworks.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.zentalix.breederworks.ui.viewmodel.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey above, otherwise the key set and the map would disagree about
      // this view model.
      return "com.zentalix.breederworks.ui.viewmodel.MainViewModel";
    }
  }
}
