/*
 * Holds typed references to the ConstraintLayout root of R.layout.auto_play_popup_layout and six
 * views below it. Both inflate overloads end in bind, which looks up the ids one after another and
 * either builds a complete binding or throws, so no partly filled instance can exist.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Binding for R.layout.auto_play_popup_layout: the next-episode box the VOD player shows before
 * it plays the next episode on its own.
 */
public final class AutoPlayPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelAutoplay;

  @NonNull
  public final ImageView ivNextEpisode;

  @NonNull
  public final LinearLayout llAutoPlayNextEpisode;

  @NonNull
  public final RelativeLayout rlNextEpisode;

  @NonNull
  public final TextView tvAutoplayNextEpisodeButton;

  @NonNull
  public final TextView tvSecondsLeft;

  private AutoPlayPopupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelAutoplay, @NonNull ImageView ivNextEpisode,
      @NonNull LinearLayout llAutoPlayNextEpisode, @NonNull RelativeLayout rlNextEpisode,
      @NonNull TextView tvAutoplayNextEpisodeButton, @NonNull TextView tvSecondsLeft) {
    this.rootView = rootView;
    this.cancelAutoplay = cancelAutoplay;
    this.ivNextEpisode = ivNextEpisode;
    this.llAutoPlayNextEpisode = llAutoPlayNextEpisode;
    this.rlNextEpisode = rlNextEpisode;
    this.tvAutoplayNextEpisodeButton = tvAutoplayNextEpisodeButton;
    this.tvSecondsLeft = tvSecondsLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPlayPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPlayPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout's root; attaching through inflate would return the parent,
    // which bind cannot use.
    View root = inflater.inflate(R.layout.auto_play_popup_layout, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPlayPopupLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = R.id.cancel_autoplay;
      // If the view with this id is not a TextView, this assignment throws ClassCastException,
      // because the generic result is cast where it is assigned.
      TextView cancelAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (cancelAutoplay == null) {
        break missingId;
      }

      id = R.id.iv_next_episode;
      ImageView ivNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivNextEpisode == null) {
        break missingId;
      }

      id = R.id.ll_auto_play_next_episode;
      LinearLayout llAutoPlayNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llAutoPlayNextEpisode == null) {
        break missingId;
      }

      id = R.id.rl_next_episode;
      RelativeLayout rlNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rlNextEpisode == null) {
        break missingId;
      }

      id = R.id.tv_autoplay_next_episode_button;
      TextView tvAutoplayNextEpisodeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoplayNextEpisodeButton == null) {
        break missingId;
      }

      id = R.id.tv_seconds_left;
      TextView tvSecondsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsLeft == null) {
        break missingId;
      }

      // Arguments are positional; the three TextView parameters share a type, so swapping two of
      // them would still compile.
      return new AutoPlayPopupLayoutBinding((ConstraintLayout) rootView, cancelAutoplay,
          ivNextEpisode, llAutoPlayNextEpisode, rlNextEpisode, tvAutoplayNextEpisodeButton,
          tvSecondsLeft);
    }
    // id still holds the value from the step that failed, for example R.id.rl_next_episode when
    // the first three lookups succeed and the fourth does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
