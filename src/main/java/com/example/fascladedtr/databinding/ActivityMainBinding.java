/*
 * Gives typed access to the dashboard layout's eleven image tiles, its two tracker panels and the
 * drawer at its root. inflate reads the layout and passes its root to bind. bind looks up the
 * thirteen children one by one in a fixed order, and the first one missing makes it throw a
 * NullPointerException carrying that view's resource name. Only when all are found does it call
 * the private constructor, so every public field is filled.
 */
package com.example.fascladedtr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fascladedtr.R;

/**
 * Binds the dashboard tiles and the two tracker panels of R.layout.activity_main, whose root is the drawer.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the view getRoot returns; bind casts the layout's root to DrawerLayout, so a layout
   * with a different root class fails there.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * These are the dashboard tiles; DashboardTest clicks each one and expects its own screen or
   * choice dialog to open.
   */
  @NonNull
  public final ImageView ivDashAttendance;

  @NonNull
  public final ImageView ivDashExpenses;

  @NonNull
  public final ImageView ivDashItineraryAttendance;

  @NonNull
  public final ImageView ivDashPendingSync;

  @NonNull
  public final ImageView ivDashSalesOrder;

  @NonNull
  public final ImageView ivDashSetupItinerary;

  @NonNull
  public final ImageView ivDtrTracker;

  @NonNull
  public final ImageView ivIRReport;

  @NonNull
  public final ImageView ivPriceChecker;

  @NonNull
  public final ImageView ivSalesTracker;

  @NonNull
  public final ImageView ivSomonitoring;

  /**
   * These are the two tracker panels; DashboardTest expects both to be GONE for one employee and
   * the sales panel to be visible for another.
   */
  @NonNull
  public final LinearLayout lyDTRTracker;

  @NonNull
  public final LinearLayout lySalesTracker;

  /**
   * The constructor is private, so a binding can only come from bind, which has checked that each
   * argument is present.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView ivDashAttendance, @NonNull ImageView ivDashExpenses, @NonNull ImageView ivDashItineraryAttendance, @NonNull ImageView ivDashPendingSync, @NonNull ImageView ivDashSalesOrder, @NonNull ImageView ivDashSetupItinerary, @NonNull ImageView ivDtrTracker, @NonNull ImageView ivIRReport, @NonNull ImageView ivPriceChecker, @NonNull ImageView ivSalesTracker, @NonNull ImageView ivSomonitoring, @NonNull LinearLayout lyDTRTracker, @NonNull LinearLayout lySalesTracker) {
    this.rootView = rootView;
    this.ivDashAttendance = ivDashAttendance;
    this.ivDashExpenses = ivDashExpenses;
    this.ivDashItineraryAttendance = ivDashItineraryAttendance;
    this.ivDashPendingSync = ivDashPendingSync;
    this.ivDashSalesOrder = ivDashSalesOrder;
    this.ivDashSetupItinerary = ivDashSetupItinerary;
    this.ivDtrTracker = ivDtrTracker;
    this.ivIRReport = ivIRReport;
    this.ivPriceChecker = ivPriceChecker;
    this.ivSalesTracker = ivSalesTracker;
    this.ivSomonitoring = ivSomonitoring;
    this.lyDTRTracker = lyDTRTracker;
    this.lySalesTracker = lySalesTracker;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the root are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the root view itself rather than the parent; adding
    // it by hand keeps that root for bind.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a lookup fails, id still names that view for
      // the message below; this order also decides which view is reported when several are
      // missing.
      id = R.id.iv_dashAttendance;
      ImageView ivDashAttendance = ViewBindings.findChildViewById(rootView, id);
      if (ivDashAttendance == null) {
        break missingId;
      }

      id = R.id.iv_dashExpenses;
      ImageView ivDashExpenses = ViewBindings.findChildViewById(rootView, id);
      if (ivDashExpenses == null) {
        break missingId;
      }

      id = R.id.iv_dashItineraryAttendance;
      ImageView ivDashItineraryAttendance = ViewBindings.findChildViewById(rootView, id);
      if (ivDashItineraryAttendance == null) {
        break missingId;
      }

      id = R.id.iv_dashPendingSync;
      ImageView ivDashPendingSync = ViewBindings.findChildViewById(rootView, id);
      if (ivDashPendingSync == null) {
        break missingId;
      }

      id = R.id.iv_dashSalesOrder;
      ImageView ivDashSalesOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivDashSalesOrder == null) {
        break missingId;
      }

      id = R.id.iv_dashSetupItinerary;
      ImageView ivDashSetupItinerary = ViewBindings.findChildViewById(rootView, id);
      if (ivDashSetupItinerary == null) {
        break missingId;
      }

      id = R.id.iv_dtrTracker;
      ImageView ivDtrTracker = ViewBindings.findChildViewById(rootView, id);
      if (ivDtrTracker == null) {
        break missingId;
      }

      id = R.id.iv_IRReport;
      ImageView ivIRReport = ViewBindings.findChildViewById(rootView, id);
      if (ivIRReport == null) {
        break missingId;
      }

      id = R.id.iv_priceChecker;
      ImageView ivPriceChecker = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceChecker == null) {
        break missingId;
      }

      id = R.id.iv_salesTracker;
      ImageView ivSalesTracker = ViewBindings.findChildViewById(rootView, id);
      if (ivSalesTracker == null) {
        break missingId;
      }

      id = R.id.iv_somonitoring;
      ImageView ivSomonitoring = ViewBindings.findChildViewById(rootView, id);
      if (ivSomonitoring == null) {
        break missingId;
      }

      id = R.id.ly_DTRTracker;
      // findChildViewById is generic, so the same call returns a LinearLayout here as it returned
      // ImageViews above.
      LinearLayout lyDTRTracker = ViewBindings.findChildViewById(rootView, id);
      if (lyDTRTracker == null) {
        break missingId;
      }

      id = R.id.ly_salesTracker;
      LinearLayout lySalesTracker = ViewBindings.findChildViewById(rootView, id);
      if (lySalesTracker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a DrawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, ivDashAttendance, ivDashExpenses, ivDashItineraryAttendance, ivDashPendingSync, ivDashSalesOrder, ivDashSetupItinerary, ivDtrTracker, ivIRReport, ivPriceChecker, ivSalesTracker, ivSomonitoring, lyDTRTracker, lySalesTracker);
    }
    // This line is reached only through a break, with id left at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
