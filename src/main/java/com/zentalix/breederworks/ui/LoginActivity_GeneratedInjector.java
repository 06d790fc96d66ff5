/*
 * Declares one method that injects dependencies into a given LoginActivity.
 */
package com.zentalix.breederworks.ui;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
