/*
 * Declares one method that injects dependencies into a given AdminCamerasFragment.
 */
package com.zentalix.breederworks.ui.fragment.admin;

public interface AdminCamerasFragment_GeneratedInjector {
  void injectAdminCamerasFragment(AdminCamerasFragment adminCamerasFragment);
}
