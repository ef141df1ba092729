/*
 * Binds the activity_view_user_profile layout into one object of final, non-null view references.
 * These are TextViews named age, country, userStatus and username, an ImageView named gender, a
 * CircleImageView from the circleimageview library, two CardViews, a Toolbar, an AppBarLayout, two
 * FrameLayouts named bannerAd and nativeAdContainer, and a plain View. The two inflate methods
 * inflate the layout and always finish in bind, which is also the entry point for a tree inflated
 * elsewhere. bind looks up thirteen children in a fixed order and stops at the first absent one by
 * throwing a NullPointerException that names its id.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.meetme.sweetchat.randochat.meetpeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityViewUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final FrameLayout bannerAd;

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final CardView card1;

  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * bind requires the view under profile_image to be a CircleImageView; a plain ImageView there
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final CircleImageView profileImage;

  /**
   * Typed as plain View, so any view class under the statusbelow id satisfies bind; callers need a
   * cast to use methods of a subtype.
   */
  @NonNull
  public final View statusbelow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final TextView username;

  /**
   * Reached only from bind once all thirteen lookups have returned non-null views.
   */
  private ActivityViewUserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull FrameLayout bannerAd, @NonNull AppBarLayout barLayout, @NonNull CardView card1,
      @NonNull TextView country, @NonNull ImageView gender, @NonNull CardView infoCard,
      @NonNull FrameLayout nativeAdContainer, @NonNull CircleImageView profileImage,
      @NonNull View statusbelow, @NonNull Toolbar toolbar, @NonNull TextView userStatus,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.age = age;
    this.bannerAd = bannerAd;
    this.barLayout = barLayout;
    this.card1 = card1;
    this.country = country;
    this.gender = gender;
    this.infoCard = infoCard;
    this.nativeAdContainer = nativeAdContainer;
    this.profileImage = profileImage;
    this.statusbelow = statusbelow;
    this.toolbar = toolbar;
    this.userStatus = userStatus;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attachToRoot stays false so root is the
    // layout itself, and attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.activity_view_user_profile, parent, false);
    // A true attachToParent with a null parent throws here, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the id that failed and jumps past the return to the error code.
    // Example: if the layout lacks info_Card, id is R.id.info_Card at the break, the six lookups
    // after it never run, and the message names info_Card.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.bannerAd;
      FrameLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      // Resource ids and field names differ in form here and at info_Card and profile_image; the
      // lookup must use the id exactly as the layout declares it.
      id = R.id.bar_layout;
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.info_Card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.statusbelow;
      View statusbelow = ViewBindings.findChildViewById(rootView, id);
      if (statusbelow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userStatus;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ActivityViewUserProfileBinding((ConstraintLayout) rootView, age, bannerAd,
          barLayout, card1, country, gender, infoCard, nativeAdContainer, profileImage, statusbelow,
          toolbar, userStatus, username);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
