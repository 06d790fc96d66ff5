/*
 * Declares one method that injects dependencies into a given AdminProductBrandsFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminProductBrandsFragment_GeneratedInjector {
  void injectAdminProductBrandsFragment(AdminProductBrandsFragment adminProductBrandsFragment);
}
