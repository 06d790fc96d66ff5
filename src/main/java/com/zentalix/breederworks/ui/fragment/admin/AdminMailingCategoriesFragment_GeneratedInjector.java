/*
 * Declares one method that injects dependencies into a given AdminMailingCategoriesFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminMailingCategoriesFragment_GeneratedInjector {
  void injectAdminMailingCategoriesFragment(AdminMailingCategoriesFragment adminMailingCategoriesFragment);
}
