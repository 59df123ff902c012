/*
 * Provides typed references for the DTR tracking screen: a search field, its TextInputLayout, and
 * a RecyclerView of entries. Callers use inflate to create the layout or bind to wrap an existing
 * tree; both end in bind, which resolves each child once. All fields are final, so the binding
 * stays tied to the tree it was built from.
 */
package com.example.fascladedtr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fascladedtr.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityDtrTrackingBinding implements ViewBinding {
  /**
   * The layout root; bind requires it to be a LinearLayout and casts without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etSearchSalesDTR;

  @NonNull
  public final RecyclerView rvSalesDTRTracking;

  @NonNull
  public final TextInputLayout tilSearchSalesDTR;

  private ActivityDtrTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etSearchSalesDTR, @NonNull RecyclerView rvSalesDTRTracking,
      @NonNull TextInputLayout tilSearchSalesDTR) {
    this.rootView = rootView;
    this.etSearchSalesDTR = etSearchSalesDTR;
    this.rvSalesDTRTracking = rvSalesDTRTracking;
    this.tilSearchSalesDTR = tilSearchSalesDTR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtrTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false; the root is added to parent afterwards only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityDtrTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dtr_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtrTrackingBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    // Each null result breaks out of this block with id left at the failing lookup; for example, a
    // tree missing til_searchSalesDTR gets through the first two lookups and reports only that id.
    missingId: {
      id = R.id.et_searchSalesDTR;
      TextInputEditText etSearchSalesDTR = ViewBindings.findChildViewById(rootView, id);
      if (etSearchSalesDTR == null) {
        break missingId;
      }

      id = R.id.rv_salesDTRTracking;
      RecyclerView rvSalesDTRTracking = ViewBindings.findChildViewById(rootView, id);
      if (rvSalesDTRTracking == null) {
        break missingId;
      }

      id = R.id.til_searchSalesDTR;
      TextInputLayout tilSearchSalesDTR = ViewBindings.findChildViewById(rootView, id);
      if (tilSearchSalesDTR == null) {
        break missingId;
      }

      // The constructor is private, so this is the single place instances are created, always with
      // all three views present.
      return new ActivityDtrTrackingBinding((LinearLayout) rootView, etSearchSalesDTR,
          rvSalesDTRTracking, tilSearchSalesDTR);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
