package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meetme.sweetchat.randochat.meetpeople.R;

/**
 * Handles for native_ad_unit, the empty LinearLayout that serves as a native ad's slot. It has
 * no child ids, so the binding holds only its root.
 */
public final class NativeAdUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NativeAdUnitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_ad_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdUnitBinding bind(@NonNull View rootView) {
    // Nothing is looked up: a null root, or a root that is not a LinearLayout
    // (ClassCastException), are the only ways this fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NativeAdUnitBinding((LinearLayout) rootView);
  }
}
