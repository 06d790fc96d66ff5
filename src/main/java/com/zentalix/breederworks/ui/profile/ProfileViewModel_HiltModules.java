/*
 * Registers ProfileViewModel with Hilt's view model lookup. BindsModule enters the injected view
 * model into a ViewModel map keyed by its fully qualified class name, and KeyModule contributes
 * the same name to a string set.
 */
package com.zentalix.breederworks.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.breederworks.ui.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string has to match the StringKey on BindsModule exactly, so a rename or package move
      // needs both strings changed together.
      return "com.zentalix.breederworks.ui.profile.ProfileViewModel";
    }
  }
}
