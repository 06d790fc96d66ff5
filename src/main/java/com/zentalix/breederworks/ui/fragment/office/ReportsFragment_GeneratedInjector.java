/*
 * Declares the method through which Hilt injects the dependencies of a ReportsFragment.
 */
package com.zentalix.breederworks.ui.fragment.office;

/** Interface for @dagger.hilt.android.AndroidEntryPoint. */
public interface ReportsFragment_GeneratedInjector {
  void injectReportsFragment(ReportsFragment reportsFragment);
}
