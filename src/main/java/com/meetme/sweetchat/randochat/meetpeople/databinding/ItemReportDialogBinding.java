/*
 * Binds the item_report_dialog layout, a ConstraintLayout root with two buttons, six check boxes,
 * eight text views and five plain views. inflate builds the tree and passes its root to bind. bind
 * looks up all twenty-one children in a fixed order and builds the binding only when every one is
 * present. The first absent id ends the search and becomes the message of a NullPointerException.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

public final class ItemReportDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnReport;

  /**
   * The six check boxes are separate fields; bind checks them in numeric order, so when several
   * are missing the lowest-numbered one is reported.
   */
  @NonNull
  public final CheckBox check1;

  @NonNull
  public final CheckBox check2;

  @NonNull
  public final CheckBox check3;

  @NonNull
  public final CheckBox check4;

  @NonNull
  public final CheckBox check5;

  @NonNull
  public final CheckBox check6;

  /**
   * Looked up by R.id.inappriopriate_msgs, spelled as written; a layout id spelled any other way
   * would not be found and bind would throw.
   */
  @NonNull
  public final TextView inappriopriateMsgs;

  @NonNull
  public final TextView inappriopriateProfiles;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView pedophilia;

  @NonNull
  public final TextView reportUser;

  @NonNull
  public final TextView scam;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final TextView under18;

  /**
   * view1 to view5 are typed only as View, so bind imposes no widget class on them, and any view
   * carrying these ids satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private; bind is its only caller and passes every view in declared field order, so the
   * parameter order here must match that call.
   */
  private ItemReportDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnReport, @NonNull CheckBox check1, @NonNull CheckBox check2,
      @NonNull CheckBox check3, @NonNull CheckBox check4, @NonNull CheckBox check5,
      @NonNull CheckBox check6, @NonNull TextView inappriopriateMsgs,
      @NonNull TextView inappriopriateProfiles, @NonNull TextView other,
      @NonNull TextView pedophilia, @NonNull TextView reportUser, @NonNull TextView scam,
      @NonNull TextView subheading, @NonNull TextView under18, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReport = btnReport;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.check5 = check5;
    this.check6 = check6;
    this.inappriopriateMsgs = inappriopriateMsgs;
    this.inappriopriateProfiles = inappriopriateProfiles;
    this.other = other;
    this.pedophilia = pedophilia;
    this.reportUser = reportUser;
    this.scam = scam;
    this.subheading = subheading;
    this.under18 = under18;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left unattached.
   */
  @NonNull
  public static ItemReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params; addView
   * attaches afterwards and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block to the exception below; only the path where all
    // lookups succeed reaches the return.
    missingId: {
      // The buttons come first, then the check boxes, then the text views in alphabetical order of
      // their ids, then the plain views; this order decides which id the error names.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReport;
      Button btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.check1;
      CheckBox check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      CheckBox check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      CheckBox check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check4;
      CheckBox check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.check5;
      CheckBox check5 = ViewBindings.findChildViewById(rootView, id);
      if (check5 == null) {
        break missingId;
      }

      id = R.id.check6;
      CheckBox check6 = ViewBindings.findChildViewById(rootView, id);
      if (check6 == null) {
        break missingId;
      }

      id = R.id.inappriopriate_msgs;
      TextView inappriopriateMsgs = ViewBindings.findChildViewById(rootView, id);
      if (inappriopriateMsgs == null) {
        break missingId;
      }

      id = R.id.inappriopriate_profiles;
      TextView inappriopriateProfiles = ViewBindings.findChildViewById(rootView, id);
      if (inappriopriateProfiles == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.pedophilia;
      TextView pedophilia = ViewBindings.findChildViewById(rootView, id);
      if (pedophilia == null) {
        break missingId;
      }

      id = R.id.reportUser;
      TextView reportUser = ViewBindings.findChildViewById(rootView, id);
      if (reportUser == null) {
        break missingId;
      }

      id = R.id.scam;
      TextView scam = ViewBindings.findChildViewById(rootView, id);
      if (scam == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.under18;
      TextView under18 = ViewBindings.findChildViewById(rootView, id);
      if (under18 == null) {
        break missingId;
      }

      // Typed as View, so findChildViewById succeeds for any widget class that carries this id.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root is cast to ConstraintLayout
      // only here, so a root of another type fails with ClassCastException after the lookups.
      return new ItemReportDialogBinding((ConstraintLayout) rootView, btnCancel, btnReport, check1,
          check2, check3, check4, check5, check6, inappriopriateMsgs, inappriopriateProfiles, other,
          pedophilia, reportUser, scam, subheading, under18, view1, view2, view3, view4, view5);
    }
    // If check4 is absent, id was last set to R.id.check4 before the break, so the message names a
    // resource of the form package:id/check4, and check5 onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
