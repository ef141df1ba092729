/*
 * Wraps an inflated activity_change_language view tree with typed, final references to its root
 * LinearLayout and five named children. Both inflate overloads create the views and hand the root
 * to bind. bind looks up each id in turn and builds the instance only once all five are found. A
 * missing id ends the lookup and throws NullPointerException naming that id, so any returned
 * instance holds only non-null views.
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
 * Typed access to the activity_change_language layout. Unlike the other screens, its ad slot
 * is native_container; topAdLayout is the frame around it that premium users get hidden.
 */
public final class ActivityChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout nativeContainer;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final TextView shimmerViewContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topAdLayout;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked as non-null.
   */
  private ActivityChangeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout nativeContainer, @NonNull RecyclerView rvLanguages,
      @NonNull TextView shimmerViewContainer, @NonNull Toolbar toolbar,
      @NonNull FrameLayout topAdLayout) {
    this.rootView = rootView;
    this.nativeContainer = nativeContainer;
    this.rvLanguages = rvLanguages;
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
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams; the container it is
    // later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to that parent but
    // leaves attaching to the next step. A true attachToParent with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id is native_container here, not native_ad_container as on the other screens.
      id = R.id.native_container;
      FrameLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.rv_languages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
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

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups.
      return new ActivityChangeLanguageBinding((LinearLayout) rootView, nativeContainer,
          rvLanguages, shimmerViewContainer, toolbar, topAdLayout);
    }
    // Example: if rv_languages is absent, nativeContainer is found, id is then set to
    // R.id.rv_languages, that lookup returns null, and the break lands here. The message then ends
    // in id/rv_languages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
