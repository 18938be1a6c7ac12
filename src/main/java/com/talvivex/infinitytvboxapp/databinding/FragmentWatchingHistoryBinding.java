/*
 * Holds typed references to the watching-history screen's views, so callers do not repeat ID
 * lookups. Both inflate overloads build the view tree from R.layout.fragment_watching_history and
 * pass its root to bind. bind is also the entry point for a tree that is already inflated. It
 * looks up fifteen required views in a fixed order, stops at the first one that is absent and
 * throws with that view's resource name. Only when all fifteen are found does it call the private
 * constructor, which stores them in final fields that are never reassigned.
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
 * Typed references to the views of R.layout.fragment_watching_history.
 * Every field is a required view found below the root.
 */
public final class FragmentWatchingHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is private, so outside code reaches it only
   * through the ViewBinding interface method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnClearAll;

  @NonNull
  public final LinearLayout containerLiveChannels;

  /**
   * Unlike the other two content containers, the series container is bound as a ConstraintLayout,
   * so code that changes its layout parameters must use that type.
   */
  @NonNull
  public final ConstraintLayout containerSeries;

  @NonNull
  public final LinearLayout containerVod;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLiveChannels;

  @NonNull
  public final ImageView ivSeries;

  @NonNull
  public final ImageView ivVod;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvCountLiveChannels;

  @NonNull
  public final TextView tvCountSeries;

  @NonNull
  public final TextView tvCountVod;

  @NonNull
  public final TextView tvLiveChannels;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvVod;

  /**
   * Private, so instances come only from bind, which has already found every argument; it stores
   * the references without further checks.
   */
  private FragmentWatchingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnClearAll, @NonNull LinearLayout containerLiveChannels,
      @NonNull ConstraintLayout containerSeries, @NonNull LinearLayout containerVod,
      @NonNull ImageView ivBack, @NonNull ImageView ivLiveChannels, @NonNull ImageView ivSeries,
      @NonNull ImageView ivVod, @NonNull TextView tvClearAll,
      @NonNull TextView tvCountLiveChannels, @NonNull TextView tvCountSeries,
      @NonNull TextView tvCountVod, @NonNull TextView tvLiveChannels, @NonNull TextView tvSeries,
      @NonNull TextView tvVod) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.containerLiveChannels = containerLiveChannels;
    this.containerSeries = containerSeries;
    this.containerVod = containerVod;
    this.ivBack = ivBack;
    this.ivLiveChannels = ivLiveChannels;
    this.ivSeries = ivSeries;
    this.ivVod = ivVod;
    this.tvClearAll = tvClearAll;
    this.tvCountLiveChannels = tvCountLiveChannels;
    this.tvCountSeries = tvCountSeries;
    this.tvCountVod = tvCountVod;
    this.tvLiveChannels = tvLiveChannels;
    this.tvSeries = tvSeries;
    this.tvVod = tvVod;
  }

  /**
   * Returns the same ConstraintLayout instance on every call for the life of this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the XML are not applied and
   * the view is left detached.
   */
  @NonNull
  public static FragmentWatchingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the call returns the layout's own root rather than
    // the parent; the parent is still used to generate layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_watching_history, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, and by then the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the fifteen IDs. The root itself must be a
   * ConstraintLayout; otherwise the cast at the end throws ClassCastException, but only after all
   * lookups succeed.
   */
  @NonNull
  public static FragmentWatchingHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the view being
    // sought, so the code after the block knows which ID to report. A successful pass returns from
    // inside the block and never reaches that code.
    missingId: {
      // Lookup order decides which ID is reported when several are absent. For example, if both
      // btn_clear_all and tv_vod are missing, only btn_clear_all is named.
      id = R.id.btn_clear_all;
      LinearLayout btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.container_live_channels;
      LinearLayout containerLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (containerLiveChannels == null) {
        break missingId;
      }

      id = R.id.container_series;
      ConstraintLayout containerSeries = ViewBindings.findChildViewById(rootView, id);
      if (containerSeries == null) {
        break missingId;
      }

      id = R.id.container_vod;
      LinearLayout containerVod = ViewBindings.findChildViewById(rootView, id);
      if (containerVod == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_live_channels;
      ImageView ivLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveChannels == null) {
        break missingId;
      }

      id = R.id.iv_series;
      ImageView ivSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.iv_vod;
      ImageView ivVod = ViewBindings.findChildViewById(rootView, id);
      if (ivVod == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_count_live_channels;
      TextView tvCountLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLiveChannels == null) {
        break missingId;
      }

      id = R.id.tv_count_series;
      TextView tvCountSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSeries == null) {
        break missingId;
      }

      id = R.id.tv_count_vod;
      TextView tvCountVod = ViewBindings.findChildViewById(rootView, id);
      if (tvCountVod == null) {
        break missingId;
      }

      id = R.id.tv_live_channels;
      TextView tvLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChannels == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_vod;
      TextView tvVod = ViewBindings.findChildViewById(rootView, id);
      if (tvVod == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so every field of the new
      // instance is set.
      return new FragmentWatchingHistoryBinding((ConstraintLayout) rootView, btnClearAll,
          containerLiveChannels, containerSeries, containerVod, ivBack, ivLiveChannels, ivSeries,
          ivVod, tvClearAll, tvCountLiveChannels, tvCountSeries, tvCountVod, tvLiveChannels,
          tvSeries, tvVod);
    }
    // getResourceName yields the package:type/entry form, so a missing container_series gives a
    // message ending in ":id/container_series".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
