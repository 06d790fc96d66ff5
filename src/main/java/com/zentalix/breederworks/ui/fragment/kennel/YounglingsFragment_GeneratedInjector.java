/*
 * Declares one method that injects dependencies into a given YounglingsFragment.
 */
package com.zentalix.breederworks.ui.fragment.kennel;

public interface YounglingsFragment_GeneratedInjector {
  void injectYounglingsFragment(YounglingsFragment younglingsFragment);
}
