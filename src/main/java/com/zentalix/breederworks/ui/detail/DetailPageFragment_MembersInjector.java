/*
 * Sets the formBuilder field of a DetailPageFragment for Dagger. injectMembers takes a FormBuilder
 * from the stored provider and passes it to the static injectFormBuilder, which writes the field
 * directly, so that field must not be private. create wraps a provider in a new injector.
 */
package com.zentalix.breederworks.ui.detail;

import com.zentalix.breederworks.ui.formbuilder.FormBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPageFragment_MembersInjector implements MembersInjector<DetailPageFragment> {
  private final Provider<FormBuilder> formBuilderProvider;

  public DetailPageFragment_MembersInjector(Provider<FormBuilder> formBuilderProvider) {
    this.formBuilderProvider = formBuilderProvider;
  }

  public static MembersInjector<DetailPageFragment> create(
      Provider<FormBuilder> formBuilderProvider) {
    return new DetailPageFragment_MembersInjector(formBuilderProvider);
  }

  @Override
  public void injectMembers(DetailPageFragment instance) {
    injectFormBuilder(instance, formBuilderProvider.get());
  }

  public static void injectFormBuilder(DetailPageFragment instance, FormBuilder formBuilder) {
    instance.formBuilder = formBuilder;
  }
}
