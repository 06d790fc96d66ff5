/*
 * Declares one method that injects dependencies into a given AnimalsFragment.
 */
package com.zentalix.breederworks.ui.fragment.kennel;

public interface AnimalsFragment_GeneratedInjector {
  void injectAnimalsFragment(AnimalsFragment animalsFragment);
}
