/*
 * Binds the fb_native_container_view layout, a ConstraintLayout root holding one child with id
 * native_ad_container. That child is exposed as a nested NativeAdUnitBinding, not as a plain view.
 * bind first finds the child and then passes it to NativeAdUnitBinding.bind. Any exception thrown
 * by that nested bind propagates out of this one uncaught.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

public final class FbNativeContainerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the native_ad_container child; this class keeps no separate field
   * for the raw child view.
   */
  @NonNull
  public final NativeAdUnitBinding nativeAdContainer;

  private FbNativeContainerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeAdUnitBinding nativeAdContainer) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FbNativeContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FbNativeContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params; addView attaches
    // when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fb_native_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FbNativeContainerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.native_ad_container;
      View nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }
      // Runs only after the child is found, so the nested bind is never handed null; whatever it
      // throws is not caught here.
      NativeAdUnitBinding binding_nativeAdContainer = NativeAdUnitBinding.bind(nativeAdContainer);

      return new FbNativeContainerViewBinding((ConstraintLayout) rootView, binding_nativeAdContainer
      );
    }
    // Only native_ad_container can be named by this message, because it is the sole id looked up
    // in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
