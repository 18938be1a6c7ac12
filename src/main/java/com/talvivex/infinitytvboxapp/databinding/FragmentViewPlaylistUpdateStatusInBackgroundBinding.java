/*
 * Ties the fragment_view_playlist_update_status_in_background layout's ConstraintLayout root to
 * twenty-two fields. Twenty-one views are found below the root: four LinearLayouts, four
 * ImageViews, four ProgressBars, one DpadRecyclerView and eight TextViews. The twenty-second
 * field, llContainer, is the root itself. The inflate overloads hand the inflated root to bind,
 * the only caller of the private constructor. bind resolves all twenty-one lookups before any
 * instance exists, so no field of a returned binding is null. A failure raises an exception
 * instead of returning a partial binding. Apart from these view references, the binding holds no
 * state.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentViewPlaylistUpdateStatusInBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLastUpdateTime;

  @NonNull
  public final LinearLayout containerNextUpdateTime;

  @NonNull
  public final LinearLayout containerPlaylistStatus;

  @NonNull
  public final LinearLayout containerProgress;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivLiveDone, ivMoviesDone and ivSeriesDone pair with progressLoaderLive, progressLoaderMovies
   * and progressLoaderSeries and with tvLive, tvMovies and tvSeries. That gives three parallel
   * sets of one ImageView, one ProgressBar and one TextView each. Code touching one set usually
   * has matching fields in the other two.
   */
  @NonNull
  public final ImageView ivLiveDone;

  @NonNull
  public final ImageView ivMoviesDone;

  @NonNull
  public final ImageView ivSeriesDone;

  /**
   * Not looked up by id. bind stores the root view here, so llContainer, rootView and getRoot()
   * all refer to one object.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final ProgressBar progressLoaderLive;

  @NonNull
  public final ProgressBar progressLoaderMovies;

  @NonNull
  public final ProgressBar progressLoaderSeries;

  /**
   * Typed as the dpadrecyclerview library's DpadRecyclerView. bind casts the found view to that
   * class, so the layout entry with this id must be of that type or a subclass.
   */
  @NonNull
  public final DpadRecyclerView rvPlaylists;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvMovies;

  @NonNull
  public final TextView tvNextUpdateSchedule;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateSchedule;

  /**
   * Takes twenty-three positional parameters: the root, then the twenty-two public views in field
   * order. Eight are TextViews and four each are LinearLayouts, ImageViews and ProgressBars.
   * Swapping two of the same type in bind's call would compile yet assign the wrong views.
   */
  private FragmentViewPlaylistUpdateStatusInBackgroundBinding(
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout containerLastUpdateTime,
      @NonNull LinearLayout containerNextUpdateTime,
      @NonNull LinearLayout containerPlaylistStatus, @NonNull LinearLayout containerProgress,
      @NonNull ImageView ivBack, @NonNull ImageView ivLiveDone,
      @NonNull ImageView ivMoviesDone, @NonNull ImageView ivSeriesDone,
      @NonNull ConstraintLayout llContainer, @NonNull ProgressBar progressLoader,
      @NonNull ProgressBar progressLoaderLive, @NonNull ProgressBar progressLoaderMovies,
      @NonNull ProgressBar progressLoaderSeries, @NonNull DpadRecyclerView rvPlaylists,
      @NonNull TextView tvHeading, @NonNull TextView tvLastUpdated, @NonNull TextView tvLive,
      @NonNull TextView tvMovies, @NonNull TextView tvNextUpdateSchedule,
      @NonNull TextView tvSeries, @NonNull TextView tvTitle, @NonNull TextView tvUpdateSchedule) {
    this.rootView = rootView;
    this.containerLastUpdateTime = containerLastUpdateTime;
    this.containerNextUpdateTime = containerNextUpdateTime;
    this.containerPlaylistStatus = containerPlaylistStatus;
    this.containerProgress = containerProgress;
    this.ivBack = ivBack;
    this.ivLiveDone = ivLiveDone;
    this.ivMoviesDone = ivMoviesDone;
    this.ivSeriesDone = ivSeriesDone;
    this.llContainer = llContainer;
    this.progressLoader = progressLoader;
    this.progressLoaderLive = progressLoaderLive;
    this.progressLoaderMovies = progressLoaderMovies;
    this.progressLoaderSeries = progressLoaderSeries;
    this.rvPlaylists = rvPlaylists;
    this.tvHeading = tvHeading;
    this.tvLastUpdated = tvLastUpdated;
    this.tvLive = tvLive;
    this.tvMovies = tvMovies;
    this.tvNextUpdateSchedule = tvNextUpdateSchedule;
    this.tvSeries = tvSeries;
    this.tvTitle = tvTitle;
    this.tvUpdateSchedule = tvUpdateSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPlaylistUpdateStatusInBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params come only from the layout, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPlaylistUpdateStatusInBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root rather than parent, and bind
    // needs that root. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_view_playlist_update_status_in_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPlaylistUpdateStatusInBackgroundBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Every lookup first stores its id, so a break leaves id naming the failing view. The checks
    // follow this fixed order, and only the earliest absent view is reported. For example, if
    // iv_back and tv_title were both missing, the message names iv_back.
    missingId: {
      id = R.id.container_last_update_time;
      LinearLayout containerLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (containerLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.container_next_update_time;
      LinearLayout containerNextUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (containerNextUpdateTime == null) {
        break missingId;
      }

      id = R.id.container_playlist_status;
      LinearLayout containerPlaylistStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerPlaylistStatus == null) {
        break missingId;
      }

      id = R.id.container_progress;
      LinearLayout containerProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // findChildViewById returns the variable's declared type. A view with this id but of another
      // class throws ClassCastException at this assignment rather than taking the missing-view
      // branch.
      id = R.id.iv_live_done;
      ImageView ivLiveDone = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveDone == null) {
        break missingId;
      }

      id = R.id.iv_movies_done;
      ImageView ivMoviesDone = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviesDone == null) {
        break missingId;
      }

      id = R.id.iv_series_done;
      ImageView ivSeriesDone = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesDone == null) {
        break missingId;
      }

      // The root is cast between the iv_series_done and progress_loader lookups. A root that is
      // not a ConstraintLayout therefore fails with ClassCastException before any ProgressBar, the
      // list or the TextViews are checked.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.progress_loader_live;
      ProgressBar progressLoaderLive = ViewBindings.findChildViewById(rootView, id);
      if (progressLoaderLive == null) {
        break missingId;
      }

      id = R.id.progress_loader_movies;
      ProgressBar progressLoaderMovies = ViewBindings.findChildViewById(rootView, id);
      if (progressLoaderMovies == null) {
        break missingId;
      }

      id = R.id.progress_loader_series;
      ProgressBar progressLoaderSeries = ViewBindings.findChildViewById(rootView, id);
      if (progressLoaderSeries == null) {
        break missingId;
      }

      id = R.id.rv_playlists;
      // A view with this id that is not a DpadRecyclerView fails the cast on assignment here, so
      // the null check below only covers a view that is absent.
      DpadRecyclerView rvPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylists == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_last_updated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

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

      id = R.id.tv_next_update_schedule;
      TextView tvNextUpdateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvNextUpdateSchedule == null) {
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

      id = R.id.tv_update_schedule;
      TextView tvUpdateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSchedule == null) {
        break missingId;
      }

      // The root is cast again for rootView. That cannot fail, since the earlier cast for
      // llContainer already succeeded on the same object.
      return new FragmentViewPlaylistUpdateStatusInBackgroundBinding((ConstraintLayout) rootView,
          containerLastUpdateTime, containerNextUpdateTime, containerPlaylistStatus,
          containerProgress, ivBack, ivLiveDone, ivMoviesDone, ivSeriesDone, llContainer,
          progressLoader, progressLoaderLive, progressLoaderMovies, progressLoaderSeries, rvPlaylists,
          tvHeading, tvLastUpdated, tvLive, tvMovies, tvNextUpdateSchedule, tvSeries, tvTitle,
          tvUpdateSchedule);
    }
    // Reached only through a break. getResourceName gives the full resource name of the id that
    // failed. The error is thrown as a NullPointerException with that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
