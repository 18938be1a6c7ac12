/*
 * Holds typed views for R.layout.episodes_adapter, whose root is a LinearLayout rather than a
 * ConstraintLayout. The inflate overloads build the tree and hand its root to bind, which looks up
 * six views in a fixed order and throws on the first one that is absent, so every instance has all
 * fields set.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.episodes_adapter.
 * Every field is a required view found below the root.
 */
public final class EpisodesAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEpisode;

  @NonNull
  public final ImageView ivEpisodeCover;

  /**
   * The view at R.id.pb_episode_watched must be a ProgressBar, or bind throws ClassCastException
   * when assigning it.
   */
  @NonNull
  public final ProgressBar pbEpisodeWatched;

  @NonNull
  public final TextView tvEpisodeDesc;

  @NonNull
  public final TextView tvEpisodeDuration;

  @NonNull
  public final TextView tvEpisodeName;

  private EpisodesAdapterBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clEpisode, @NonNull ImageView ivEpisodeCover, @NonNull ProgressBar pbEpisodeWatched, @NonNull TextView tvEpisodeDesc, @NonNull TextView tvEpisodeDuration, @NonNull TextView tvEpisodeName) {
    this.rootView = rootView;
    this.clEpisode = clEpisode;
    this.ivEpisodeCover = ivEpisodeCover;
    this.pbEpisodeWatched = pbEpisodeWatched;
    this.tvEpisodeDesc = tvEpisodeDesc;
    this.tvEpisodeDuration = tvEpisodeDuration;
    this.tvEpisodeName = tvEpisodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.episodes_adapter, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodesAdapterBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the error after the block can name it.
    int id;
    missingId: {
      // Lookups search only below the root, so the LinearLayout root itself is never matched by
      // id.
      id = R.id.cl_episode;
      ConstraintLayout clEpisode = ViewBindings.findChildViewById(rootView, id);
      if (clEpisode == null) {
        break missingId;
      }

      id = R.id.iv_episode_cover;
      ImageView ivEpisodeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeCover == null) {
        break missingId;
      }

      id = R.id.pb_episode_watched;
      ProgressBar pbEpisodeWatched = ViewBindings.findChildViewById(rootView, id);
      if (pbEpisodeWatched == null) {
        break missingId;
      }

      id = R.id.tv_episode_desc;
      TextView tvEpisodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_episode_duration;
      TextView tvEpisodeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeDuration == null) {
        break missingId;
      }

      id = R.id.tv_episode_name;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      // The root cast happens only here, after all six views are found; a root of another type
      // throws ClassCastException.
      return new EpisodesAdapterBinding((LinearLayout) rootView, clEpisode, ivEpisodeCover, pbEpisodeWatched, tvEpisodeDesc, tvEpisodeDuration, tvEpisodeName);
    }
    // Example: with clEpisode and ivEpisodeCover found but no pb_episode_watched, id holds
    // R.id.pb_episode_watched and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
