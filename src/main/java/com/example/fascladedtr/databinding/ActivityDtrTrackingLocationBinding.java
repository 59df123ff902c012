/*
 * Wraps a layout whose root is the only view it exposes, so the binding holds nothing but that
 * root. inflate creates the layout and calls bind, which checks the root for null and casts it.
 */
package com.example.fascladedtr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.fascladedtr.R;

public final class ActivityDtrTrackingLocationBinding implements ViewBinding {
  /**
   * The only field; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  private ActivityDtrTrackingLocationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtrTrackingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtrTrackingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dtr_tracking_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtrTrackingLocationBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is what turns a null root into a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ActivityDtrTrackingLocationBinding((LinearLayout) rootView);
  }
}
