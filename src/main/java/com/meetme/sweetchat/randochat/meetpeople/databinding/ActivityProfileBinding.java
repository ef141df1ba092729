/*
 * Wraps an inflated activity_profile view tree, giving typed references to the root LinearLayout
 * and thirteen named children: seven TextViews, four EditTexts, a CircleImageView and a Toolbar.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds the thirteen ids
 * in a fixed order and builds the binding through the private constructor only if each one is
 * present. The first absent id stops the search and throws NullPointerException naming it.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed access to the activity_profile layout: the picture, the name and the four profile
 * fields, each with the clickable view that opens its edit dialog.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changepicture;

  @NonNull
  public final TextView editAge;

  @NonNull
  public final TextView editCountry;

  @NonNull
  public final TextView editGender;

  @NonNull
  public final TextView editName;

  @NonNull
  public final TextView editstatus;

  @NonNull
  public final EditText myAge;

  @NonNull
  public final EditText myCountry;

  @NonNull
  public final EditText myGender;

  @NonNull
  public final EditText mystatus;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView username;

  /**
   * Reachable only from bind, which passes the views in the same order as the fields. Swapping two
   * arguments of the same type here would still compile and would silently mix the views up.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView changepicture,
      @NonNull TextView editAge, @NonNull TextView editCountry, @NonNull TextView editGender,
      @NonNull TextView editName, @NonNull TextView editstatus, @NonNull EditText myAge,
      @NonNull EditText myCountry, @NonNull EditText myGender, @NonNull EditText mystatus,
      @NonNull CircleImageView profileImage, @NonNull Toolbar toolbar, @NonNull TextView username) {
    this.rootView = rootView;
    this.changepicture = changepicture;
    this.editAge = editAge;
    this.editCountry = editCountry;
    this.editGender = editGender;
    this.editName = editName;
    this.editstatus = editstatus;
    this.myAge = myAge;
    this.myCountry = myCountry;
    this.myGender = myGender;
    this.mystatus = mystatus;
    this.profileImage = profileImage;
    this.toolbar = toolbar;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call: the tree whose children the public fields refer
    // to.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching is done below by addView. This
    // way bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.changepicture;
      // Each found view is held in a local first. Fields are set only once every lookup succeeds,
      // so a failing bind leaves no partial binding.
      TextView changepicture = ViewBindings.findChildViewById(rootView, id);
      if (changepicture == null) {
        break missingId;
      }

      id = R.id.editAge;
      TextView editAge = ViewBindings.findChildViewById(rootView, id);
      if (editAge == null) {
        break missingId;
      }

      id = R.id.editCountry;
      TextView editCountry = ViewBindings.findChildViewById(rootView, id);
      if (editCountry == null) {
        break missingId;
      }

      id = R.id.editGender;
      TextView editGender = ViewBindings.findChildViewById(rootView, id);
      if (editGender == null) {
        break missingId;
      }

      id = R.id.editName;
      TextView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editstatus;
      TextView editstatus = ViewBindings.findChildViewById(rootView, id);
      if (editstatus == null) {
        break missingId;
      }

      // The four profile fields are EditTexts that the activity disables; it fills them with
      // setText.
      id = R.id.myAge;
      EditText myAge = ViewBindings.findChildViewById(rootView, id);
      if (myAge == null) {
        break missingId;
      }

      id = R.id.myCountry;
      EditText myCountry = ViewBindings.findChildViewById(rootView, id);
      if (myCountry == null) {
        break missingId;
      }

      id = R.id.myGender;
      EditText myGender = ViewBindings.findChildViewById(rootView, id);
      if (myGender == null) {
        break missingId;
      }

      id = R.id.mystatus;
      EditText mystatus = ViewBindings.findChildViewById(rootView, id);
      if (mystatus == null) {
        break missingId;
      }

      // The view under profile_image must be a CircleImageView or subclass. A plain ImageView
      // there fails with ClassCastException.
      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the androidx.appcompat class. A platform android.widget.Toolbar under this
      // id would throw ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point. The root cast is the last check, and a
      // root that is not a LinearLayout throws ClassCastException.
      return new ActivityProfileBinding((LinearLayout) rootView, changepicture, editAge,
          editCountry, editGender, editName, editstatus, myAge, myCountry, myGender, mystatus,
          profileImage, toolbar, username);
    }
    // Example: with every view present except username, all twelve earlier lookups succeed and id
    // ends as R.id.username. The message then ends in id/username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
