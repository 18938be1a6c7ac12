/*
 * Wraps the playlist row layout, giving adapter code typed access to its status icon, progress bar
 * and the text views for the playlist name and state. Inflating always goes through bind, which
 * walks the required ids in a fixed order and stops at the first one that is absent. The root is
 * cast and stored as both rootView and containerPlaylistSource, and that cast happens only after
 * the bottom_margin lookup, so the order of checks affects which failure surfaces first.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class LayoutPlaylistsAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final ConstraintLayout containerPlaylistSource;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivPlaylistStatus;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvPlaylistCurrentlyActive;

  @NonNull
  public final TextView tvPlaylistImportCompletedMessage;

  @NonNull
  public final TextView tvPlaylistSourceName;

  @NonNull
  public final TextView tvPlaylistUpdateScheduleTime;

  /**
   * Reached only from bind with all ten references non-null. rootView and containerPlaylistSource
   * are the same object.
   */
  private LayoutPlaylistsAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMargin, @NonNull ConstraintLayout containerPlaylistSource,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivPlaylistStatus,
      @NonNull ProgressBar progress, @NonNull TextView tvPlaylistCurrentlyActive,
      @NonNull TextView tvPlaylistImportCompletedMessage, @NonNull TextView tvPlaylistSourceName,
      @NonNull TextView tvPlaylistUpdateScheduleTime) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.containerPlaylistSource = containerPlaylistSource;
    this.ivArrowRight = ivArrowRight;
    this.ivPlaylistStatus = ivPlaylistStatus;
    this.progress = progress;
    this.tvPlaylistCurrentlyActive = tvPlaylistCurrentlyActive;
    this.tvPlaylistImportCompletedMessage = tvPlaylistImportCompletedMessage;
    this.tvPlaylistSourceName = tvPlaylistSourceName;
    this.tvPlaylistUpdateScheduleTime = tvPlaylistUpdateScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaylistsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached row. Without a parent, the root's layout_ attributes are not turned
    // into layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaylistsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. The parent only shapes the root's layout
    // params, and addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_playlists_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaylistsAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This check runs before the root cast, so a root of the wrong type that also lacks
      // bottom_margin reports the missing id rather than a ClassCastException.
      id = R.id.bottom_margin;
      // Typed as plain View, so any kind of view carrying this id satisfies the check.
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, once bottom_margin
      // has been found.
      ConstraintLayout containerPlaylistSource = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_playlist_status;
      ImageView ivPlaylistStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylistStatus == null) {
        break missingId;
      }

      id = R.id.progress;
      // Asking for a ProgressBar means a view with this id of an unrelated type fails on this
      // assignment with ClassCastException, not with the missing-view message.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_playlist_currently_active;
      TextView tvPlaylistCurrentlyActive = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistCurrentlyActive == null) {
        break missingId;
      }

      id = R.id.tv_playlist_import_completed_message;
      TextView tvPlaylistImportCompletedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistImportCompletedMessage == null) {
        break missingId;
      }

      id = R.id.tv_playlist_source_name;
      TextView tvPlaylistSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistSourceName == null) {
        break missingId;
      }

      id = R.id.tv_playlist_update_schedule_time;
      TextView tvPlaylistUpdateScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistUpdateScheduleTime == null) {
        break missingId;
      }

      return new LayoutPlaylistsAdapterBinding((ConstraintLayout) rootView, bottomMargin,
          containerPlaylistSource, ivArrowRight, ivPlaylistStatus, progress,
          tvPlaylistCurrentlyActive, tvPlaylistImportCompletedMessage, tvPlaylistSourceName,
          tvPlaylistUpdateScheduleTime);
    }
    // Example: with bottom_margin, both images and the root cast all fine but no progress view, id
    // holds R.id.progress and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
