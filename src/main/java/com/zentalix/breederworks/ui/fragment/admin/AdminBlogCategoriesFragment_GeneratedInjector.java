/*
 * Declares one method that injects dependencies into a given AdminBlogCategoriesFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminBlogCategoriesFragment_GeneratedInjector {
  void injectAdminBlogCategoriesFragment(AdminBlogCategoriesFragment adminBlogCategoriesFragment);
}
