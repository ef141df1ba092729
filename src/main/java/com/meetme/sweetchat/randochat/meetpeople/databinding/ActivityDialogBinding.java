/*
 * Binds activity_dialog's views after inflation: inflate builds the tree and passes its root to
 * bind. bind finds the six required children in order and either wraps them with the ScrollView
 * root or throws, naming the first id it could not find.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

/**
 * Handles for activity_dialog: four check boxes, the get-started button and the letsgo hint
 * shown in its place until all four are ticked. The boxes reach the activity through
 * android:onClick in the layout, not through this class.
 */
public final class ActivityDialogBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind requires the inflated root to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * check1 to check4 are looked up in this order, so when several are absent the message names the
   * lowest-numbered one.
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
  public final Button getstarted;

  /**
   * Only its visibility is changed, so it is a plain TextView under the button.
   */
  @NonNull
  public final TextView letsgo;

  private ActivityDialogBinding(@NonNull ScrollView rootView, @NonNull CheckBox check1,
      @NonNull CheckBox check2, @NonNull CheckBox check3, @NonNull CheckBox check4,
      @NonNull Button getstarted, @NonNull TextView letsgo) {
    this.rootView = rootView;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.getstarted = getstarted;
    this.letsgo = letsgo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view's own layout parameters in the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside inflate; attachToParent true requires a non-null parent, since
    // parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.check1;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view has the id; a root that is not a ViewGroup makes this first lookup fail.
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

      id = R.id.getstarted;
      Button getstarted = ViewBindings.findChildViewById(rootView, id);
      if (getstarted == null) {
        break missingId;
      }

      id = R.id.letsgo;
      TextView letsgo = ViewBindings.findChildViewById(rootView, id);
      if (letsgo == null) {
        break missingId;
      }

      return new ActivityDialogBinding((ScrollView) rootView, check1, check2, check3, check4,
          getstarted, letsgo);
    }
    // getResourceName gives package:type/entry, so a missing check3 yields a message ending in
    // id/check3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
