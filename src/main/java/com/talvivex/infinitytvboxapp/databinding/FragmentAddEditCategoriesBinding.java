/*
 * Gives typed references to the views of the fragment_add_edit_categories layout, so callers skip
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id, stops at the first one it cannot find and throws, and
 * otherwise passes every view to the private constructor. Only bind calls that constructor, so
 * every public field of a returned instance is non-null and stays fixed for the life of the
 * instance.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class FragmentAddEditCategoriesBinding {
  /**
   * The root of the bound tree. llContainer holds this same object, because bind casts the root
   * for both.
   */
  private final ConstraintLayout rootView;

  public final TextView btnLive;

  public final TextView btnMovies;

  public final TextView btnSeries;

  public final LinearLayout containerInfo;

  public final ConstraintLayout containerLive;

  public final ConstraintLayout containerMovies;

  public final ConstraintLayout containerSeries;

  public final ImageView ivBack;

  /**
   * Not found by id. bind stores the root view itself here, so this field and getRootLayout()
   * always return the same object.
   */
  public final ConstraintLayout llContainer;

  public final TextView tvLive;

  public final TextView tvMovies;

  public final TextView tvSeries;

  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentAddEditCategoriesBinding(ConstraintLayout rootView,
      TextView btnLive, TextView btnMovies, TextView btnSeries,
      LinearLayout containerInfo, ConstraintLayout containerLive,
      ConstraintLayout containerMovies, ConstraintLayout containerSeries,
      ImageView ivBack, ConstraintLayout llContainer, TextView tvLive,
      TextView tvMovies, TextView tvSeries, TextView tvTitle) {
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

  /**
   * Returns the root as a plain View. It is the same ConstraintLayout that getRootLayout returns.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  public static FragmentAddEditCategoriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater so parent still supplies layout params without the inflater
   * attaching the root. The root is then added by hand only when attachToParent is true. parent
   * must be non-null in that case, because addView is called on it.
   */
  public static FragmentAddEditCategoriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_edit_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that cannot be found. Throws
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  public static FragmentAddEditCategoriesBinding bind(View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the lookup
    // that failed. Lookups run in the order written, so if btn_movies and tv_title are both
    // absent, the search stops at btn_movies and the message names only that one.
    missingId: {
      id = R.id.btn_live;
      TextView btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btn_movies;
      TextView btnMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnMovies == null) {
        break missingId;
      }

      id = R.id.btn_series;
      TextView btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_live;
      ConstraintLayout containerLive = ViewBindings.findChildViewById(rootView, id);
      if (containerLive == null) {
        break missingId;
      }

      id = R.id.container_movies;
      ConstraintLayout containerMovies = ViewBindings.findChildViewById(rootView, id);
      if (containerMovies == null) {
        break missingId;
      }

      id = R.id.container_series;
      ConstraintLayout containerSeries = ViewBindings.findChildViewById(rootView, id);
      if (containerSeries == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no null check guards it. A root of any other
      // type fails here instead of producing the missing-view message.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_movies;
      TextView tvMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvMovies == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so no argument here is null.
      return new FragmentAddEditCategoriesBinding((ConstraintLayout) rootView, btnLive, btnMovies,
          btnSeries, containerInfo, containerLive, containerMovies, containerSeries, ivBack,
          llContainer, tvLive, tvMovies, tvSeries, tvTitle);
    }
    // getResourceName turns the failing id into its package:type/entry form, such as one ending in
    // id/btn_live. That name is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
