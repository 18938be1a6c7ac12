/*
 * Gives typed access to the views of the activity_my_account layout. The inflate overloads inflate
 * the layout and pass the root to bind, and bind can also be called on a root that was inflated
 * elsewhere. bind resolves eighteen children by id in a fixed order, and takes the background view
 * from the root itself rather than by lookup. The first child that cannot be found ends bind with
 * a NullPointerException naming it. Both rootView and background end up pointing at the same
 * ConstraintLayout.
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

/**
 * Typed references to the views of R.layout.activity_my_account.
 * Every field is a required view found below the root.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeConnections;

  /**
   * This is the same object as rootView. The layout's root carries this view, so bind takes it by
   * casting the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final LinearLayout btMoreOptions;

  @NonNull
  public final LinearLayout containerDeletePlaylistPic;

  @NonNull
  public final LinearLayout containerUpdatePlaylistPic;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final TextView isTrial;

  @NonNull
  public final ImageView ivEditPlaylistPic;

  @NonNull
  public final ImageView ivMoreOptions;

  @NonNull
  public final ImageView ivProfileIcon;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final ImageView ivRemovePlaylistPic;

  @NonNull
  public final TextView maxConnections;

  @NonNull
  public final TextView tvEditPlaylistPic;

  @NonNull
  public final TextView tvRemovePlaylistPic;

  @NonNull
  public final TextView username;

  @NonNull
  public final View viewDialogShadow;

  @NonNull
  public final View viewDialogShadow2;

  /**
   * The constructor is private. Every argument comes from bind, and bind passes the cast root
   * twice, once as rootView and once as background.
   */
  private ActivityMyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeConnections, @NonNull ConstraintLayout background,
      @NonNull TextView btBack, @NonNull LinearLayout btMoreOptions,
      @NonNull LinearLayout containerDeletePlaylistPic,
      @NonNull LinearLayout containerUpdatePlaylistPic, @NonNull TextView expiryDate,
      @NonNull TextView isTrial, @NonNull ImageView ivEditPlaylistPic,
      @NonNull ImageView ivMoreOptions, @NonNull ImageView ivProfileIcon,
      @NonNull ImageView ivProfileImage, @NonNull ImageView ivRemovePlaylistPic,
      @NonNull TextView maxConnections, @NonNull TextView tvEditPlaylistPic,
      @NonNull TextView tvRemovePlaylistPic, @NonNull TextView username,
      @NonNull View viewDialogShadow, @NonNull View viewDialogShadow2) {
    this.rootView = rootView;
    this.activeConnections = activeConnections;
    this.background = background;
    this.btBack = btBack;
    this.btMoreOptions = btMoreOptions;
    this.containerDeletePlaylistPic = containerDeletePlaylistPic;
    this.containerUpdatePlaylistPic = containerUpdatePlaylistPic;
    this.expiryDate = expiryDate;
    this.isTrial = isTrial;
    this.ivEditPlaylistPic = ivEditPlaylistPic;
    this.ivMoreOptions = ivMoreOptions;
    this.ivProfileIcon = ivProfileIcon;
    this.ivProfileImage = ivProfileImage;
    this.ivRemovePlaylistPic = ivRemovePlaylistPic;
    this.maxConnections = maxConnections;
    this.tvEditPlaylistPic = tvEditPlaylistPic;
    this.tvRemovePlaylistPic = tvRemovePlaylistPic;
    this.username = username;
    this.viewDialogShadow = viewDialogShadow;
    this.viewDialogShadow2 = viewDialogShadow2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. The root then has no layout params from a parent
   * until someone adds it to one.
   */
  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the layout's own root, which bind
   * needs. When attachToParent is true, the root is added to parent afterwards, so parent must be
   * non-null then.
   */
  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each block sets id before its lookup, so a break leaves the id of the view that was not found.
   * For example, if is_trial is absent, the lookups stop after expiry_date and the message names
   * is_trial, whatever follows it. findChildViewById searches the children below the root, not the
   * root itself.
   */
  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active_connections;
      TextView activeConnections = ViewBindings.findChildViewById(rootView, id);
      if (activeConnections == null) {
        break missingId;
      }

      // id is left unchanged here. A ClassCastException at this point means the root is not a
      // ConstraintLayout, and it happens before any later lookup runs.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.bt_back;
      TextView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_more_options;
      // The typed assignment means a view with this id that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view exception.
      LinearLayout btMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (btMoreOptions == null) {
        break missingId;
      }

      id = R.id.container_delete_playlist_pic;
      LinearLayout containerDeletePlaylistPic = ViewBindings.findChildViewById(rootView, id);
      if (containerDeletePlaylistPic == null) {
        break missingId;
      }

      id = R.id.container_update_playlist_pic;
      LinearLayout containerUpdatePlaylistPic = ViewBindings.findChildViewById(rootView, id);
      if (containerUpdatePlaylistPic == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.is_trial;
      TextView isTrial = ViewBindings.findChildViewById(rootView, id);
      if (isTrial == null) {
        break missingId;
      }

      id = R.id.iv_edit_playlist_pic;
      ImageView ivEditPlaylistPic = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPlaylistPic == null) {
        break missingId;
      }

      id = R.id.iv_more_options;
      ImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      id = R.id.iv_profile_icon;
      ImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.iv_profile_image;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.iv_remove_playlist_pic;
      ImageView ivRemovePlaylistPic = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovePlaylistPic == null) {
        break missingId;
      }

      id = R.id.max_connections;
      TextView maxConnections = ViewBindings.findChildViewById(rootView, id);
      if (maxConnections == null) {
        break missingId;
      }

      id = R.id.tv_edit_playlist_pic;
      TextView tvEditPlaylistPic = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPlaylistPic == null) {
        break missingId;
      }

      id = R.id.tv_remove_playlist_pic;
      TextView tvRemovePlaylistPic = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovePlaylistPic == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // R.id values are shared by every layout in the app, so this same constant is also looked up
      // by other bindings. Only the views below this root are searched.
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

      // The root cast here is the same one as for background, so no new failure can occur at this
      // point.
      return new ActivityMyAccountBinding((ConstraintLayout) rootView, activeConnections,
          background, btBack, btMoreOptions, containerDeletePlaylistPic,
          containerUpdatePlaylistPic, expiryDate, isTrial, ivEditPlaylistPic, ivMoreOptions,
          ivProfileIcon, ivProfileImage, ivRemovePlaylistPic, maxConnections, tvEditPlaylistPic,
          tvRemovePlaylistPic, username, viewDialogShadow, viewDialogShadow2);
    }
    // Reached only by a break. getResourceName gives the package:type/entry name for the integer
    // id held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
