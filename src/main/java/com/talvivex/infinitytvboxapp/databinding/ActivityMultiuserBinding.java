/*
 * Gives typed access to the seven required views of the activity_multiuser layout, one of which is
 * a DpadRecyclerView. Both inflate overloads inflate the layout and pass the root to bind. bind
 * searches below the root for each id in turn and fails fast on the first one it cannot find. An
 * instance exists only after every view has been found, which is why every field is non-null and
 * final.
 */
package com.talvivex.infinitytvboxapp.databinding;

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

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.activity_multiuser.
 * Every field is a required view found below the root.
 */
public final class ActivityMultiuserBinding implements ViewBinding {
  /**
   * This field holds the same object that bind cast and stored; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView longHoldMessage;

  @NonNull
  public final DpadRecyclerView rvMultiuser;

  @NonNull
  public final View viewDialogShadow;

  @NonNull
  public final View viewDialogShadow2;

  /**
   * The constructor is private, and only bind calls it, after every lookup has returned a view.
   */
  private ActivityMultiuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundOverlay, @NonNull ConstraintLayout clMainContainer,
      @NonNull ImageView ivLogo, @NonNull TextView longHoldMessage,
      @NonNull DpadRecyclerView rvMultiuser, @NonNull View viewDialogShadow,
      @NonNull View viewDialogShadow2) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.clMainContainer = clMainContainer;
    this.ivLogo = ivLogo;
    this.longHoldMessage = longHoldMessage;
    this.rvMultiuser = rvMultiuser;
    this.viewDialogShadow = viewDialogShadow;
    this.viewDialogShadow2 = viewDialogShadow2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true the root
   * is added explicitly, so parent must not be null in that case.
   */
  @NonNull
  public static ActivityMultiuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multiuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order shown, and the first null result breaks out with id still set to that
   * view's id. The root is cast to ConstraintLayout only after all seven lookups succeed.
   */
  @NonNull
  public static ActivityMultiuserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.cl_main_container;
      ConstraintLayout clMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMainContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.long_hold_message;
      TextView longHoldMessage = ViewBindings.findChildViewById(rootView, id);
      if (longHoldMessage == null) {
        break missingId;
      }

      // findChildViewById is generic, so if a view with this id exists but is not a
      // DpadRecyclerView, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      id = R.id.rv_multiuser;
      DpadRecyclerView rvMultiuser = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiuser == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow2;
      View viewDialogShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow2 == null) {
        break missingId;
      }

      return new ActivityMultiuserBinding((ConstraintLayout) rootView, backgroundOverlay,
          clMainContainer, ivLogo, longHoldMessage, rvMultiuser, viewDialogShadow,
          viewDialogShadow2);
    }
    // This line is reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
