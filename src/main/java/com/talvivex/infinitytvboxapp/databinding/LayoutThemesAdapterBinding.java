/*
 * Wraps the theme list row layout, giving typed access to a generic container view, a tick image,
 * a LinearLayout with id ttt and a title. inflate creates the tree from the layout resource and
 * delegates to bind. bind checks ids in order and casts the root, stored as llContainer as well as
 * rootView, after the second lookup. It throws on the first missing view.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class LayoutThemesAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so the layout may place any view type under this id.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout ttt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind creates instances, after every lookup has succeeded, so none of these fields hold
   * null.
   */
  private LayoutThemesAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View container, @NonNull ImageView ivTick, @NonNull ConstraintLayout llContainer,
      @NonNull LinearLayout ttt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivTick = ivTick;
    this.llContainer = llContainer;
    this.ttt = ttt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThemesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a row with no parent. Its root layout_ attributes do not become layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThemesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and adding is done by hand below, which fails
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_themes_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThemesAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only after container and
      // iv_tick have been found.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.ttt;
      LinearLayout ttt = ViewBindings.findChildViewById(rootView, id);
      if (ttt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutThemesAdapterBinding((ConstraintLayout) rootView, container, ivTick,
          llContainer, ttt, tvTitle);
    }
    // Example: if container, iv_tick and ttt resolve but tv_title does not, id still holds
    // R.id.tv_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
