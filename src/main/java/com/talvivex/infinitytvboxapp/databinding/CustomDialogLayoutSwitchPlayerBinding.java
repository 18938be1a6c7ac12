/*
 * Gives typed access to the views of the switch-player dialog layout, so callers use fields
 * instead of looking up ids. Both inflate methods end in bind, and bind also accepts a root that
 * is already inflated. bind resolves ten child views by id in a fixed order and builds the holder
 * only if it finds every one of them. The first missing view stops the search, and bind throws an
 * exception that names that view's resource.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Every field is final and is set once by the private constructor, so bind is the only place an
 * instance can come from.
 */
public final class CustomDialogLayoutSwitchPlayerBinding {
  /**
   * Kept private and exposed through getRoot; it is the object passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout btnCancel;

  public final LinearLayout btnSubmit;

  public final LinearLayout containerBtn;

  public final LinearLayout containerRememberSelection;

  public final TextView containerTitle;

  public final ImageView ivRememberSelection;

  public final DpadRecyclerView rvSwitchPlayer;

  public final TextView tvNegativeButton;

  public final TextView tvPositiveButton;

  public final TextView tvRememberSelection;

  private CustomDialogLayoutSwitchPlayerBinding(ConstraintLayout rootView,
      LinearLayout btnCancel, LinearLayout btnSubmit,
      LinearLayout containerBtn, LinearLayout containerRememberSelection,
      TextView containerTitle, ImageView ivRememberSelection,
      DpadRecyclerView rvSwitchPlayer, TextView tvNegativeButton,
      TextView tvPositiveButton, TextView tvRememberSelection) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.containerBtn = containerBtn;
    this.containerRememberSelection = containerRememberSelection;
    this.containerTitle = containerTitle;
    this.ivRememberSelection = ivRememberSelection;
    this.rvSwitchPlayer = rvSwitchPlayer;
    this.tvNegativeButton = tvNegativeButton;
    this.tvPositiveButton = tvPositiveButton;
    this.tvRememberSelection = tvRememberSelection;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached
   * until the caller adds it somewhere.
   */
  public static CustomDialogLayoutSwitchPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomDialogLayoutSwitchPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that fit parent
    // while leaving the view detached. The view is attached by hand in the next step so that bind
    // always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.custom_dialog_layout_switch_player, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. If it is not, the cast at the end throws
   * ClassCastException, but only after all ten lookups have succeeded.
   */
  public static CustomDialogLayoutSwitchPlayerBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks straight to the error code below this block. id always holds the
    // last id tried, so after a break it identifies the missing view.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches. A view found with an unexpected type fails the cast with
      // ClassCastException instead of reaching the null check.
      LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      LinearLayout btnSubmit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_remember_selection;
      LinearLayout containerRememberSelection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerRememberSelection == null) {
        break missingId;
      }

      id = R.id.container_title;
      TextView containerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.iv_remember_selection;
      ImageView ivRememberSelection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRememberSelection == null) {
        break missingId;
      }

      id = R.id.rv_switch_player;
      DpadRecyclerView rvSwitchPlayer = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSwitchPlayer == null) {
        break missingId;
      }

      id = R.id.tv_negative_button;
      TextView tvNegativeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeButton == null) {
        break missingId;
      }

      id = R.id.tv_positive_button;
      TextView tvPositiveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveButton == null) {
        break missingId;
      }

      id = R.id.tv_remember_selection;
      TextView tvRememberSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRememberSelection == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new CustomDialogLayoutSwitchPlayerBinding((ConstraintLayout) rootView, btnCancel,
          btnSubmit, containerBtn, containerRememberSelection, containerTitle, ivRememberSelection,
          rvSwitchPlayer, tvNegativeButton, tvPositiveButton, tvRememberSelection);
    }
    // For example, if btn_cancel and btn_submit exist but container_btn does not, id here is
    // R.id.container_btn and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
