/*
 * Declares one method that injects dependencies into a given AdminReportCategoriesFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminReportCategoriesFragment_GeneratedInjector {
  void injectAdminReportCategoriesFragment(AdminReportCategoriesFragment adminReportCategoriesFragment);
}
