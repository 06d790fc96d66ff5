/*
 * Declares one method that injects dependencies into a given AdminDensFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminDensFragment_GeneratedInjector {
  void injectAdminDensFragment(AdminDensFragment adminDensFragment);
}
