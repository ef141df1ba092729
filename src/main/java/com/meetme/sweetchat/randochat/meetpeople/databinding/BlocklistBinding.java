/*
 * Binds the blocklist layout, whose root RelativeLayout is also exposed as selectUser, to typed
 * references for a View named aaaaa, a CircleImageView, a nested RelativeLayout, an ImageView
 * named unblock and a TextView named username. The inflate methods inflate the layout and pass its
 * root to bind. bind looks up the five children by id in order and throws a NullPointerException
 * naming the first one not found.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BlocklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View aaaaa;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout relative;

  /**
   * Same object as the root, so listeners or properties set on it apply to the whole layout
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout selectUser;

  @NonNull
  public final ImageView unblock;

  @NonNull
  public final TextView username;

  private BlocklistBinding(@NonNull RelativeLayout rootView, @NonNull View aaaaa,
      @NonNull CircleImageView profileImage, @NonNull RelativeLayout relative,
      @NonNull RelativeLayout selectUser, @NonNull ImageView unblock, @NonNull TextView username) {
    this.rootView = rootView;
    this.aaaaa = aaaaa;
    this.profileImage = profileImage;
    this.relative = relative;
    this.selectUser = selectUser;
    this.unblock = unblock;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; attaching is manual, so root is the
    // layout itself.
    View root = inflater.inflate(R.layout.blocklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocklistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup and skips to the error code; for example, a missing
    // relative stops bind before unblock and username are searched.
    missingId: {
      id = R.id.aaaaa;
      View aaaaa = ViewBindings.findChildViewById(rootView, id);
      if (aaaaa == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      // The root view itself is the selectUser layout.
      RelativeLayout selectUser = (RelativeLayout) rootView;

      id = R.id.unblock;
      ImageView unblock = ViewBindings.findChildViewById(rootView, id);
      if (unblock == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as selectUser, so getRoot and selectUser
      // return the same RelativeLayout.
      return new BlocklistBinding((RelativeLayout) rootView, aaaaa, profileImage, relative,
          selectUser, unblock, username);
    }
    // id is never set for selectUser, so the error can only name one of the five children that are
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
