/*
 * Declares one method that injects dependencies into a given AssociationPregnanciesFragment
 * instance.
 */
package com.zentalix.breederworks.ui.fragment.association;

public interface AssociationPregnanciesFragment_GeneratedInjector {
  void injectAssociationPregnanciesFragment(AssociationPregnanciesFragment associationPregnanciesFragment);
}
