/*
 * Holds typed references to the time-in/time-out screen: the two record buttons, an image, a
 * TextClock, and the address and date labels. inflate creates the layout and delegates to bind.
 * bind looks up each child by id and builds an instance only when all six are present. The fields
 * are final and set once, so a binding never switches to another tree.
 */
package com.example.fascladedtr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fascladedtr.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAttendanceTimeInOutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so that must be the
   * layout's root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAttendTimeInRec;

  @NonNull
  public final MaterialButton btnAttendTimeOutRec;

  @NonNull
  public final ImageView ivTimeInOut;

  @NonNull
  public final TextClock tcClock;

  @NonNull
  public final TextView tvAttendAddress;

  @NonNull
  public final TextView tvDate;

  /**
   * Reached only from bind, after each argument has been found.
   */
  private ActivityAttendanceTimeInOutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAttendTimeInRec, @NonNull MaterialButton btnAttendTimeOutRec,
      @NonNull ImageView ivTimeInOut, @NonNull TextClock tcClock,
      @NonNull TextView tvAttendAddress, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnAttendTimeInRec = btnAttendTimeInRec;
    this.btnAttendTimeOutRec = btnAttendTimeOutRec;
    this.ivTimeInOut = ivTimeInOut;
    this.tcClock = tcClock;
    this.tvAttendAddress = tvAttendAddress;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceTimeInOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflation, with attach false in the inflater call, so the
   * root is added once; passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityAttendanceTimeInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attendance_time_in_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss, so only one id is ever reported; if
   * both tc_Clock and tv_date are absent, the message names tc_Clock, because it is checked first.
   */
  @NonNull
  public static ActivityAttendanceTimeInOutBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      id = R.id.btn_attendTimeInRec;
      MaterialButton btnAttendTimeInRec = ViewBindings.findChildViewById(rootView, id);
      if (btnAttendTimeInRec == null) {
        break missingId;
      }

      id = R.id.btn_attendTimeOutRec;
      MaterialButton btnAttendTimeOutRec = ViewBindings.findChildViewById(rootView, id);
      if (btnAttendTimeOutRec == null) {
        break missingId;
      }

      id = R.id.iv_TimeInOut;
      ImageView ivTimeInOut = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeInOut == null) {
        break missingId;
      }

      id = R.id.tc_Clock;
      TextClock tcClock = ViewBindings.findChildViewById(rootView, id);
      if (tcClock == null) {
        break missingId;
      }

      id = R.id.tv_attendAddress;
      TextView tvAttendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ActivityAttendanceTimeInOutBinding((LinearLayout) rootView, btnAttendTimeInRec,
          btnAttendTimeOutRec, ivTimeInOut, tcClock, tvAttendAddress, tvDate);
    }
    // id still holds the value set just before the failed lookup, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
