/*
 * Binds the activity_view_image layout, whose only required child is the ImageView fullimage. The
 * inflate methods inflate the layout and hand its root to bind. bind looks up fullimage and either
 * wraps it with the root cast to ConstraintLayout or throws a NullPointerException naming the
 * missing id.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

public final class ActivityViewImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fullimage;

  private ActivityViewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullimage) {
    this.rootView = rootView;
    this.fullimage = fullimage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params, while attaching stays
    // manual so that root is the layout itself.
    View root = inflater.inflate(R.layout.activity_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fullimage;
      ImageView fullimage = ViewBindings.findChildViewById(rootView, id);
      if (fullimage == null) {
        break missingId;
      }

      // Only the child is looked up by id; the root must itself be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ActivityViewImageBinding((ConstraintLayout) rootView, fullimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
