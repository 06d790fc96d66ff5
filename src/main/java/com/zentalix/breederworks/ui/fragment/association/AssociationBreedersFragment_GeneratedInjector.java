/*
 * Declares one method that injects dependencies into a given AssociationBreedersFragment.
 */
package com.zentalix.breederworks.ui.fragment.association;

public interface AssociationBreedersFragment_GeneratedInjector {
  void injectAssociationBreedersFragment(AssociationBreedersFragment associationBreedersFragment);
}
