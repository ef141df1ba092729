package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

/**
 * Typed access to the activity_forgot_password layout. Its toolbar comes from an included
 * layout and is exposed as that layout's own binding, so the Toolbar itself is
 * toolbar.toolbar.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final EditText sendEmail;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull EditText sendEmail, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.sendEmail = sendEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.send_email;
      EditText sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      // The include's id replaces the id of the included root, so toolbar names the included
      // view. Binding its subtree is left to ToolbarBinding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnReset, sendEmail,
          binding_toolbar);
    }
    // Only reached when one of the three ids is absent, not when ToolbarBinding fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
