/*
 * Declares one method that injects dependencies into a given HealthFragment.
 */
package com.zentalix.breederworks.ui.fragment.kennel;

public interface HealthFragment_GeneratedInjector {
  void injectHealthFragment(HealthFragment healthFragment);
}
