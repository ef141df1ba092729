/*
 * Wraps an inflated activity_register view tree with typed references to the root ScrollView and
 * fourteen form views. These are a RadioGroup, a country Spinner, six EditTexts (email, password,
 * username and the day, month and year fields), three CheckBoxes, the register Button and two
 * TextViews. inflate creates the views and passes the root to bind, which looks up the ids in
 * sorted order, capitals first. bind constructs the binding only if all fourteen are found;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

/**
 * Typed access to the activity_register layout, whose root is a ScrollView around the form.
 * The radio buttons inside RGroup are not bound; the activity tells them apart by their ids
 * radiomen and radiowomen.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioGroup RGroup;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText etday;

  @NonNull
  public final EditText etmonth;

  @NonNull
  public final EditText etyear;

  @NonNull
  public final CheckBox itemAge;

  @NonNull
  public final CheckBox itemConsent;

  @NonNull
  public final CheckBox itemPrivacy;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final TextView termscond;

  @NonNull
  public final EditText username;

  /**
   * Takes fifteen parameters, root first. The order must match the call in bind, because several
   * parameters are EditTexts that could be swapped without a compile error.
   */
  private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull RadioGroup RGroup,
      @NonNull Spinner countrySpinner, @NonNull EditText email, @NonNull EditText etday,
      @NonNull EditText etmonth, @NonNull EditText etyear, @NonNull CheckBox itemAge,
      @NonNull CheckBox itemConsent, @NonNull CheckBox itemPrivacy, @NonNull EditText password,
      @NonNull Button registerButton, @NonNull TextView signIn, @NonNull TextView termscond,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.RGroup = RGroup;
    this.countrySpinner = countrySpinner;
    this.email = email;
    this.etday = etday;
    this.etmonth = etmonth;
    this.etyear = etyear;
    this.itemAge = itemAge;
    this.itemConsent = itemConsent;
    this.itemPrivacy = itemPrivacy;
    this.password = password;
    this.registerButton = registerButton;
    this.signIn = signIn;
    this.termscond = termscond;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The covariant return gives callers a ScrollView without casting, while code using the
    // ViewBinding type sees a View.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the caller is responsible for placing the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ScrollView itself. With true, the inflater
    // would return parent instead, and bind's cast of the root would fail.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The layout id is RGroup with a capital R, and the field keeps that spelling.
      id = R.id.RGroup;
      // A RadioGroup is required under RGroup. The generic result is cast to that type, so any
      // other view class there throws ClassCastException.
      RadioGroup RGroup = ViewBindings.findChildViewById(rootView, id);
      if (RGroup == null) {
        break missingId;
      }

      id = R.id.country_spinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.etday;
      // etday, etmonth and etyear are three separate required views. bind checks only that each
      // exists, not what it holds.
      EditText etday = ViewBindings.findChildViewById(rootView, id);
      if (etday == null) {
        break missingId;
      }

      id = R.id.etmonth;
      EditText etmonth = ViewBindings.findChildViewById(rootView, id);
      if (etmonth == null) {
        break missingId;
      }

      id = R.id.etyear;
      EditText etyear = ViewBindings.findChildViewById(rootView, id);
      if (etyear == null) {
        break missingId;
      }

      id = R.id.item_age;
      CheckBox itemAge = ViewBindings.findChildViewById(rootView, id);
      if (itemAge == null) {
        break missingId;
      }

      id = R.id.item_consent;
      CheckBox itemConsent = ViewBindings.findChildViewById(rootView, id);
      if (itemConsent == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      CheckBox itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.sign_in;
      // signIn and termscond are bound as TextView, so any TextView subclass, including a Button,
      // satisfies the lookup.
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.termscond;
      TextView termscond = ViewBindings.findChildViewById(rootView, id);
      if (termscond == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The ScrollView cast is the final check
      // before the private constructor runs.
      return new ActivityRegisterBinding((ScrollView) rootView, RGroup, countrySpinner, email,
          etday, etmonth, etyear, itemAge, itemConsent, itemPrivacy, password, registerButton,
          signIn, termscond, username);
    }
    // Example: if item_consent is missing, RGroup through item_age are found and id is
    // R.id.item_consent when the block is left. The remaining six ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
