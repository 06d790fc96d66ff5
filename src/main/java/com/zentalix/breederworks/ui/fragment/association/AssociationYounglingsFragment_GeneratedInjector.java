/*
 * Declares one method that injects dependencies into a given AssociationYounglingsFragment
 * instance.
 */
package com.zentalix.breederworks.ui.fragment.association;

public interface AssociationYounglingsFragment_GeneratedInjector {
  void injectAssociationYounglingsFragment(AssociationYounglingsFragment associationYounglingsFragment);
}
