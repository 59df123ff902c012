/*
 * Gives the customer list screen typed access to its search field, the TextInputLayout around it,
 * and the RecyclerView of clients. inflate builds the layout and passes the root to bind; bind
 * resolves all three children and fails on the first one it cannot find. The resulting object
 * holds only final references to that one tree.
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

public final class ActivityCustomerListBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etSearchClients;

  @NonNull
  public final RecyclerView rvCustomerList;

  @NonNull
  public final TextInputLayout tilSearchClients;

  private ActivityCustomerListBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etSearchClients, @NonNull RecyclerView rvCustomerList,
      @NonNull TextInputLayout tilSearchClients) {
    this.rootView = rootView;
    this.etSearchClients = etSearchClients;
    this.rvCustomerList = rvCustomerList;
    this.tilSearchClients = tilSearchClients;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, as used when the root becomes an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order et_searchClients, rv_CustomerList, til_searchClients; a failure on
   * any of them jumps past the constructor to the exception below.
   */
  @NonNull
  public static ActivityCustomerListBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      id = R.id.et_searchClients;
      TextInputEditText etSearchClients = ViewBindings.findChildViewById(rootView, id);
      if (etSearchClients == null) {
        break missingId;
      }

      id = R.id.rv_CustomerList;
      RecyclerView rvCustomerList = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomerList == null) {
        break missingId;
      }

      id = R.id.til_searchClients;
      TextInputLayout tilSearchClients = ViewBindings.findChildViewById(rootView, id);
      if (tilSearchClients == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, which meets the constructor's
      // @NonNull contract.
      return new ActivityCustomerListBinding((LinearLayout) rootView, etSearchClients,
          rvCustomerList, tilSearchClients);
    }
    // Builds the readable name of whichever id failed last, so the message points straight at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
