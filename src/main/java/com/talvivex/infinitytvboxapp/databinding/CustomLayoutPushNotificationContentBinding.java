/*
 * Binds the push-notification content layout. inflate builds the view tree from
 * R.layout.custom_layout_push_notification_content and hands the root to bind. bind looks up nine
 * required children by id, stores them in public final fields and keeps the ConstraintLayout root
 * for getRoot. bind can also be called on its own for a view inflated elsewhere. It fails fast
 * with a NullPointerException naming the first child it cannot find, so a layout edit that drops
 * an id shows up here and never as a null field later.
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutPushNotificationContentBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. The cast in bind requires the layout's
   * top element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnDismiss;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView containerTitle;

  /**
   * A spinner view from the SpinKit library; it is resolved and null-checked like the other
   * children.
   */
  @NonNull
  public final SpinKitView loader;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvNegativeButton;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field has
   * already passed bind's null check.
   */
  private CustomLayoutPushNotificationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnDismiss,
      @NonNull LinearLayout containerBtn, @NonNull TextView containerTitle,
      @NonNull SpinKitView loader, @NonNull ImageView notificationImage,
      @NonNull TextView notificationMessage, @NonNull TextView tvDismiss,
      @NonNull TextView tvNegativeButton) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDismiss = btnDismiss;
    this.containerBtn = containerBtn;
    this.containerTitle = containerTitle;
    this.loader = loader;
    this.notificationImage = notificationImage;
    this.notificationMessage = notificationMessage;
    this.tvDismiss = tvDismiss;
    this.tvNegativeButton = tvNegativeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutPushNotificationContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutPushNotificationContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it, but false keeps the
    // inflater from attaching. Attaching is done below, so the binding is built the same way in
    // both cases.
    View root = inflater.inflate(R.layout.custom_layout_push_notification_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutPushNotificationContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. The exception
      // can then name exactly that view.
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      LinearLayout btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_title;
      TextView containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.loader;
      SpinKitView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.notification_image;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_negative_button;
      TextView tvNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeButton == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // even when every child is found.
      return new CustomLayoutPushNotificationContentBinding((ConstraintLayout) rootView, btnCancel,
          btnDismiss, containerBtn, containerTitle, loader, notificationImage, notificationMessage,
          tvDismiss, tvNegativeButton);
    }
    // The numeric id is turned into its resource name for a readable message. For example, a
    // missing tv_dismiss yields "Missing required view with ID: " followed by a name ending in
    // id/tv_dismiss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
