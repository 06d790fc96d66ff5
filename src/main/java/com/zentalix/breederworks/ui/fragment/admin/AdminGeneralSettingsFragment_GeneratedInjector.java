/*
 * Declares one method that injects dependencies into a given AdminGeneralSettingsFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminGeneralSettingsFragment_GeneratedInjector {
  void injectAdminGeneralSettingsFragment(AdminGeneralSettingsFragment adminGeneralSettingsFragment);
}
