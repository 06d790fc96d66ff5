/*
 * Binds the bulk actions bar layout. inflate loads bulk_actions_bar, and bind finds the two
 * selection buttons and the selected-count label by id, storing them with the root. The bar field
 * is the root LinearLayout itself, so getRoot and bulkActionsBar return the same view. A layout
 * missing any looked-up id makes bind throw with that id's resource name.
 */
package com.zentalix.breederworks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.breederworks.R;
import com.google.android.material.button.MaterialButton;

public final class BulkActionsBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bulkActionSelect;

  @NonNull
  public final LinearLayout bulkActionsBar;

  @NonNull
  public final MaterialButton bulkStatusSelect;

  @NonNull
  public final TextView selectedCount;

  private BulkActionsBarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bulkActionSelect, @NonNull LinearLayout bulkActionsBar,
      @NonNull MaterialButton bulkStatusSelect, @NonNull TextView selectedCount) {
    this.rootView = rootView;
    this.bulkActionSelect = bulkActionSelect;
    this.bulkActionsBar = bulkActionsBar;
    this.bulkStatusSelect = bulkStatusSelect;
    this.selectedCount = selectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkActionsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater returns the bar's own root rather than the parent. When
   * attachToParent is true the root is added by hand, so parent must then be non-null.
   */
  @NonNull
  public static BulkActionsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bulk_actions_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulkActionsBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.bulkActionSelect;
      MaterialButton bulkActionSelect = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionSelect == null) {
        break missingId;
      }

      // There is no lookup here: the root doubles as the bar, so this view can never be reported
      // missing. A root that is not a LinearLayout throws ClassCastException at this point, after
      // the first button was found and before the rest are searched.
      LinearLayout bulkActionsBar = (LinearLayout) rootView;

      id = R.id.bulkStatusSelect;
      MaterialButton bulkStatusSelect = ViewBindings.findChildViewById(rootView, id);
      if (bulkStatusSelect == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      return new BulkActionsBarBinding((LinearLayout) rootView, bulkActionSelect, bulkActionsBar,
          bulkStatusSelect, selectedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
