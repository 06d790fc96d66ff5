/*
 * Declares one method that injects dependencies into a given AssociationHeatsFragment.
 */
package com.zentalix.breederworks.ui.fragment.association;

public interface AssociationHeatsFragment_GeneratedInjector {
  void injectAssociationHeatsFragment(AssociationHeatsFragment associationHeatsFragment);
}
