/*
 * Declares one method that injects dependencies into a given AdminBreedsFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminBreedsFragment_GeneratedInjector {
  void injectAdminBreedsFragment(AdminBreedsFragment adminBreedsFragment);
}
