/*
 * Binds the filter_panel layout: a LinearLayout root holding apply and clear buttons, a search
 * text field and a status filter button. inflate produces the view and hands it to bind, which
 * checks the four children in field order and throws a NullPointerException naming the first
 * missing id. FragmentDataTableBinding also calls bind directly on the view it finds under its
 * filterPanel id, so that view must have this same shape.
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

public final class FilterPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApplyFilters;

  @NonNull
  public final MaterialButton btnClearFilters;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final MaterialButton statusFilter;

  private FilterPanelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnApplyFilters, @NonNull MaterialButton btnClearFilters,
      @NonNull TextInputEditText searchInput, @NonNull MaterialButton statusFilter) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.btnClearFilters = btnClearFilters;
    this.searchInput = searchInput;
    this.statusFilter = statusFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; only the branch below attaches, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each break leaves id at the failed one, so if both
    // searchInput and statusFilter are missing the message names searchInput.
    missingId: {
      id = R.id.btnApplyFilters;
      MaterialButton btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnClearFilters;
      MaterialButton btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.statusFilter;
      MaterialButton statusFilter = ViewBindings.findChildViewById(rootView, id);
      if (statusFilter == null) {
        break missingId;
      }

      return new FilterPanelBinding((LinearLayout) rootView, btnApplyFilters, btnClearFilters,
          searchInput, statusFilter);
    }
    // getResourceName returns the full package:type/entry name, such as
    // com.zentalix.breederworks:id/statusFilter, and this becomes the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
