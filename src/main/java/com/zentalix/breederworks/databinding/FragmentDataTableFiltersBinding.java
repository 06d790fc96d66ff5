/*
 * Binds fragment_data_table_filters, a LinearLayout holding a filter toggle button, a clear
 * button, a search field, a status multiselect button and a filterOptions group. Unlike the other
 * children, filterContainer is not looked up: bind takes the root itself, so filterContainer and
 * getRoot return the same object. inflate creates the view and delegates to bind, which throws a
 * NullPointerException naming the first of the five looked-up ids that is missing.
 */
package com.zentalix.breederworks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.breederworks.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentDataTableFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton clearFiltersBtn;

  /**
   * Same instance as rootView, so a change made through one is seen through the other.
   */
  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final LinearLayout filterOptions;

  @NonNull
  public final MaterialButton filterToggleBtn;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final MaterialButton statusMultiselectBtn;

  private FragmentDataTableFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton clearFiltersBtn, @NonNull LinearLayout filterContainer,
      @NonNull LinearLayout filterOptions, @NonNull MaterialButton filterToggleBtn,
      @NonNull TextInputEditText searchInput, @NonNull MaterialButton statusMultiselectBtn) {
    this.rootView = rootView;
    this.clearFiltersBtn = clearFiltersBtn;
    this.filterContainer = filterContainer;
    this.filterOptions = filterOptions;
    this.filterToggleBtn = filterToggleBtn;
    this.searchInput = searchInput;
    this.statusMultiselectBtn = statusMultiselectBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataTableFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataTableFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching is left to the flag, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_data_table_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataTableFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clearFiltersBtn;
      MaterialButton clearFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersBtn == null) {
        break missingId;
      }

      // The root view itself is the filter container
      LinearLayout filterContainer = (LinearLayout) rootView;

      // filterContainer comes from a cast, not a lookup, so it never triggers the missing-view
      // error and id is not set for it; a root that is not a LinearLayout throws
      // ClassCastException after clearFiltersBtn is found and before filterOptions is checked.
      id = R.id.filterOptions;
      LinearLayout filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.filterToggleBtn;
      MaterialButton filterToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterToggleBtn == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.statusMultiselectBtn;
      MaterialButton statusMultiselectBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusMultiselectBtn == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object.
      return new FragmentDataTableFiltersBinding((LinearLayout) rootView, clearFiltersBtn,
          filterContainer, filterOptions, filterToggleBtn, searchInput, statusMultiselectBtn);
    }
    // For example, a layout without statusMultiselectBtn passes the first four checks and reports
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
