/*
 * Declares one method that injects dependencies into a given ProfileFragment.
 */
package com.zentalix.breederworks.ui.fragment;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
