/*
 * Holds typed references to the views of the category reordering layout. inflate creates the
 * layout detached, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * required child by id and builds the binding only when all of them are present. The root itself
 * is reused as llContainer, so that field and getRootLayout return the same ConstraintLayout.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class FragmentReorderCategoriesBinding {
  /**
   * Same object as llContainer; bind fills both from the root it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLive;

  @NonNull
  public final TextView btnMovies;

  @NonNull
  public final TextView btnSeries;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final ConstraintLayout containerLive;

  @NonNull
  public final ConstraintLayout containerMovies;

  @NonNull
  public final ConstraintLayout containerSeries;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the root view passed to bind rather than a child found by id, so bind never null-checks
   * it.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvMovies;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with every child already checked as non-null. The arguments must stay
   * in field order, because several share a type and a swap would still compile.
   */
  private FragmentReorderCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLive, @NonNull TextView btnMovies, @NonNull TextView btnSeries,
      @NonNull LinearLayout containerInfo, @NonNull ConstraintLayout containerLive,
      @NonNull ConstraintLayout containerMovies, @NonNull ConstraintLayout containerSeries,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout llContainer, @NonNull TextView tvLive,
      @NonNull TextView tvMovies, @NonNull TextView tvSeries, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLive = btnLive;
    this.btnMovies = btnMovies;
    this.btnSeries = btnSeries;
    this.containerInfo = containerInfo;
    this.containerLive = containerLive;
    this.containerMovies = containerMovies;
    this.containerSeries = containerSeries;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.tvLive = tvLive;
    this.tvMovies = tvMovies;
    this.tvSeries = tvSeries;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentReorderCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReorderCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is always the layout's own root, which bind
    // casts to ConstraintLayout. When attachToParent is true the root is added afterwards, and a
    // null parent then throws at addView.
    View root = inflater.inflate(R.layout.fragment_reorder_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in order and throws a NullPointerException naming the first absent id.
   * For example, if btn_live and btn_movies exist but btn_series does not, the later lookups are
   * skipped and the message names btn_series.
   */
  @NonNull
  public static FragmentReorderCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_live;
      TextView btnLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btn_movies;
      TextView btnMovies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMovies == null) {
        break missingId;
      }

      id = R.id.btn_series;
      TextView btnSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout containerInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_live;
      ConstraintLayout containerLive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLive == null) {
        break missingId;
      }

      id = R.id.container_movies;
      ConstraintLayout containerMovies = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerMovies == null) {
        break missingId;
      }

      id = R.id.container_series;
      ConstraintLayout containerSeries = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSeries == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // A cast of the root, not a lookup. A root of another type throws ClassCastException here,
      // after the first eight children have already been found.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_live;
      TextView tvLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_movies;
      TextView tvMovies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovies == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentReorderCategoriesBinding((ConstraintLayout) rootView, btnLive, btnMovies,
          btnSeries, containerInfo, containerLive, containerMovies, containerSeries, ivBack,
          llContainer, tvLive, tvMovies, tvSeries, tvTitle);
    }
    // Reached only through a break, when id holds the first missing view's id; it is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
