/*
 * Declares one method that injects dependencies into a given MainActivity.
 */
package com.zentalix.breederworks.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
