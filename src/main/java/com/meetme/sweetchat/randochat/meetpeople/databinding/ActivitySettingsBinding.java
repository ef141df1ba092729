/*
 * Gives typed, non-null handles to the twelve child views of the activity_settings layout plus its
 * LinearLayout root. Both inflate overloads inflate without attaching, add the root to the parent
 * by hand when asked, and then hand it to bind. bind looks each id up under the root and builds
 * the binding only when every lookup succeeds; otherwise it reports the first missing id by
 * resource name. The constructor is private, so bind is the only way to get an instance.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

/**
 * Typed access to the activity_settings layout: one clickable row per setting and the ad
 * frame at the bottom. The toolbar is found by the activity with findViewById and is not
 * bound here.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind gets it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockList;

  @NonNull
  public final TextView changeLang;

  @NonNull
  public final TextView deactivateAccount;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final TextView feedBack;

  @NonNull
  public final TextView inviteFriends;

  @NonNull
  public final TextView logout;

  /**
   * In the ads tests this holds one child once a native ad is shown, and none for a premium user.
   */
  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final TextView privacy;

  /**
   * A TextView despite its name; the ads tests expect it to be GONE once the native ad has filled
   * the container.
   */
  @NonNull
  public final TextView shimmerViewContainer;

  @NonNull
  public final TextView themes;

  /**
   * The ads tests expect this to be GONE for a premium user.
   */
  @NonNull
  public final FrameLayout topAdLayout;

  /**
   * Stores the references without checking them, because bind has already rejected every null
   * lookup.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView blockList,
      @NonNull TextView changeLang, @NonNull TextView deactivateAccount,
      @NonNull TextView deleteAccount, @NonNull TextView feedBack, @NonNull TextView inviteFriends,
      @NonNull TextView logout, @NonNull FrameLayout nativeAdContainer, @NonNull TextView privacy,
      @NonNull TextView shimmerViewContainer, @NonNull TextView themes,
      @NonNull FrameLayout topAdLayout) {
    this.rootView = rootView;
    this.blockList = blockList;
    this.changeLang = changeLang;
    this.deactivateAccount = deactivateAccount;
    this.deleteAccount = deleteAccount;
    this.feedBack = feedBack;
    this.inviteFriends = inviteFriends;
    this.logout = logout;
    this.nativeAdContainer = nativeAdContainer;
    this.privacy = privacy;
    this.shimmerViewContainer = shimmerViewContainer;
    this.themes = themes;
    this.topAdLayout = topAdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is always left to the step below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; if several ids are missing, only the first is reported.
    missingId: {
      // findChildViewById searches the root's descendants. A view with this id but of another type
      // fails the assignment with a ClassCastException and never reaches the null check.
      id = R.id.block_list;
      TextView blockList = ViewBindings.findChildViewById(rootView, id);
      if (blockList == null) {
        // Leaves the block with id still set to the lookup that failed, skipping the return.
        break missingId;
      }

      id = R.id.change_lang;
      TextView changeLang = ViewBindings.findChildViewById(rootView, id);
      if (changeLang == null) {
        break missingId;
      }

      id = R.id.deactivate_account;
      TextView deactivateAccount = ViewBindings.findChildViewById(rootView, id);
      if (deactivateAccount == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.feedBack;
      TextView feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.invite_friends;
      TextView inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      TextView shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.themes;
      TextView themes = ViewBindings.findChildViewById(rootView, id);
      if (themes == null) {
        break missingId;
      }

      id = R.id.topAdLayout;
      FrameLayout topAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAdLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after all the
      // lookups have passed.
      return new ActivitySettingsBinding((LinearLayout) rootView, blockList, changeLang,
          deactivateAccount, deleteAccount, feedBack, inviteFriends, logout, nativeAdContainer,
          privacy, shimmerViewContainer, themes, topAdLayout);
    }
    // Turns the numeric id into its package:type/entry name so that the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
