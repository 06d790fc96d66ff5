/*
 * Wraps the alert_toast layout, whose LinearLayout root holds a single message TextView. inflate
 * loads the layout, and bind finds that TextView by id, throwing a NullPointerException with its
 * resource name if the layout lacks it.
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

public final class AlertToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertMessage;

  private AlertToastBinding(@NonNull LinearLayout rootView, @NonNull TextView alertMessage) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so it returns the toast root itself. When attachToParent is
   * true the root is added afterwards, which requires a non-null parent.
   */
  @NonNull
  public static AlertToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertToastBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.alertMessage;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // message view was found.
      return new AlertToastBinding((LinearLayout) rootView, alertMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
