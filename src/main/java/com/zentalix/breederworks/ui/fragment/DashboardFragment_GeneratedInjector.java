/*
 * Declares one method that injects dependencies into a given DashboardFragment.
 */
package com.zentalix.breederworks.ui.fragment;

public interface DashboardFragment_GeneratedInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
