/*
 * Declares one method that injects dependencies into a given AssociationLittersFragment.
 */
package com.zentalix.breederworks.ui.fragment.association;

public interface AssociationLittersFragment_GeneratedInjector {
  void injectAssociationLittersFragment(AssociationLittersFragment associationLittersFragment);
}
