/*
 * Declares the single method through which Hilt fills the injected members of a
 * SuperAdminAssociationFragment.
 */
package com.zentalix.breederworks.ui.fragment.superadmin;

/** Interface for @dagger.hilt.android.AndroidEntryPoint. */
public interface SuperAdminAssociationFragment_GeneratedInjector {
  void injectSuperAdminAssociationFragment(
      SuperAdminAssociationFragment superAdminAssociationFragment);
}
