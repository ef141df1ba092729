/*
 * Binds the eleven required views of activity_login after inflation, so the login screen reads the
 * form, the sign-in buttons and the consent boxes through typed fields. inflate builds the tree
 * and passes its root to bind. bind finds the views one by one in the order shown and throws with
 * the resource name of the first that is missing; otherwise it casts the root to ScrollView and
 * builds the holder.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.meetme.sweetchat.randochat.meetpeople.R;

/**
 * Typed access to the activity_login layout, whose root is a ScrollView around the form. The
 * three consent check boxes call the activity through android:onClick in the layout; here they
 * are only read for isChecked.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private; exposed as a ScrollView through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText email;

  /**
   * The Facebook SDK's login widget, stored with its library type so its SDK methods can be called
   * without a cast.
   */
  @NonNull
  public final LoginButton fbloginButton;

  @NonNull
  public final TextView forgotPassword;

  /**
   * The Google Play services sign-in button, kept as SignInButton rather than a plain View for the
   * same reason.
   */
  @NonNull
  public final SignInButton googleButton;

  @NonNull
  public final CheckBox itemAge;

  @NonNull
  public final CheckBox itemConsent;

  @NonNull
  public final CheckBox itemPrivacy;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final TextView termscond;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull EditText email,
      @NonNull LoginButton fbloginButton, @NonNull TextView forgotPassword,
      @NonNull SignInButton googleButton, @NonNull CheckBox itemAge, @NonNull CheckBox itemConsent,
      @NonNull CheckBox itemPrivacy, @NonNull Button loginButton, @NonNull EditText password,
      @NonNull TextView signUp, @NonNull TextView termscond) {
    this.rootView = rootView;
    this.email = email;
    this.fbloginButton = fbloginButton;
    this.forgotPassword = forgotPassword;
    this.googleButton = googleButton;
    this.itemAge = itemAge;
    this.itemConsent = itemConsent;
    this.itemPrivacy = itemPrivacy;
    this.loginButton = loginButton;
    this.password = password;
    this.signUp = signUp;
    this.termscond = termscond;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here; the parent only shapes the root's LayoutParams, and
    // parent.addView below attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of id; with password and sign_up both missing, the message
    // names password.
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The Facebook and Google buttons are library widgets, so the layout names them by their
      // full class names.
      id = R.id.fblogin_button;
      // The generic lookup casts to LoginButton, so a different view class under fblogin_button
      // throws ClassCastException here instead of the missing-id error.
      LoginButton fbloginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbloginButton == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.google_button;
      SignInButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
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

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.termscond;
      TextView termscond = ViewBindings.findChildViewById(rootView, id);
      if (termscond == null) {
        break missingId;
      }

      // The ScrollView cast comes after all eleven lookups, so a root of another type raises
      // ClassCastException only when every child was found.
      return new ActivityLoginBinding((ScrollView) rootView, email, fbloginButton, forgotPassword,
          googleButton, itemAge, itemConsent, itemPrivacy, loginButton, password, signUp,
          termscond);
    }
    // Reached only by a break above; id still holds the lookup that failed, which can be any of
    // the eleven.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
