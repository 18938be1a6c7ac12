/*
 * Gives typed access to the movies layout: sixteen children looked up by id, plus the root, which
 * is exposed twice, as getRoot() and as the field layout. Both inflate overloads inflate the
 * layout and hand the root to bind, the only path that reaches the constructor. bind checks the
 * children one by one in declaration order and stops at the first absent one, throwing with its
 * resource name; otherwise every field is non-null. A root that is not a ConstraintLayout fails on
 * a cast inside bind instead.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_movies.
 * Every field is a required view found below the root.
 */
public final class FragmentMoviesBinding implements ViewBinding {
  /**
   * Same object as the public layout field, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerNoContent;

  @NonNull
  public final LinearLayout containerQuickActions;

  @NonNull
  public final LinearLayout containerSort;

  @NonNull
  public final LinearLayout containerViewAllCategories;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivViewAllCategories;

  /**
   * Not found by id: bind assigns the root itself here, so layout == getRoot() holds for every
   * instance.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View posterBGColorPalleteView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DpadRecyclerView rvMainContent;

  @NonNull
  public final DpadRecyclerView rvSliderMovies;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvViewAllCategories;

  @NonNull
  public final View viewParentBottomShadow;

  @NonNull
  public final View viewParentTopShadow;

  /**
   * Private so instances come only from bind; the argument order must match the field order bind
   * uses at its final call.
   */
  private FragmentMoviesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerNoContent, @NonNull LinearLayout containerQuickActions,
      @NonNull LinearLayout containerSort, @NonNull LinearLayout containerViewAllCategories,
      @NonNull ImageView ivSort, @NonNull ImageView ivViewAllCategories,
      @NonNull ConstraintLayout layout, @NonNull View posterBGColorPalleteView,
      @NonNull ProgressBar progressBar, @NonNull DpadRecyclerView rvMainContent,
      @NonNull DpadRecyclerView rvSliderMovies, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvSort,
      @NonNull TextView tvViewAllCategories, @NonNull View viewParentBottomShadow,
      @NonNull View viewParentTopShadow) {
    this.rootView = rootView;
    this.containerNoContent = containerNoContent;
    this.containerQuickActions = containerQuickActions;
    this.containerSort = containerSort;
    this.containerViewAllCategories = containerViewAllCategories;
    this.ivSort = ivSort;
    this.ivViewAllCategories = ivViewAllCategories;
    this.layout = layout;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.progressBar = progressBar;
    this.rvMainContent = rvMainContent;
    this.rvSliderMovies = rvSliderMovies;
    this.shimmerLayout = shimmerLayout;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvSort = tvSort;
    this.tvViewAllCategories = tvViewAllCategories;
    this.viewParentBottomShadow = viewParentBottomShadow;
    this.viewParentTopShadow = viewParentTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView below throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching separately lets the same bind path run whether or not
    // the root is added.
    View root = inflater.inflate(R.layout.fragment_movies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup writes its id into id before searching, so when one returns null the break leaves
   * id pointing at that view for the error message below.
   */
  @NonNull
  public static FragmentMoviesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw;
    // reaching the end of the block is impossible since it ends in return.
    missingId: {
      id = R.id.container_no_content;
      // findChildViewById searches the root's descendants, so a matching id on the root itself
      // does not count.
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_quick_actions;
      LinearLayout containerQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (containerQuickActions == null) {
        break missingId;
      }

      id = R.id.container_sort;
      LinearLayout containerSort = ViewBindings.findChildViewById(rootView, id);
      if (containerSort == null) {
        break missingId;
      }

      id = R.id.container_view_all_categories;
      LinearLayout containerViewAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (containerViewAllCategories == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_view_all_categories;
      ImageView ivViewAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAllCategories == null) {
        break missingId;
      }

      // This cast runs after six lookups have passed; a root of another type throws
      // ClassCastException here, not the missing-view NullPointerException, and the later lookups
      // never run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.rv_slider_movies;
      DpadRecyclerView rvSliderMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvSliderMovies == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_view_all_categories;
      TextView tvViewAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllCategories == null) {
        break missingId;
      }

      id = R.id.viewParentBottomShadow;
      View viewParentBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentBottomShadow == null) {
        break missingId;
      }

      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // Casts the same root a second time for rootView, so rootView and layout end up as one
      // object.
      return new FragmentMoviesBinding((ConstraintLayout) rootView, containerNoContent,
          containerQuickActions, containerSort, containerViewAllCategories, ivSort,
          ivViewAllCategories, layout, posterBGColorPalleteView, progressBar, rvMainContent,
          rvSliderMovies, shimmerLayout, tvEmptyTitle, tvSort, tvViewAllCategories,
          viewParentBottomShadow, viewParentTopShadow);
    }
    // Turns the numeric id into its package:type/entry name; if only viewParentTopShadow is
    // absent, the message ends in id/viewParentTopShadow after all fifteen earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
