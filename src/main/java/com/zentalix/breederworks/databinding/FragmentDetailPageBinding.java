/*
 * Binds fragment_detail_page, a CoordinatorLayout with a delete button, an extended edit button, a
 * progress bar and a TextView for record data. inflate produces the tree and bind resolves the
 * four children in order, throwing a NullPointerException that names the first missing id. The
 * binding only holds references and sets no listeners or text.
 */
package com.zentalix.breederworks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.breederworks.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDetailPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnDelete;

  /**
   * Declared as ExtendedFloatingActionButton while btnDelete is a plain FloatingActionButton; the
   * lookup is generic, so a view of the wrong class at this id fails with ClassCastException, not
   * the missing-view error.
   */
  @NonNull
  public final ExtendedFloatingActionButton btnEdit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvRecordData;

  private FragmentDetailPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnDelete, @NonNull ExtendedFloatingActionButton btnEdit,
      @NonNull ProgressBar progressBar, @NonNull TextView tvRecordData) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.progressBar = progressBar;
    this.tvRecordData = tvRecordData;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching is left to the flag, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks with id at the view just sought; a layout missing only progressBar
    // passes both buttons and then reports progressBar.
    missingId: {
      id = R.id.btnDelete;
      FloatingActionButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ExtendedFloatingActionButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvRecordData;
      TextView tvRecordData = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordData == null) {
        break missingId;
      }

      return new FragmentDetailPageBinding((CoordinatorLayout) rootView, btnDelete, btnEdit,
          progressBar, tvRecordData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
