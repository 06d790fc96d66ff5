/*
 * Binds fragment_media, a ConstraintLayout root whose only required child is tvMediaTitle; inflate
 * creates the view, and bind either returns the binding or throws a NullPointerException naming
 * tvMediaTitle's id.
 */
package com.zentalix.breederworks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.breederworks.R;

public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMediaTitle;

  private FragmentMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMediaTitle) {
    this.rootView = rootView;
    this.tvMediaTitle = tvMediaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; the view is added by the branch below only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block can only break on tvMediaTitle, so that is the only id the message
    // can name; the ConstraintLayout cast runs after it succeeds.
    missingId: {
      id = R.id.tvMediaTitle;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      return new FragmentMediaBinding((ConstraintLayout) rootView, tvMediaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
