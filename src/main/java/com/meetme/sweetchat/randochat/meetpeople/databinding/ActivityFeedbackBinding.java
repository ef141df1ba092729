/*
 * Wraps an inflated activity_feedback view tree with typed references to the root LinearLayout,
 * the submit button, the feedback text field, the ad container and the shimmer text. inflate
 * creates the views and hands the root to bind, which checks the four ids in order. bind
 * constructs the binding only when all four are present; otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

/**
 * Typed access to the activity_feedback layout. The layout's toolbar is not bound here: the
 * activity finds it with findViewById, so only the id has to be present.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText feedbackBody;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final TextView shimmerViewContainer;

  /**
   * Stores the checked views unchanged. The fields are final, so a binding always refers to the
   * one tree it was built from.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText feedbackBody, @NonNull FrameLayout nativeAdContainer,
      @NonNull TextView shimmerViewContainer) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.feedbackBody = feedbackBody;
    this.nativeAdContainer = nativeAdContainer;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // addView is called on parent without a null check, so an attachToParent of true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      // If btnSubmit is missing, the block is left at once and none of the later three ids are
      // looked up.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // feedback_body is read for its text, so the layout must declare an EditText or subclass
      // under this id.
      id = R.id.feedback_body;
      EditText feedbackBody = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBody == null) {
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

      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, feedbackBody,
          nativeAdContainer, shimmerViewContainer);
    }
    // Resolving the name needs the root's Resources. The message reads "Missing required view with
    // ID: " followed by the package:id/entry form, for example ending in
    // id/shimmer_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
