/*
 * Declares the method through which Hilt injects the dependencies of a ScheduleFragment.
 */
package com.zentalix.breederworks.ui.fragment.operations;

/** Interface for @dagger.hilt.android.AndroidEntryPoint. */
public interface ScheduleFragment_GeneratedInjector {
  void injectScheduleFragment(ScheduleFragment scheduleFragment);
}
