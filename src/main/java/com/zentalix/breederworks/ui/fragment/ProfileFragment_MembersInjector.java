/*
 * Fills the formBuilder field of a ProfileFragment. The FormBuilder is taken from a provider each
 * time injectMembers runs, not when the injector is built.
 */
package com.zentalix.breederworks.ui.fragment;

import com.zentalix.breederworks.ui.formbuilder.FormBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<FormBuilder> formBuilderProvider;

  public ProfileFragment_MembersInjector(Provider<FormBuilder> formBuilderProvider) {
    this.formBuilderProvider = formBuilderProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<FormBuilder> formBuilderProvider) {
    return new ProfileFragment_MembersInjector(formBuilderProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The provider is queried once per call, so two fragments may get separate FormBuilder
    // objects, depending on that provider.
    injectFormBuilder(instance, formBuilderProvider.get());
  }

  public static void injectFormBuilder(ProfileFragment instance, FormBuilder formBuilder) {
    // Assigns the field directly, so formBuilder must stay non-private in ProfileFragment.
    instance.formBuilder = formBuilder;
  }
}
