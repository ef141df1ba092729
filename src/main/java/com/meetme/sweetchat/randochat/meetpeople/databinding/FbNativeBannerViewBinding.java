/*
 * Binds the fb_native_banner_view layout, a CardView root with one required LinearLayout,
 * templateContainer. It follows an inflate-then-bind path: inflate builds the tree and passes its
 * root to bind, which checks for the child and either returns the binding or throws naming the
 * missing id.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

public final class FbNativeBannerViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView as rootView, taken by cast in bind, so it is not a separate child view.
   */
  @NonNull
  public final CardView maincontainer;

  @NonNull
  public final LinearLayout templateContainer;

  private FbNativeBannerViewBinding(@NonNull CardView rootView, @NonNull CardView maincontainer,
      @NonNull LinearLayout templateContainer) {
    this.rootView = rootView;
    this.maincontainer = maincontainer;
    this.templateContainer = templateContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FbNativeBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FbNativeBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens afterwards through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fb_native_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FbNativeBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with the missing-view message.
      CardView maincontainer = (CardView) rootView;

      id = R.id.templateContainer;
      LinearLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      return new FbNativeBannerViewBinding((CardView) rootView, maincontainer, templateContainer);
    }
    // Reached only when templateContainer is absent, since it is the sole lookup, so id here
    // always equals R.id.templateContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
