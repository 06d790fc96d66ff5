/*
 * Declares the method through which Hilt injects an OverviewFragment's dependencies.
 */
package com.zentalix.breederworks.ui.overview;

/** Interface for @dagger.hilt.android.AndroidEntryPoint. */
public interface OverviewFragment_GeneratedInjector {
  void injectOverviewFragment(OverviewFragment overviewFragment);
}
