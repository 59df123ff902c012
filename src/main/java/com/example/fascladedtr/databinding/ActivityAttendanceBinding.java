/*
 * Wraps the attendance screen's layout so callers get typed references to its two buttons, the
 * time-in and time-out containers, the list and the two last-time labels, without repeated id
 * lookups. Callers either inflate, which creates the layout and hands its root to bind, or call
 * bind on a view tree they already hold. bind resolves each child once and passes them to the
 * private constructor, so every public field is final and refers to one fixed tree. If a required
 * view is absent, bind throws a NullPointerException that names the missing id rather than
 * returning a partial binding.
 */
package com.example.fascladedtr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fascladedtr.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAttendanceBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts the root view to LinearLayout, so a
   * tree whose root is another type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTimeIn;

  @NonNull
  public final MaterialButton btnTimeOut;

  @NonNull
  public final LinearLayout lyTimein;

  @NonNull
  public final LinearLayout lyTimeout;

  @NonNull
  public final RecyclerView rvAttendance;

  @NonNull
  public final TextView tvLastTimeIn;

  @NonNull
  public final TextView tvLastTimeOut;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   */
  private ActivityAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnTimeIn, @NonNull MaterialButton btnTimeOut,
      @NonNull LinearLayout lyTimein, @NonNull LinearLayout lyTimeout,
      @NonNull RecyclerView rvAttendance, @NonNull TextView tvLastTimeIn,
      @NonNull TextView tvLastTimeOut) {
    this.rootView = rootView;
    this.btnTimeIn = btnTimeIn;
    this.btnTimeOut = btnTimeOut;
    this.lyTimein = lyTimein;
    this.lyTimeout = lyTimeout;
    this.rvAttendance = rvAttendance;
    this.tvLastTimeIn = tvLastTimeIn;
    this.tvLastTimeOut = tvLastTimeOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the layout root's layout_* attributes have no parent to build layout
   * parameters from; the caller attaches the root itself, for example through setContentView.
   */
  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so layout parameters come from it, but always with attach false, then
   * adds the root only when asked; attachToParent true therefore needs a non-null parent, since
   * addView is called on it.
   */
  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    // The label lets each failed lookup break straight to the error code while id still holds the
    // id that failed; a tree lacking only rv_attendance reports that id, not any of the four found
    // before it.
    missingId: {
      id = R.id.btn_timeIn;
      MaterialButton btnTimeIn = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeIn == null) {
        break missingId;
      }

      id = R.id.btn_timeOut;
      MaterialButton btnTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeOut == null) {
        break missingId;
      }

      id = R.id.ly_timein;
      LinearLayout lyTimein = ViewBindings.findChildViewById(rootView, id);
      if (lyTimein == null) {
        break missingId;
      }

      id = R.id.ly_timeout;
      LinearLayout lyTimeout = ViewBindings.findChildViewById(rootView, id);
      if (lyTimeout == null) {
        break missingId;
      }

      id = R.id.rv_attendance;
      RecyclerView rvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendance == null) {
        break missingId;
      }

      id = R.id.tv_lastTimeIn;
      TextView tvLastTimeIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTimeIn == null) {
        break missingId;
      }

      id = R.id.tv_lastTimeOut;
      TextView tvLastTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTimeOut == null) {
        break missingId;
      }

      return new ActivityAttendanceBinding((LinearLayout) rootView, btnTimeIn, btnTimeOut,
          lyTimein, lyTimeout, rvAttendance, tvLastTimeIn, tvLastTimeOut);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
