/*
 * Binds fragment_data_table, a CoordinatorLayout screen with a list, swipe refresh, progress bar,
 * add button, header row and three included sections. Plain children are stored as views, but the
 * bulkActionsBar, filterPanel and paginationContainer views are each wrapped in their own binding
 * by calling that type's bind on the found view. Lookups run in a fixed order and the first
 * missing id aborts with a NullPointerException naming it. A nested bind can fail on its own
 * children before the later ids here are checked.
 */
package com.zentalix.breederworks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.breederworks.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDataTableBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BulkActionsBarBinding bulkActionsBar;

  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * A nested binding whose getRoot is the included LinearLayout; the panel's buttons and search
   * field are reached through its own fields.
   */
  @NonNull
  public final FilterPanelBinding filterPanel;

  @NonNull
  public final DataTablePaginationBinding paginationContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout tableHeader;

  private FragmentDataTableBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BulkActionsBarBinding bulkActionsBar, @NonNull FloatingActionButton fabAdd,
      @NonNull FilterPanelBinding filterPanel,
      @NonNull DataTablePaginationBinding paginationContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout tableHeader) {
    this.rootView = rootView;
    this.bulkActionsBar = bulkActionsBar;
    this.fabAdd = fabAdd;
    this.filterPanel = filterPanel;
    this.paginationContainer = paginationContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tableHeader = tableHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching is left to the flag, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_data_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bulkActionsBar;
      // Included sections are found as plain View, and the null check runs before the nested bind
      // so that a missing include is reported under this layout's own id.
      View bulkActionsBar = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionsBar == null) {
        break missingId;
      }
      BulkActionsBarBinding bulkActionsBarBinding = BulkActionsBarBinding.bind(bulkActionsBar);

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.filterPanel;
      View filterPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterPanel == null) {
        break missingId;
      }
      // FilterPanelBinding.bind checks four children of this view and casts it to LinearLayout, so
      // a failure there reports the panel's missing child, not filterPanel.
      FilterPanelBinding filterPanelBinding = FilterPanelBinding.bind(filterPanel);

      id = R.id.paginationContainer;
      View paginationContainer = ViewBindings.findChildViewById(rootView, id);
      if (paginationContainer == null) {
        break missingId;
      }
      DataTablePaginationBinding paginationContainerBinding = DataTablePaginationBinding.bind(paginationContainer);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tableHeader;
      LinearLayout tableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only now, after all eight ids and the three nested
      // binds have succeeded.
      return new FragmentDataTableBinding((CoordinatorLayout) rootView, bulkActionsBarBinding,
          fabAdd, filterPanelBinding, paginationContainerBinding, progressBar, recyclerView,
          swipeRefresh, tableHeader);
    }
    // If paginationContainer is absent, id still equals R.id.paginationContainer and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
