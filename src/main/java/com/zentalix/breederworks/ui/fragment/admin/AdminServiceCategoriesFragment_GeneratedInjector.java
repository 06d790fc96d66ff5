/*
 * Declares one method that injects dependencies into a given AdminServiceCategoriesFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminServiceCategoriesFragment_GeneratedInjector {
  void injectAdminServiceCategoriesFragment(AdminServiceCategoriesFragment adminServiceCategoriesFragment);
}
