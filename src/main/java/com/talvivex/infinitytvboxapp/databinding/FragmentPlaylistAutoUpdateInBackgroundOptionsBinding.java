/*
 * Binds the auto-update options layout's views to typed fields. inflate creates the tree from
 * fragment_playlist_auto_update_in_background_options and hands its root to bind. bind finds the
 * back image, the DpadRecyclerView and the title by id, then returns a binding or throws with the
 * name of the first missing id. The root must be a ConstraintLayout, and getRoot and llContainer
 * both return it.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentPlaylistAutoUpdateInBackgroundOptionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final DpadRecyclerView rvSubtitleSettings;

  @NonNull
  public final TextView tvTitle;

  private FragmentPlaylistAutoUpdateInBackgroundOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout llContainer,
      @NonNull DpadRecyclerView rvSubtitleSettings, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.rvSubtitleSettings = rvSubtitleSettings;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistAutoUpdateInBackgroundOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistAutoUpdateInBackgroundOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params, while
    // inflate still returns the root itself. Attaching happens below only when requested, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_playlist_auto_update_in_background_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistAutoUpdateInBackgroundOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id naming it. The lookups run iv_back,
    // rv_subtitle_settings, tv_title, so the earliest absent one in that order is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Assigned from the root rather than looked up, which makes llContainer and rootView the
      // same view. A root of another type throws ClassCastException here.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rv_subtitle_settings;
      DpadRecyclerView rvSubtitleSettings = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSubtitleSettings == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPlaylistAutoUpdateInBackgroundOptionsBinding((ConstraintLayout) rootView,
          ivBack, llContainer, rvSubtitleSettings, tvTitle);
    }
    // The id's full resource name, such as package:id/rv_subtitle_settings, goes into the
    // exception message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
