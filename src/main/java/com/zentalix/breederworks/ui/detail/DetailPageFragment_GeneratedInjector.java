/*
 * Declares one method that injects dependencies into a given DetailPageFragment.
 */
package com.zentalix.breederworks.ui.detail;

public interface DetailPageFragment_GeneratedInjector {
  void injectDetailPageFragment(DetailPageFragment detailPageFragment);
}
