/*
 * Declares one method that injects dependencies into a given AdminUsersFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminUsersFragment_GeneratedInjector {
  void injectAdminUsersFragment(AdminUsersFragment adminUsersFragment);
}
