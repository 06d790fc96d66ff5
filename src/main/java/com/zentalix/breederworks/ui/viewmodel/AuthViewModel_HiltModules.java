/*
 * Registers AuthViewModel in Hilt's ViewModel multibindings: BindsModule puts the instance into a
 * string-keyed map under the class's fully qualified name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.zentalix.breederworks.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.zentalix.breederworks.ui.viewmodel.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds so the set entry and the map entry name one
      // view model.
      return "com.zentalix.breederworks.ui.viewmodel.AuthViewModel";
    }
  }
}
