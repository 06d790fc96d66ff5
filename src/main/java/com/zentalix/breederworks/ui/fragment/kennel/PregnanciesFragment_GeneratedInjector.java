/*
 * Declares one method that injects dependencies into a given PregnanciesFragment.
 */
package com.zentalix.breederworks.ui.fragment.kennel;

public interface PregnanciesFragment_GeneratedInjector {
  void injectPregnanciesFragment(PregnanciesFragment pregnanciesFragment);
}
