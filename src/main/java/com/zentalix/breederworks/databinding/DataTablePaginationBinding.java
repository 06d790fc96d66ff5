/*
 * Binds the pagination controls of a data table. inflate loads data_table_pagination, and bind
 * finds the next and previous buttons and the page info label by id, keeping the root LinearLayout
 * as the container. Lookups go btnNext, btnPrev, tvPageInfo, and the first one absent aborts
 * binding with a NullPointerException naming it.
 */
package com.zentalix.breederworks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.breederworks.R;

public final class DataTablePaginationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final LinearLayout paginationContainer;

  @NonNull
  public final TextView tvPageInfo;

  private DataTablePaginationBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrev, @NonNull LinearLayout paginationContainer,
      @NonNull TextView tvPageInfo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.paginationContainer = paginationContainer;
    this.tvPageInfo = tvPageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataTablePaginationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the returned view is its own root. Adding it to parent
   * afterwards needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DataTablePaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_table_pagination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataTablePaginationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      Button btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast instead of searched for;
      // paginationContainer and getRoot() therefore return the same LinearLayout. A root of
      // another type throws ClassCastException here, after both buttons were found.
      LinearLayout paginationContainer = (LinearLayout) rootView;

      id = R.id.tvPageInfo;
      TextView tvPageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageInfo == null) {
        break missingId;
      }

      return new DataTablePaginationBinding((LinearLayout) rootView, btnNext, btnPrev,
          paginationContainer, tvPageInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
