/*
 * Wraps the TV push-notification layout, exposing its title, message, logo, menu icon, option
 * container and two text-based buttons as typed fields. inflate turns the layout resource into a
 * tree and passes it to bind. bind checks every required id in order and throws on the first one
 * absent, or returns a bound instance. The root ConstraintLayout appears twice, as rootView for
 * getRoot and as rootContainer, and is cast only after six child lookups have passed.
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

public final class LayoutPushNotificationTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dismiss and OK controls are TextViews, so click handling is attached to them directly
   * rather than to Button instances.
   */
  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final ImageView iconMenu;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout optionsMenu;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs this, once every view has been found, so no field can be null.
   */
  private LayoutPushNotificationTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDismiss, @NonNull TextView btnOk,
      @NonNull LinearLayout containerContent, @NonNull ImageView iconMenu, @NonNull ImageView logo,
      @NonNull LinearLayout optionsMenu, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnOk = btnOk;
    this.containerContent = containerContent;
    this.iconMenu = iconMenu;
    this.logo = logo;
    this.optionsMenu = optionsMenu;
    this.rootContainer = rootContainer;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushNotificationTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a notification view with no parent. Layout params from the root's layout_
    // attributes are deferred until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushNotificationTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create matching layout params without attaching. The manual
    // addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_push_notification_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushNotificationTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container_content;
      // A LinearLayout is requested, so a view with this id of another type throws
      // ClassCastException on this assignment.
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.icon_menu;
      ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
      if (iconMenu == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.options_menu;
      LinearLayout optionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionsMenu == null) {
        break missingId;
      }

      // The cast sits after six lookups, so a wrongly typed root that also misses one of those ids
      // reports the missing id first.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPushNotificationTvBinding((ConstraintLayout) rootView, btnDismiss, btnOk,
          containerContent, iconMenu, logo, optionsMenu, rootContainer, tvMessage, tvTitle);
    }
    // Example: if btn_dismiss, btn_ok and container_content exist but icon_menu does not, id holds
    // R.id.icon_menu and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
