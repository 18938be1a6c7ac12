/*
 * Binds the track-row layout to typed fields. inflate loads the layout resource and hands its root
 * to bind, which looks up each required child by ID and builds the binding only if all of them are
 * found. The root serves as both rootView and llMainLayout, and a missing child ends in an
 * exception that names its ID.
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

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutExoTracksAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTrack;

  @NonNull
  public final ConstraintLayout llMainLayout;

  @NonNull
  public final TextView tvTrack;

  private CustomLayoutExoTracksAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTrack, @NonNull ConstraintLayout llMainLayout,
      @NonNull TextView tvTrack) {
    this.rootView = rootView;
    this.ivTrack = ivTrack;
    this.llMainLayout = llMainLayout;
    this.tvTrack = tvTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutExoTracksAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutExoTracksAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because the third argument is false, so it returns the
    // layout root and uses the parent only for layout params; addView does the attaching below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_layout_exo_tracks_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutExoTracksAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_track;
      ImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      // llMainLayout needs no lookup because it is the root view cast directly, so a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout llMainLayout = (ConstraintLayout) rootView;

      id = R.id.tv_track;
      TextView tvTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvTrack == null) {
        break missingId;
      }

      return new CustomLayoutExoTracksAdapterBinding((ConstraintLayout) rootView, ivTrack,
          llMainLayout, tvTrack);
    }
    // Reached only by a break, so id holds the first ID whose lookup returned null; for example, a
    // layout lacking tv_track reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
