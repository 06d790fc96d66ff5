/*
 * Declares one method that injects dependencies into a given HeatsFragment.
 */
package com.zentalix.breederworks.ui.fragment.kennel;

public interface HeatsFragment_GeneratedInjector {
  void injectHeatsFragment(HeatsFragment heatsFragment);
}
