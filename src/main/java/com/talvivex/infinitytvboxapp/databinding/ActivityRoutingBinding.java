/*
 * Gives typed access to the views of the activity_routing layout. The layout has six
 * ConstraintLayout containers, six TextViews and one plain View, with the root also exposed as
 * background. Inflation runs through the inflate overloads into bind, and bind can also take a
 * root inflated elsewhere. bind casts the root first, then resolves the twelve children in a fixed
 * order. The first child it cannot find aborts with a NullPointerException naming that child.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.activity_routing.
 * Every field is a required view found below the root.
 */
public final class ActivityRoutingBinding implements ViewBinding {
  /**
   * This field is the same object as background. getRoot returns it as the layout's top-level
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by casting the root, not by an id lookup, so it is always the same ConstraintLayout as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout clLocalAudioVideo;

  @NonNull
  public final ConstraintLayout clM3u;

  @NonNull
  public final ConstraintLayout clOneStream;

  @NonNull
  public final ConstraintLayout clSingleStream;

  @NonNull
  public final ConstraintLayout clXcApi;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvLocalAudioVideo;

  @NonNull
  public final TextView tvM3u;

  @NonNull
  public final TextView tvOneStream;

  @NonNull
  public final TextView tvSingleStream;

  @NonNull
  public final TextView tvXcApi;

  @NonNull
  public final View viewDialogShadow;

  /**
   * The constructor is private, and bind is the only caller; bind reaches it only when all twelve
   * lookups have returned views.
   */
  private ActivityRoutingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout clLocalAudioVideo,
      @NonNull ConstraintLayout clM3u, @NonNull ConstraintLayout clOneStream,
      @NonNull ConstraintLayout clSingleStream, @NonNull ConstraintLayout clXcApi,
      @NonNull TextView tvBottomText, @NonNull TextView tvLocalAudioVideo,
      @NonNull TextView tvM3u, @NonNull TextView tvOneStream, @NonNull TextView tvSingleStream,
      @NonNull TextView tvXcApi, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.background = background;
    this.clLocalAudioVideo = clLocalAudioVideo;
    this.clM3u = clM3u;
    this.clOneStream = clOneStream;
    this.clSingleStream = clSingleStream;
    this.clXcApi = clXcApi;
    this.tvBottomText = tvBottomText;
    this.tvLocalAudioVideo = tvLocalAudioVideo;
    this.tvM3u = tvM3u;
    this.tvOneStream = tvOneStream;
    this.tvSingleStream = tvSingleStream;
    this.tvXcApi = tvXcApi;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, shapes the root's layout params but is not attached during inflation,
   * so the inflater returns the root itself. A true attachToParent with a null parent fails at
   * addView.
   */
  @NonNull
  public static ActivityRoutingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_routing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The int id is declared outside the labelled block so that it survives a break and can name the
   * view that was not found in the exception message.
   */
  @NonNull
  public static ActivityRoutingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is looked up, and id is still unassigned. The compiler accepts this
      // because the only break paths assign id first.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.cl_local_audio_video;
      ConstraintLayout clLocalAudioVideo = ViewBindings.findChildViewById(rootView, id);
      if (clLocalAudioVideo == null) {
        break missingId;
      }

      id = R.id.cl_m3u;
      ConstraintLayout clM3u = ViewBindings.findChildViewById(rootView, id);
      if (clM3u == null) {
        break missingId;
      }

      id = R.id.cl_one_stream;
      ConstraintLayout clOneStream = ViewBindings.findChildViewById(rootView, id);
      if (clOneStream == null) {
        break missingId;
      }

      id = R.id.cl_single_stream;
      ConstraintLayout clSingleStream = ViewBindings.findChildViewById(rootView, id);
      if (clSingleStream == null) {
        break missingId;
      }

      id = R.id.cl_xc_api;
      ConstraintLayout clXcApi = ViewBindings.findChildViewById(rootView, id);
      if (clXcApi == null) {
        break missingId;
      }

      // The containers are looked up before the text views. So if both cl_xc_api and
      // tv_bottom_text are absent, the message names cl_xc_api.
      id = R.id.tv_bottom_text;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_local_audio_video;
      TextView tvLocalAudioVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalAudioVideo == null) {
        break missingId;
      }

      id = R.id.tv_m3u;
      TextView tvM3u = ViewBindings.findChildViewById(rootView, id);
      if (tvM3u == null) {
        break missingId;
      }

      id = R.id.tv_one_stream;
      TextView tvOneStream = ViewBindings.findChildViewById(rootView, id);
      if (tvOneStream == null) {
        break missingId;
      }

      id = R.id.tv_single_stream;
      TextView tvSingleStream = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStream == null) {
        break missingId;
      }

      id = R.id.tv_xc_api;
      TextView tvXcApi = ViewBindings.findChildViewById(rootView, id);
      if (tvXcApi == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // The root cast already succeeded above, so it cannot fail again here.
      return new ActivityRoutingBinding((ConstraintLayout) rootView, background,
          clLocalAudioVideo, clM3u, clOneStream, clSingleStream, clXcApi, tvBottomText,
          tvLocalAudioVideo, tvM3u, tvOneStream, tvSingleStream, tvXcApi, viewDialogShadow);
    }
    // getResourceName expands the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
