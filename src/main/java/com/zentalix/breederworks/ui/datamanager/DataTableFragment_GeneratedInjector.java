/*
 * Declares one method that injects dependencies into a given DataTableFragment.
 */
package com.zentalix.breederworks.ui.datamanager;

public interface DataTableFragment_GeneratedInjector {
  void injectDataTableFragment(DataTableFragment dataTableFragment);
}
