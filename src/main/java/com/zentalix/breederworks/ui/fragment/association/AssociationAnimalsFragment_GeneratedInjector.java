/*
 * Declares one method that injects dependencies into a given AssociationAnimalsFragment.
 */
package com.zentalix.breederworks.ui.fragment.association;

public interface AssociationAnimalsFragment_GeneratedInjector {
  void injectAssociationAnimalsFragment(AssociationAnimalsFragment associationAnimalsFragment);
}
