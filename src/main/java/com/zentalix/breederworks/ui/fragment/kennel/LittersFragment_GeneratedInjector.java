/*
 * Declares one method that injects dependencies into a given LittersFragment.
 */
package com.zentalix.breederworks.ui.fragment.kennel;

public interface LittersFragment_GeneratedInjector {
  void injectLittersFragment(LittersFragment littersFragment);
}
