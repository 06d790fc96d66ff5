/*
 * Fills the formBuilder field of an AnimalsFragment. The FormBuilder is taken from a provider each
 * time injectMembers runs, not when the injector is built.
 */
package com.zentalix.breederworks.ui.fragment.kennel;

import com.zentalix.breederworks.ui.formbuilder.FormBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnimalsFragment_MembersInjector implements MembersInjector<AnimalsFragment> {
  private final Provider<FormBuilder> formBuilderProvider;

  public AnimalsFragment_MembersInjector(Provider<FormBuilder> formBuilderProvider) {
    this.formBuilderProvider = formBuilderProvider;
  }

  public static MembersInjector<AnimalsFragment> create(Provider<FormBuilder> formBuilderProvider) {
    return new AnimalsFragment_MembersInjector(formBuilderProvider);
  }

  @Override
  public void injectMembers(AnimalsFragment instance) {
    // The provider is queried once per call, so two fragments may get separate FormBuilder
    // objects, depending on that provider.
    injectFormBuilder(instance, formBuilderProvider.get());
  }

  public static void injectFormBuilder(AnimalsFragment instance, FormBuilder formBuilder) {
    // Assigns the field directly, so formBuilder must stay non-private in AnimalsFragment.
    instance.formBuilder = formBuilder;
  }
}
