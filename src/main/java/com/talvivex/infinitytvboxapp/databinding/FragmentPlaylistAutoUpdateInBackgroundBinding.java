/*
 * Gives typed access to the twenty-three required child views of the playlist background
 * auto-update layout, plus its ConstraintLayout root. inflate creates the view tree from the
 * layout resource and hands its root to bind. bind finds each child by id in a fixed order and
 * casts it to its declared widget type. It then builds one binding through the private
 * constructor, or throws on the first id it cannot find. Every field is final and set once, so a
 * binding always reflects the single tree it was bound to.
 */
package com.talvivex.infinitytvboxapp.databinding;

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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentPlaylistAutoUpdateInBackgroundBinding {
  /**
   * Held privately and returned by getRoot; it is the same object as llContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts this lookup to ConstraintLayout, so the layout must declare this id on a
   * ConstraintLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnEnableDisableAutomaticUpdate;

  /**
   * The four container fields are LinearLayouts, and bind casts to exactly that type. Changing a
   * container's widget in the layout means changing its type here too.
   */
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

  @NonNull
  public final ImageView ivLiveDone;

  @NonNull
  public final ImageView ivMoviesDone;

  @NonNull
  public final ImageView ivSeriesDone;

  /**
   * Not a separate child: bind assigns the root view here, so this field aliases rootView.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final ProgressBar progressLoaderLive;

  @NonNull
  public final ProgressBar progressLoaderMovies;

  @NonNull
  public final ProgressBar progressLoaderSeries;

  /**
   * Typed as DpadRecyclerView rather than a plain RecyclerView, so bind casts the looked-up view
   * to that type.
   */
  @NonNull
  public final DpadRecyclerView rvPlaylists;

  /**
   * Typed as the AppCompat SwitchCompat, so the layout must use that widget or a subclass for this
   * id.
   */
  @NonNull
  public final SwitchCompat switchAutomaticUpdate;

  @NonNull
  public final TextView tvEnableAutomaticUpdate;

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
   * Private so that instances come only from bind, which has already checked that every argument
   * was found. The constructor only stores the references.
   */
  private FragmentPlaylistAutoUpdateInBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnEnableDisableAutomaticUpdate,
      @NonNull LinearLayout containerLastUpdateTime, @NonNull LinearLayout containerNextUpdateTime,
      @NonNull LinearLayout containerPlaylistStatus, @NonNull LinearLayout containerProgress,
      @NonNull ImageView ivBack, @NonNull ImageView ivLiveDone, @NonNull ImageView ivMoviesDone,
      @NonNull ImageView ivSeriesDone, @NonNull ConstraintLayout llContainer,
      @NonNull ProgressBar progressLoaderLive, @NonNull ProgressBar progressLoaderMovies,
      @NonNull ProgressBar progressLoaderSeries, @NonNull DpadRecyclerView rvPlaylists,
      @NonNull SwitchCompat switchAutomaticUpdate, @NonNull TextView tvEnableAutomaticUpdate,
      @NonNull TextView tvHeading, @NonNull TextView tvLastUpdated, @NonNull TextView tvLive,
      @NonNull TextView tvMovies, @NonNull TextView tvNextUpdateSchedule,
      @NonNull TextView tvSeries, @NonNull TextView tvTitle, @NonNull TextView tvUpdateSchedule) {
    this.rootView = rootView;
    this.btnEnableDisableAutomaticUpdate = btnEnableDisableAutomaticUpdate;
    this.containerLastUpdateTime = containerLastUpdateTime;
    this.containerNextUpdateTime = containerNextUpdateTime;
    this.containerPlaylistStatus = containerPlaylistStatus;
    this.containerProgress = containerProgress;
    this.ivBack = ivBack;
    this.ivLiveDone = ivLiveDone;
    this.ivMoviesDone = ivMoviesDone;
    this.ivSeriesDone = ivSeriesDone;
    this.llContainer = llContainer;
    this.progressLoaderLive = progressLoaderLive;
    this.progressLoaderMovies = progressLoaderMovies;
    this.progressLoaderSeries = progressLoaderSeries;
    this.rvPlaylists = rvPlaylists;
    this.switchAutomaticUpdate = switchAutomaticUpdate;
    this.tvEnableAutomaticUpdate = tvEnableAutomaticUpdate;
    this.tvHeading = tvHeading;
    this.tvLastUpdated = tvLastUpdated;
    this.tvLive = tvLive;
    this.tvMovies = tvMovies;
    this.tvNextUpdateSchedule = tvNextUpdateSchedule;
    this.tvSeries = tvSeries;
    this.tvTitle = tvTitle;
    this.tvUpdateSchedule = tvUpdateSchedule;
  }

  /**
   * Returns the same root that bind received, cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_ attributes get no parent
   * to be resolved against.
   */
  @NonNull
  public static FragmentPlaylistAutoUpdateInBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_playlist_auto_update_in_background and binds it. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentPlaylistAutoUpdateInBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root itself; with true it
    // would return the parent instead. Attaching is done separately below, so bind always receives
    // the layout's root.
    View root = inflater.inflate(R.layout.fragment_playlist_auto_update_in_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. rootView must be a ConstraintLayout and must contain every
   * required id among its children.
   */
  @NonNull
  public static FragmentPlaylistAutoUpdateInBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block and skips construction. The return inside runs only
    // when all lookups succeed.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the earliest one here is
      // reported. For example, with both tv_heading and tv_title missing, the message names
      // tv_heading.
      id = R.id.btn_enable_disable_automatic_update;
      ConstraintLayout btnEnableDisableAutomaticUpdate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEnableDisableAutomaticUpdate == null) {
        break missingId;
      }

      id = R.id.container_last_update_time;
      LinearLayout containerLastUpdateTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.container_next_update_time;
      LinearLayout containerNextUpdateTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNextUpdateTime == null) {
        break missingId;
      }

      id = R.id.container_playlist_status;
      LinearLayout containerPlaylistStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPlaylistStatus == null) {
        break missingId;
      }

      id = R.id.container_progress;
      LinearLayout containerProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      // iv_back is also used by the other settings layouts, but each binding resolves it only
      // within the tree it was given.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_live_done;
      ImageView ivLiveDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLiveDone == null) {
        break missingId;
      }

      id = R.id.iv_movies_done;
      ImageView ivMoviesDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoviesDone == null) {
        break missingId;
      }

      id = R.id.iv_series_done;
      ImageView ivSeriesDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesDone == null) {
        break missingId;
      }

      // The root is reused as llContainer instead of being searched for, because findChildViewById
      // looks among the root's children. This cast throws ClassCastException if the root is some
      // other layout type.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.progress_loader_live;
      ProgressBar progressLoaderLive = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoaderLive == null) {
        break missingId;
      }

      id = R.id.progress_loader_movies;
      ProgressBar progressLoaderMovies = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoaderMovies == null) {
        break missingId;
      }

      id = R.id.progress_loader_series;
      ProgressBar progressLoaderSeries = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoaderSeries == null) {
        break missingId;
      }

      id = R.id.rv_playlists;
      DpadRecyclerView rvPlaylists = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylists == null) {
        break missingId;
      }

      id = R.id.switch_automatic_update;
      SwitchCompat switchAutomaticUpdate = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchAutomaticUpdate == null) {
        break missingId;
      }

      id = R.id.tv_enable_automatic_update;
      TextView tvEnableAutomaticUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnableAutomaticUpdate == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_last_updated;
      TextView tvLastUpdated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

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

      id = R.id.tv_next_update_schedule;
      TextView tvNextUpdateSchedule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextUpdateSchedule == null) {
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

      id = R.id.tv_update_schedule;
      TextView tvUpdateSchedule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSchedule == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so the new binding holds the same object in
      // rootView and llContainer.
      return new FragmentPlaylistAutoUpdateInBackgroundBinding((ConstraintLayout) rootView,
          btnEnableDisableAutomaticUpdate, containerLastUpdateTime, containerNextUpdateTime,
          containerPlaylistStatus, containerProgress, ivBack, ivLiveDone, ivMoviesDone,
          ivSeriesDone, llContainer, progressLoaderLive, progressLoaderMovies, progressLoaderSeries,
          rvPlaylists, switchAutomaticUpdate, tvEnableAutomaticUpdate, tvHeading, tvLastUpdated,
          tvLive, tvMovies, tvNextUpdateSchedule, tvSeries, tvTitle, tvUpdateSchedule);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name such as
    // package:id/tv_title, and a NullPointerException carrying that name is thrown instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
