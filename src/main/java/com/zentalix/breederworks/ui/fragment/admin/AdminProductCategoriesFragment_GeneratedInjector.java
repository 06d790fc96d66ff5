/*
 * Declares one method that injects dependencies into a given AdminProductCategoriesFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminProductCategoriesFragment_GeneratedInjector {
  void injectAdminProductCategoriesFragment(AdminProductCategoriesFragment adminProductCategoriesFragment);
}
