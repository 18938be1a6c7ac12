/*
 * Binds the M3U import layout: its root, doubling as the background field, plus a logo image and a
 * shadow view found by ID. The inflate methods create the tree and pass the root to bind. bind
 * casts the root, looks up the two children in order, and throws a NullPointerException naming the
 * first missing one. The resulting object gives direct, non-null field access and exposes the root
 * through getRoot.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.activity_import_m3u.
 * Every field is a required view found below the root.
 */
public final class ActivityImportM3uBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, not a separate child. bind assigns it from the root
   * itself, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View viewDialogShadow;

  /**
   * Private, so only bind creates instances, and each one holds three non-null references.
   */
  private ActivityImportM3uBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ImageView ivLogo,
      @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.background = background;
    this.ivLogo = ivLogo;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportM3uBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportM3uBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout root; when attachToParent
    // is true, it is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_import_m3u, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportM3uBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root, not from a lookup, so no ID is set first. This cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      // A view with this ID that is not an ImageView causes ClassCastException on this assignment
      // rather than the missing-view error.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      return new ActivityImportM3uBinding((ConstraintLayout) rootView, background, ivLogo,
          viewDialogShadow);
    }
    // id is either R.id.iv_logo or R.id.viewDialogShadow here, whichever lookup returned null
    // first. For example, a missing logo reports iv_logo even when the shadow is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
