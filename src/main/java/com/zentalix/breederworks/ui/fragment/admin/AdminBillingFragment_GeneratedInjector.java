/*
 * Declares one method that injects dependencies into a given AdminBillingFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminBillingFragment_GeneratedInjector {
  void injectAdminBillingFragment(AdminBillingFragment adminBillingFragment);
}
