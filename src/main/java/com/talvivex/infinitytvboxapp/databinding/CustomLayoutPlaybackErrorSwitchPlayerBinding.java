/*
 * Binds the dialog layout shown after a playback error: cancel and exit buttons, negative and
 * positive labels, a button container, a top text, a title and a hint, all under a
 * ConstraintLayout root. A caller gets a binding from inflate, which loads the layout and forwards
 * the root, or from bind on an existing root. bind resolves eight children in order and returns a
 * binding only when all of them exist; otherwise it throws with the first missing ID. getRoot
 * returns the same root view that was bound.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Holds no state beyond the view references, all fixed at construction; binding the same root
 * twice gives two bindings that point at the same views.
 */
public final class CustomLayoutPlaybackErrorSwitchPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnExit;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView containerTop;

  @NonNull
  public final TextView titleExitApp;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNegativeButton;

  @NonNull
  public final TextView tvPositiveButton;

  private CustomLayoutPlaybackErrorSwitchPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnExit,
      @NonNull LinearLayout containerBtn, @NonNull TextView containerTop,
      @NonNull TextView titleExitApp, @NonNull TextView tvHint,
      @NonNull TextView tvNegativeButton, @NonNull TextView tvPositiveButton) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.containerBtn = containerBtn;
    this.containerTop = containerTop;
    this.titleExitApp = titleExitApp;
    this.tvHint = tvHint;
    this.tvNegativeButton = tvNegativeButton;
    this.tvPositiveButton = tvPositiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutPlaybackErrorSwitchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached, and without a parent its
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutPlaybackErrorSwitchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the root of this layout, which is the view
    // bind must receive; the parent serves only for layout params.
    View root = inflater.inflate(R.layout.custom_layout_playback_error_switch_player, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, and attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutPlaybackErrorSwitchPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the ID in id, looks it up below the root and breaks out of the labeled
      // block at the first null, so later views are not searched. With btn_exit missing,
      // btn_cancel is found, btn_exit fails, and the error names btn_exit.
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      LinearLayout btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_top;
      TextView containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.title_exit_app;
      TextView titleExitApp = ViewBindings.findChildViewById(rootView, id);
      if (titleExitApp == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_negative_button;
      TextView tvNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeButton == null) {
        break missingId;
      }

      id = R.id.tv_positive_button;
      TextView tvPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveButton == null) {
        break missingId;
      }

      // All eight lookups have succeeded; only here is the root cast to ConstraintLayout, so a
      // root of another type fails after the child checks.
      return new CustomLayoutPlaybackErrorSwitchPlayerBinding((ConstraintLayout) rootView, btnCancel,
          btnExit, containerBtn, containerTop, titleExitApp, tvHint, tvNegativeButton,
          tvPositiveButton);
    }
    // Turns the failing numeric ID into its resource name, so the NullPointerException message
    // identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
