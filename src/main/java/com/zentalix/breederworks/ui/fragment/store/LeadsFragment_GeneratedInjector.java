/*
 * Declares the method through which Hilt injects a LeadsFragment's dependencies.
 */
package com.zentalix.breederworks.ui.fragment.store;

/** Interface for @dagger.hilt.android.AndroidEntryPoint. */
public interface LeadsFragment_GeneratedInjector {
  void injectLeadsFragment(LeadsFragment leadsFragment);
}
