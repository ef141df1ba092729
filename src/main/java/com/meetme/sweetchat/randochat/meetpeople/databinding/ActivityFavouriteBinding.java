/*
 * Wraps an inflated activity_favourite view tree: the root LinearLayout plus the list, the
 * empty-state text, the ad container, the shimmer text, the toolbar and the topAdLayout frame. The
 * inflate overloads build the views and pass the root to bind. bind resolves the six ids one by
 * one into local variables and only then calls the private constructor, so the fields are set
 * together or not at all.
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

import com.meetme.sweetchat.randochat.meetpeople.R;

/**
 * Typed access to the activity_favourite layout. bind stops at the first absent id, so every
 * public view is non-null on any instance.
 */
public final class ActivityFavouriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView convList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final TextView shimmerViewContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topAdLayout;

  private ActivityFavouriteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView convList,
      @NonNull TextView emptyView, @NonNull FrameLayout nativeAdContainer,
      @NonNull TextView shimmerViewContainer, @NonNull Toolbar toolbar,
      @NonNull FrameLayout topAdLayout) {
    this.rootView = rootView;
    this.convList = convList;
    this.emptyView = emptyView;
    this.nativeAdContainer = nativeAdContainer;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
    this.topAdLayout = topAdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated fresh on each call, so two calls give two separate view trees and two
    // separate bindings.
    View root = inflater.inflate(R.layout.activity_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first missing id stops the rest.
    missingId: {
      id = R.id.conv_list;
      // findChildViewById searches the root's children and their subtrees, not the root itself, so
      // an id set on the LinearLayout would not count here.
      RecyclerView convList = ViewBindings.findChildViewById(rootView, id);
      if (convList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The generic result is cast to the declared type. A view of another class under empty_view
      // throws ClassCastException instead of breaking out of the block.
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

      id = R.id.topAdLayout;
      FrameLayout topAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAdLayout == null) {
        break missingId;
      }

      return new ActivityFavouriteBinding((LinearLayout) rootView, convList, emptyView,
          nativeAdContainer, shimmerViewContainer, toolbar, topAdLayout);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null. For
    // example, a missing toolbar leaves id = R.id.toolbar, after conv_list through
    // shimmer_view_container were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
