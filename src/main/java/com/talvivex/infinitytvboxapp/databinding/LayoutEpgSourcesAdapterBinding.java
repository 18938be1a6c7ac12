/*
 * Binds one EPG source row: a spacer view, an arrow image, a progress bar, a radio button and four
 * text views for link, name, status and last-updated time. inflate produces the layout and hands
 * its root to bind; bind resolves each child by ID in a fixed order and throws naming the first
 * one absent, otherwise it returns a binding whose fields are all non-null.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class LayoutEpgSourcesAdapterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under bottom_margin satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View bottomMargin;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot always
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout containerEpgSource;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RadioButton rbEpgSource;

  @NonNull
  public final TextView tvEpgSourceLink;

  @NonNull
  public final TextView tvEpgSourceName;

  @NonNull
  public final TextView tvEpgSourceStatus;

  @NonNull
  public final TextView tvLastUpdatedEpg;

  private LayoutEpgSourcesAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMargin, @NonNull ConstraintLayout containerEpgSource,
      @NonNull ImageView ivArrowRight, @NonNull ProgressBar progress,
      @NonNull RadioButton rbEpgSource, @NonNull TextView tvEpgSourceLink,
      @NonNull TextView tvEpgSourceName, @NonNull TextView tvEpgSourceStatus,
      @NonNull TextView tvLastUpdatedEpg) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.containerEpgSource = containerEpgSource;
    this.ivArrowRight = ivArrowRight;
    this.progress = progress;
    this.rbEpgSource = rbEpgSource;
    this.tvEpgSourceLink = tvEpgSourceLink;
    this.tvEpgSourceName = tvEpgSourceName;
    this.tvEpgSourceStatus = tvEpgSourceStatus;
    this.tvLastUpdatedEpg = tvLastUpdatedEpg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpgSourcesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpgSourcesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so inflate returns the row root rather than parent; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_epg_sources_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpgSourcesAdapterBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its ID for the error below.
    int id;
    missingId: {
      // bottom_margin is checked first; if it is missing, the error names it before the root cast
      // below ever runs.
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      // Cast after the first lookup: a non-ConstraintLayout root whose bottom_margin child exists
      // throws ClassCastException here, while one lacking bottom_margin gets the missing-view
      // error instead.
      ConstraintLayout containerEpgSource = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.progress;
      // Stored as a ProgressBar; a view of another class under the progress ID throws
      // ClassCastException at this assignment.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rb_epg_source;
      RadioButton rbEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (rbEpgSource == null) {
        break missingId;
      }

      id = R.id.tv_epg_source_link;
      TextView tvEpgSourceLink = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgSourceLink == null) {
        break missingId;
      }

      id = R.id.tv_epg_source_name;
      TextView tvEpgSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgSourceName == null) {
        break missingId;
      }

      id = R.id.tv_epg_source_status;
      TextView tvEpgSourceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgSourceStatus == null) {
        break missingId;
      }

      id = R.id.tv_last_updated_epg;
      TextView tvLastUpdatedEpg = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdatedEpg == null) {
        break missingId;
      }

      // Reached only when all lookups returned a view, so every field of the new binding is
      // non-null.
      return new LayoutEpgSourcesAdapterBinding((ConstraintLayout) rootView, bottomMargin,
          containerEpgSource, ivArrowRight, progress, rbEpgSource, tvEpgSourceLink,
          tvEpgSourceName, tvEpgSourceStatus, tvLastUpdatedEpg);
    }
    // The saved id is resolved to its full resource name, so a missing tv_last_updated_epg yields
    // a message ending in id/tv_last_updated_epg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
