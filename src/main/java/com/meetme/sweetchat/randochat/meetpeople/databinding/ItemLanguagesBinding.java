/*
 * Binds the item_languages layout, a ConstraintLayout root with an ImageView iconselected and a
 * TextView languages. inflate builds the tree and passes its root to bind. bind finds the two
 * children in that order, then casts the root to fill both rootView and the parent field. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.meetme.sweetchat.randochat.meetpeople.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetme.sweetchat.randochat.meetpeople.R;

public final class ItemLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconselected;

  @NonNull
  public final TextView languages;

  /**
   * Not the ViewGroup passed to inflate: this is the item's own root, cast from rootView in bind,
   * so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  private ItemLanguagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconselected,
      @NonNull TextView languages, @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.iconselected = iconselected;
    this.languages = languages;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params; addView attaches
    // afterwards, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconselected;
      ImageView iconselected = ViewBindings.findChildViewById(rootView, id);
      if (iconselected == null) {
        break missingId;
      }

      id = R.id.languages;
      TextView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of another type fails with ClassCastException
      // only once both children have been found.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      return new ItemLanguagesBinding((ConstraintLayout) rootView, iconselected, languages, parent);
    }
    // If languages is absent, id was last set to R.id.languages and the message names it.
    // iconselected is checked first, so when both are absent only iconselected is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
