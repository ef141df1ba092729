/*
 * Holds typed references to the views of the activity_themes layout so callers can reach them
 * without doing their own lookups. A caller either hands an already inflated tree to bind, or
 * calls one of the two inflate methods, which inflate the layout and then delegate to bind. bind
 * resolves twenty-five required children by id in a fixed order. Only when every one is found does
 * it pass them, with the root, to the private constructor; the first id not found aborts the whole
 * call with a NullPointerException naming that id. Every field is final, so an instance keeps the
 * same view references for its whole life.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.meetme.sweetchat.randochat.meetpeople.R;

/**
 * Instances can only come from bind, because the constructor is private, so every public field has
 * passed bind's null check before anyone can read it.
 */
public final class ActivityThemesBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed through getRoot; bind casts the view
   * it receives to ConstraintLayout, so a root of another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SwitchCompat appThemeDark;

  /**
   * The card group runs from Brown to Yellow while the tvTheme group runs from Blue to Red, so a
   * colour name in one group does not always have a partner in the other.
   */
  @NonNull
  public final CardView appthemeBrown;

  @NonNull
  public final CardView appthemeGreen;

  @NonNull
  public final CardView appthemeGrey;

  @NonNull
  public final CardView appthemeMain;

  @NonNull
  public final CardView appthemeOrange;

  @NonNull
  public final CardView appthemePink;

  @NonNull
  public final CardView appthemePurple;

  @NonNull
  public final CardView appthemeRed;

  @NonNull
  public final CardView appthemeYellow;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * Typed as a TextView: bind assigns the view found under shimmer_view_container to this type, so
   * that view must be a TextView or a subclass of it, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView shimmerViewContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topAdLayout;

  @NonNull
  public final TextView tvThemeBlue;

  @NonNull
  public final TextView tvThemeBrown;

  @NonNull
  public final TextView tvThemeGreen;

  @NonNull
  public final TextView tvThemeGrey;

  @NonNull
  public final TextView tvThemeMain;

  @NonNull
  public final TextView tvThemeOrange;

  @NonNull
  public final TextView tvThemePink;

  @NonNull
  public final TextView tvThemePurple;

  @NonNull
  public final TextView tvThemeRed;

  private ActivityThemesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SwitchCompat appThemeDark,
      @NonNull CardView appthemeBrown, @NonNull CardView appthemeGreen,
      @NonNull CardView appthemeGrey, @NonNull CardView appthemeMain,
      @NonNull CardView appthemeOrange, @NonNull CardView appthemePink,
      @NonNull CardView appthemePurple, @NonNull CardView appthemeRed,
      @NonNull CardView appthemeYellow, @NonNull FrameLayout bannerContainer,
      @NonNull FrameLayout nativeAdContainer, @NonNull TextView shimmerViewContainer,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topAdLayout, @NonNull TextView tvThemeBlue,
      @NonNull TextView tvThemeBrown, @NonNull TextView tvThemeGreen, @NonNull TextView tvThemeGrey,
      @NonNull TextView tvThemeMain, @NonNull TextView tvThemeOrange,
      @NonNull TextView tvThemePink, @NonNull TextView tvThemePurple, @NonNull TextView tvThemeRed) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appThemeDark = appThemeDark;
    this.appthemeBrown = appthemeBrown;
    this.appthemeGreen = appthemeGreen;
    this.appthemeGrey = appthemeGrey;
    this.appthemeMain = appthemeMain;
    this.appthemeOrange = appthemeOrange;
    this.appthemePink = appthemePink;
    this.appthemePurple = appthemePurple;
    this.appthemeRed = appthemeRed;
    this.appthemeYellow = appthemeYellow;
    this.bannerContainer = bannerContainer;
    this.nativeAdContainer = nativeAdContainer;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
    this.topAdLayout = topAdLayout;
    this.tvThemeBlue = tvThemeBlue;
    this.tvThemeBrown = tvThemeBrown;
    this.tvThemeGreen = tvThemeGreen;
    this.tvThemeGrey = tvThemeGrey;
    this.tvThemeMain = tvThemeMain;
    this.tvThemeOrange = tvThemeOrange;
    this.tvThemePink = tvThemePink;
    this.tvThemePurple = tvThemePurple;
    this.tvThemeRed = tvThemeRed;
  }

  /**
   * Returns the exact view that bind received, cast to ConstraintLayout; the ViewBinding interface
   * requires this method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent from which to create layout params for the root,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds the root's layout params from it; attaching
    // is left false and done by hand below, so root is always the layout's own top view and never
    // the parent.
    View root = inflater.inflate(R.layout.activity_themes, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break out of this labelled block skips the return and falls through to the error code
    // below, with id still holding the id that was not found. Example: if appthemeBrown is absent,
    // id is R.id.appthemeBrown at the break, the lookups from appthemeGreen onward never run, and
    // the message names that entry.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appThemeDark;
      SwitchCompat appThemeDark = ViewBindings.findChildViewById(rootView, id);
      if (appThemeDark == null) {
        break missingId;
      }

      id = R.id.appthemeBrown;
      CardView appthemeBrown = ViewBindings.findChildViewById(rootView, id);
      if (appthemeBrown == null) {
        break missingId;
      }

      id = R.id.appthemeGreen;
      CardView appthemeGreen = ViewBindings.findChildViewById(rootView, id);
      if (appthemeGreen == null) {
        break missingId;
      }

      id = R.id.appthemeGrey;
      CardView appthemeGrey = ViewBindings.findChildViewById(rootView, id);
      if (appthemeGrey == null) {
        break missingId;
      }

      id = R.id.appthemeMain;
      CardView appthemeMain = ViewBindings.findChildViewById(rootView, id);
      if (appthemeMain == null) {
        break missingId;
      }

      id = R.id.appthemeOrange;
      CardView appthemeOrange = ViewBindings.findChildViewById(rootView, id);
      if (appthemeOrange == null) {
        break missingId;
      }

      id = R.id.appthemePink;
      CardView appthemePink = ViewBindings.findChildViewById(rootView, id);
      if (appthemePink == null) {
        break missingId;
      }

      id = R.id.appthemePurple;
      CardView appthemePurple = ViewBindings.findChildViewById(rootView, id);
      if (appthemePurple == null) {
        break missingId;
      }

      id = R.id.appthemeRed;
      CardView appthemeRed = ViewBindings.findChildViewById(rootView, id);
      if (appthemeRed == null) {
        break missingId;
      }

      id = R.id.appthemeYellow;
      CardView appthemeYellow = ViewBindings.findChildViewById(rootView, id);
      if (appthemeYellow == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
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
      ConstraintLayout topAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAdLayout == null) {
        break missingId;
      }

      id = R.id.tvThemeBlue;
      TextView tvThemeBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeBlue == null) {
        break missingId;
      }

      id = R.id.tvThemeBrown;
      TextView tvThemeBrown = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeBrown == null) {
        break missingId;
      }

      id = R.id.tvThemeGreen;
      TextView tvThemeGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeGreen == null) {
        break missingId;
      }

      id = R.id.tvThemeGrey;
      TextView tvThemeGrey = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeGrey == null) {
        break missingId;
      }

      id = R.id.tvThemeMain;
      TextView tvThemeMain = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeMain == null) {
        break missingId;
      }

      id = R.id.tvThemeOrange;
      TextView tvThemeOrange = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeOrange == null) {
        break missingId;
      }

      id = R.id.tvThemePink;
      TextView tvThemePink = ViewBindings.findChildViewById(rootView, id);
      if (tvThemePink == null) {
        break missingId;
      }

      id = R.id.tvThemePurple;
      TextView tvThemePurple = ViewBindings.findChildViewById(rootView, id);
      if (tvThemePurple == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all lookups succeeded.
      id = R.id.tvThemeRed;
      TextView tvThemeRed = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeRed == null) {
        break missingId;
      }

      // The cast on rootView happens only after all children are found, so a root of the wrong
      // type throws ClassCastException rather than the missing-view error.
      return new ActivityThemesBinding((ConstraintLayout) rootView, appBarLayout, appThemeDark,
          appthemeBrown, appthemeGreen, appthemeGrey, appthemeMain, appthemeOrange, appthemePink,
          appthemePurple, appthemeRed, appthemeYellow, bannerContainer, nativeAdContainer,
          shimmerViewContainer, toolbar, topAdLayout, tvThemeBlue, tvThemeBrown, tvThemeGreen,
          tvThemeGrey, tvThemeMain, tvThemeOrange, tvThemePink, tvThemePurple, tvThemeRed);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
