/*
 * Binds the layout_fb_native_banner layout, whose root is a NativeAdLayout, to typed fields: an
 * ad-choices RelativeLayout, a call-to-action Button, social-context, sponsored-label and title
 * TextViews, and an icon MediaView. inflate builds the tree and hands its root to bind. bind looks
 * up each child in turn and returns the binding only if all six are found. The first missing id is
 * named in a NullPointerException.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.meetme.sweetchat.randochat.meetpeople.R;

public final class LayoutFbNativeBannerBinding implements ViewBinding {
  @NonNull
  private final NativeAdLayout rootView;

  /**
   * Same id as the ad-choices field in FbNativeAdBinding, but here the value is assigned to a
   * RelativeLayout, so a view with this id in this layout must be a RelativeLayout or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout adChoicesContainer;

  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * Same object as rootView, taken by cast in bind rather than found among the descendants.
   */
  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * The icon here is looked up by native_icon_view, not by the native_ad_icon id that
   * FbNativeAdBinding uses.
   */
  @NonNull
  public final MediaView nativeIconView;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private LayoutFbNativeBannerBinding(@NonNull NativeAdLayout rootView,
      @NonNull RelativeLayout adChoicesContainer, @NonNull Button nativeAdCallToAction,
      @NonNull NativeAdLayout nativeAdLayout, @NonNull TextView nativeAdSocialContext,
      @NonNull TextView nativeAdSponsoredLabel, @NonNull TextView nativeAdTitle,
      @NonNull MediaView nativeIconView) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeIconView = nativeIconView;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFbNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the parent only supplies layout params; addView attaches
   * afterwards and requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutFbNativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fb_native_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFbNativeBannerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ad_choices_container;
      RelativeLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a NativeAdLayout fails with
      // ClassCastException only after the first two children are found.
      NativeAdLayout nativeAdLayout = (NativeAdLayout) rootView;

      id = R.id.native_ad_social_context;
      TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // Last lookup; passing it means all six children exist and the constructor call below runs.
      id = R.id.native_icon_view;
      MediaView nativeIconView = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      return new LayoutFbNativeBannerBinding((NativeAdLayout) rootView, adChoicesContainer,
          nativeAdCallToAction, nativeAdLayout, nativeAdSocialContext, nativeAdSponsoredLabel,
          nativeAdTitle, nativeIconView);
    }
    // With native_ad_title missing, the first four lookups and the cast succeed, id holds
    // R.id.native_ad_title, and native_icon_view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
