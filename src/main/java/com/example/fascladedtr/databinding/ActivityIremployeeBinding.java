/*
 * Binds the incident report form so callers reach its views through typed, final fields rather
 * than id lookups. The form exposes a save button, six text fields each with its own
 * TextInputLayout, and a Spinner. inflate creates the layout and hands the root to bind. bind then
 * checks all fourteen child ids in order and builds the object only when every one is found. A
 * missing view stops bind with a NullPointerException naming that id, so a caller never receives a
 * binding with a null field.
 */
package com.example.fascladedtr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fascladedtr.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityIremployeeBinding implements ViewBinding {
  /**
   * Layout root; bind casts to LinearLayout, so the layout must keep that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only button bound here; any click handling is attached by callers.
   */
  @NonNull
  public final MaterialButton btnIRESaveIncident;

  @NonNull
  public final TextInputEditText etIREDateTime;

  @NonNull
  public final TextInputEditText etIREDescription;

  @NonNull
  public final TextInputEditText etIREEmployee;

  @NonNull
  public final TextInputEditText etIREInjuryDamage;

  @NonNull
  public final TextInputEditText etIRENameOfHospital;

  @NonNull
  public final TextInputEditText etIRElocation;

  /**
   * The only non-text input in the form; its entries are not set here.
   */
  @NonNull
  public final Spinner spIRECompanyList;

  /**
   * The six TextInputLayout fields share their suffixes with the six edit texts, for example
   * tilIREDateTime with etIREDateTime.
   */
  @NonNull
  public final TextInputLayout tilIREDateTime;

  @NonNull
  public final TextInputLayout tilIREDescription;

  @NonNull
  public final TextInputLayout tilIREEmployee;

  @NonNull
  public final TextInputLayout tilIREInjuryDamage;

  @NonNull
  public final TextInputLayout tilIRENameOfHospital;

  @NonNull
  public final TextInputLayout tilIRElocation;

  /**
   * Parameters are positional and eleven of them share two types, so swapping two edit texts or
   * two layouts still compiles but binds the wrong view to a field; keep this order in step with
   * the call in bind.
   */
  private ActivityIremployeeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnIRESaveIncident, @NonNull TextInputEditText etIREDateTime,
      @NonNull TextInputEditText etIREDescription, @NonNull TextInputEditText etIREEmployee,
      @NonNull TextInputEditText etIREInjuryDamage, @NonNull TextInputEditText etIRENameOfHospital,
      @NonNull TextInputEditText etIRElocation, @NonNull Spinner spIRECompanyList,
      @NonNull TextInputLayout tilIREDateTime, @NonNull TextInputLayout tilIREDescription,
      @NonNull TextInputLayout tilIREEmployee, @NonNull TextInputLayout tilIREInjuryDamage,
      @NonNull TextInputLayout tilIRENameOfHospital, @NonNull TextInputLayout tilIRElocation) {
    this.rootView = rootView;
    this.btnIRESaveIncident = btnIRESaveIncident;
    this.etIREDateTime = etIREDateTime;
    this.etIREDescription = etIREDescription;
    this.etIREEmployee = etIREEmployee;
    this.etIREInjuryDamage = etIREInjuryDamage;
    this.etIRENameOfHospital = etIRENameOfHospital;
    this.etIRElocation = etIRElocation;
    this.spIRECompanyList = spIRECompanyList;
    this.tilIREDateTime = tilIREDateTime;
    this.tilIREDescription = tilIREDescription;
    this.tilIREEmployee = tilIREEmployee;
    this.tilIREInjuryDamage = tilIREInjuryDamage;
    this.tilIRENameOfHospital = tilIRENameOfHospital;
    this.tilIRElocation = tilIRElocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIremployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent only when attachToParent is true, and
   * parent must then be non-null.
   */
  @NonNull
  public static ActivityIremployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_iremployee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen lookups run in declaration order: the button, the six edit texts, the spinner, then
   * the six layouts. The first miss ends the scan, so later ids are never checked.
   */
  @NonNull
  public static ActivityIremployeeBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    // Labeled block so any null can break out with id still set to the failing lookup; if
    // et_IREEmployee is absent, the two edit texts before it have been found and the message names
    // et_IREEmployee.
    missingId: {
      id = R.id.btn_IRESaveIncident;
      MaterialButton btnIRESaveIncident = ViewBindings.findChildViewById(rootView, id);
      if (btnIRESaveIncident == null) {
        break missingId;
      }

      id = R.id.et_IREDateTime;
      TextInputEditText etIREDateTime = ViewBindings.findChildViewById(rootView, id);
      if (etIREDateTime == null) {
        break missingId;
      }

      id = R.id.et_IREDescription;
      TextInputEditText etIREDescription = ViewBindings.findChildViewById(rootView, id);
      if (etIREDescription == null) {
        break missingId;
      }

      id = R.id.et_IREEmployee;
      TextInputEditText etIREEmployee = ViewBindings.findChildViewById(rootView, id);
      if (etIREEmployee == null) {
        break missingId;
      }

      id = R.id.et_IREInjuryDamage;
      TextInputEditText etIREInjuryDamage = ViewBindings.findChildViewById(rootView, id);
      if (etIREInjuryDamage == null) {
        break missingId;
      }

      id = R.id.et_IRENameOfHospital;
      TextInputEditText etIRENameOfHospital = ViewBindings.findChildViewById(rootView, id);
      if (etIRENameOfHospital == null) {
        break missingId;
      }

      id = R.id.et_IRElocation;
      TextInputEditText etIRElocation = ViewBindings.findChildViewById(rootView, id);
      if (etIRElocation == null) {
        break missingId;
      }

      id = R.id.sp_IRECompanyList;
      Spinner spIRECompanyList = ViewBindings.findChildViewById(rootView, id);
      if (spIRECompanyList == null) {
        break missingId;
      }

      id = R.id.til_IREDateTime;
      TextInputLayout tilIREDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tilIREDateTime == null) {
        break missingId;
      }

      id = R.id.til_IREDescription;
      TextInputLayout tilIREDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilIREDescription == null) {
        break missingId;
      }

      id = R.id.til_IREEmployee;
      TextInputLayout tilIREEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tilIREEmployee == null) {
        break missingId;
      }

      id = R.id.til_IREInjuryDamage;
      TextInputLayout tilIREInjuryDamage = ViewBindings.findChildViewById(rootView, id);
      if (tilIREInjuryDamage == null) {
        break missingId;
      }

      id = R.id.til_IRENameOfHospital;
      TextInputLayout tilIRENameOfHospital = ViewBindings.findChildViewById(rootView, id);
      if (tilIRENameOfHospital == null) {
        break missingId;
      }

      id = R.id.til_IRElocation;
      TextInputLayout tilIRElocation = ViewBindings.findChildViewById(rootView, id);
      if (tilIRElocation == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and the root cast happens only
      // after every child lookup has succeeded.
      return new ActivityIremployeeBinding((LinearLayout) rootView, btnIRESaveIncident,
          etIREDateTime, etIREDescription, etIREEmployee, etIREInjuryDamage, etIRENameOfHospital,
          etIRElocation, spIRECompanyList, tilIREDateTime, tilIREDescription, tilIREEmployee,
          tilIREInjuryDamage, tilIRENameOfHospital, tilIRElocation);
    }
    // Resolves the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
