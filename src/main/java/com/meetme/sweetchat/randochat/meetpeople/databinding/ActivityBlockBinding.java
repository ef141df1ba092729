/*
 * Binds the views of activity_block by id once, after inflation, so callers read typed fields
 * instead of calling findViewById. inflate builds the view tree and hands its root to bind. bind
 * looks up six required children in a fixed order and stops at the first absent one, throwing with
 * its resource name; otherwise it builds a holder of final fields whose getRoot returns the
 * LinearLayout root.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meetme.sweetchat.randochat.meetpeople.R;

/**
 * Typed access to the activity_block layout: the blocked-users list, its empty-state text and
 * animation, the native ad slot and the toolbar, under a LinearLayout root.
 */
public final class ActivityBlockBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView convList;

  @NonNull
  public final TextView emptyView;

  /**
   * BaseActivity.showAdBlock looks up this same id and passes the view to MyApp.showNativeBanner
   * as the banner container.
   */
  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * Typed TextView, matching the TextView lookup of the same id in BaseActivity.showAdBlock.
   */
  @NonNull
  public final TextView shimmerViewContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBlockBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RecyclerView convList,
      @NonNull TextView emptyView, @NonNull FrameLayout nativeAdContainer,
      @NonNull TextView shimmerViewContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.convList = convList;
    this.emptyView = emptyView;
    this.nativeAdContainer = nativeAdContainer;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams suited to it, but attaching is left to
    // the next step so bind runs on the same root either way; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and falls to the throw below, so the first
    // missing view ends the search: with both empty_view and toolbar absent, the message names
    // only empty_view.
    missingId: {
      // animation_view must be a LottieAnimationView or subclass; another class under this id
      // fails the assignment with ClassCastException.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.conv_list;
      RecyclerView convList = ViewBindings.findChildViewById(rootView, id);
      if (convList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      TextView shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds.
      return new ActivityBlockBinding((LinearLayout) rootView, animationView, convList, emptyView,
          nativeAdContainer, shimmerViewContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
