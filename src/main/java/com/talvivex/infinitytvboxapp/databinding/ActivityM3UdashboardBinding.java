/*
 * Holds typed references to every view in the activity_m3_udashboard layout, so callers reach them
 * as fields instead of repeated id lookups. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind finds each required child by id, casts it to its expected type,
 * and passes all of them to the private constructor in one step. bind can also be called directly
 * on a root that was inflated elsewhere. Once built, an instance never changes, because every
 * field is final and is set exactly once.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvivex.infinitytvboxapp.R;

/**
 * Instances come only from bind or one of the inflate overloads, since the constructor is private.
 * A returned binding has every field non-null, because bind throws before construction if any
 * child is absent.
 */
public final class ActivityM3UdashboardBinding {
  /**
   * Refers to the same ConstraintLayout object as background, because bind passes the root view
   * for both arguments.
   */
  private final ConstraintLayout rootView;

  /**
   * The root of the layout itself rather than a child found by id, so it can never be the cause of
   * a missing-view error.
   */
  public final ConstraintLayout background;

  public final ConstraintLayout clLiveSub;

  public final ConstraintLayout clMoviesSub;

  public final ConstraintLayout clSeriesSub;

  public final ConstraintLayout clSwitchPlaylistButton;

  public final LinearLayout container;

  public final ScrollView containerContent;

  public final LinearLayout containerLoading;

  public final LinearLayout cvLive;

  public final LinearLayout cvLiveCounter;

  public final LinearLayout cvMovies;

  public final LinearLayout cvMoviesCounter;

  public final LinearLayout cvSeries;

  public final LinearLayout cvSeriesCounter;

  public final Guideline guidelineBottom;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Guideline guidelineTop;

  public final ImageView ivLive;

  public final ImageView ivLiveForward;

  public final ImageView ivLogo;

  public final ImageView ivMovies;

  public final ImageView ivMoviesForward;

  public final ImageView ivSeries;

  public final ImageView ivSeriesForward;

  public final ConstraintLayout llLiveTv;

  public final ConstraintLayout llMovies;

  public final ConstraintLayout llSeries;

  public final TextView tvLive;

  public final TextView tvLiveCounter;

  public final TextView tvMovies;

  public final TextView tvMoviesCounter;

  public final TextView tvSeries;

  public final TextView tvSeriesCounter;

  public final TextView tvSwitchPlaylistButton;

  public final TextView tvTitle;

  /**
   * Typed only as View, and bind applies no cast to it, so a caller needing a subclass's methods
   * must cast it.
   */
  public final View viewDialogShadow;

  /**
   * Stores each view already resolved by bind, unchanged. Many neighbouring parameters share a
   * type, so the argument order in bind's call must match this list exactly: a swap would still
   * compile but would wire the wrong view to a field.
   */
  private ActivityM3UdashboardBinding(final ConstraintLayout rootView,
      final ConstraintLayout background, final ConstraintLayout clLiveSub,
      final ConstraintLayout clMoviesSub, final ConstraintLayout clSeriesSub,
      final ConstraintLayout clSwitchPlaylistButton, final LinearLayout container,
      final ScrollView containerContent, final LinearLayout containerLoading,
      final LinearLayout cvLive, final LinearLayout cvLiveCounter,
      final LinearLayout cvMovies, final LinearLayout cvMoviesCounter,
      final LinearLayout cvSeries, final LinearLayout cvSeriesCounter,
      final Guideline guidelineBottom, final Guideline guidelineLeft,
      final Guideline guidelineRight, final Guideline guidelineTop,
      final ImageView ivLive, final ImageView ivLiveForward, final ImageView ivLogo,
      final ImageView ivMovies, final ImageView ivMoviesForward,
      final ImageView ivSeries, final ImageView ivSeriesForward,
      final ConstraintLayout llLiveTv, final ConstraintLayout llMovies,
      final ConstraintLayout llSeries, final TextView tvLive,
      final TextView tvLiveCounter, final TextView tvMovies,
      final TextView tvMoviesCounter, final TextView tvSeries,
      final TextView tvSeriesCounter, final TextView tvSwitchPlaylistButton,
      final TextView tvTitle, final View viewDialogShadow) {
    this.rootView = rootView;
    this.background = background;
    this.clLiveSub = clLiveSub;
    this.clMoviesSub = clMoviesSub;
    this.clSeriesSub = clSeriesSub;
    this.clSwitchPlaylistButton = clSwitchPlaylistButton;
    this.container = container;
    this.containerContent = containerContent;
    this.containerLoading = containerLoading;
    this.cvLive = cvLive;
    this.cvLiveCounter = cvLiveCounter;
    this.cvMovies = cvMovies;
    this.cvMoviesCounter = cvMoviesCounter;
    this.cvSeries = cvSeries;
    this.cvSeriesCounter = cvSeriesCounter;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivLive = ivLive;
    this.ivLiveForward = ivLiveForward;
    this.ivLogo = ivLogo;
    this.ivMovies = ivMovies;
    this.ivMoviesForward = ivMoviesForward;
    this.ivSeries = ivSeries;
    this.ivSeriesForward = ivSeriesForward;
    this.llLiveTv = llLiveTv;
    this.llMovies = llMovies;
    this.llSeries = llSeries;
    this.tvLive = tvLive;
    this.tvLiveCounter = tvLiveCounter;
    this.tvMovies = tvMovies;
    this.tvMoviesCounter = tvMoviesCounter;
    this.tvSeries = tvSeries;
    this.tvSeriesCounter = tvSeriesCounter;
    this.tvSwitchPlaylistButton = tvSwitchPlaylistButton;
    this.tvTitle = tvTitle;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Returns the root that was given to bind, which is the top of the view tree this binding covers
   * and the same object as the background field.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, since the first line casts it; any other type fails with
   * ClassCastException before any child is searched. Each child is then looked up inside rootView,
   * so rootView must already hold the full layout, as it does after inflate.
   */
  public static ActivityM3UdashboardBinding bind(final View rootView) {
    final ConstraintLayout background = (ConstraintLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw below
    // while id still holds the failing id. The block always ends in a return, so the code after it
    // runs only when a view is missing.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing.
      // For example, if both cl_live_sub and tv_title were absent, only cl_live_sub would appear
      // in the message.
      id = R.id.cl_live_sub;
      // If a view is found under this id but is of another class, the cast throws
      // ClassCastException instead of producing the missing-view error.
      final ConstraintLayout clLiveSub = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLiveSub == null) {
        break missingId;
      }

      id = R.id.cl_movies_sub;
      final ConstraintLayout clMoviesSub = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMoviesSub == null) {
        break missingId;
      }

      id = R.id.cl_series_sub;
      final ConstraintLayout clSeriesSub = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSeriesSub == null) {
        break missingId;
      }

      id = R.id.cl_switch_playlist_button;
      final ConstraintLayout clSwitchPlaylistButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSwitchPlaylistButton == null) {
        break missingId;
      }

      id = R.id.container;
      final LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_content;
      final ScrollView containerContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_loading;
      final LinearLayout containerLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.cv_live;
      final LinearLayout cvLive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvLive == null) {
        break missingId;
      }

      id = R.id.cv_live_counter;
      final LinearLayout cvLiveCounter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvLiveCounter == null) {
        break missingId;
      }

      id = R.id.cv_movies;
      final LinearLayout cvMovies = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvMovies == null) {
        break missingId;
      }

      id = R.id.cv_movies_counter;
      final LinearLayout cvMoviesCounter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvMoviesCounter == null) {
        break missingId;
      }

      id = R.id.cv_series;
      final LinearLayout cvSeries = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvSeries == null) {
        break missingId;
      }

      id = R.id.cv_series_counter;
      final LinearLayout cvSeriesCounter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvSeriesCounter == null) {
        break missingId;
      }

      // Guidelines are required here just like the visible children; a layout without any one of
      // the four makes bind throw.
      id = R.id.guideline_bottom;
      final Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      final Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      final Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      final Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_live;
      final ImageView ivLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_live_forward;
      final ImageView ivLiveForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLiveForward == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      final ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_movies;
      final ImageView ivMovies = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMovies == null) {
        break missingId;
      }

      id = R.id.iv_movies_forward;
      final ImageView ivMoviesForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoviesForward == null) {
        break missingId;
      }

      id = R.id.iv_series;
      final ImageView ivSeries = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.iv_series_forward;
      final ImageView ivSeriesForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesForward == null) {
        break missingId;
      }

      id = R.id.ll_live_tv;
      final ConstraintLayout llLiveTv = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLiveTv == null) {
        break missingId;
      }

      id = R.id.ll_movies;
      final ConstraintLayout llMovies = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMovies == null) {
        break missingId;
      }

      id = R.id.ll_series;
      final ConstraintLayout llSeries = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeries == null) {
        break missingId;
      }

      id = R.id.tv_live;
      final TextView tvLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_live_counter;
      final TextView tvLiveCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCounter == null) {
        break missingId;
      }

      id = R.id.tv_movies;
      final TextView tvMovies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovies == null) {
        break missingId;
      }

      id = R.id.tv_movies_counter;
      final TextView tvMoviesCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoviesCounter == null) {
        break missingId;
      }

      id = R.id.tv_series;
      final TextView tvSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_series_counter;
      final TextView tvSeriesCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesCounter == null) {
        break missingId;
      }

      id = R.id.tv_switch_playlist_button;
      final TextView tvSwitchPlaylistButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPlaylistButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      final TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is applied here, so any View subclass found under this id is accepted.
      id = R.id.viewDialogShadow;
      final View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded. rootView is passed twice, once as the root and
      // once as background.
      return new ActivityM3UdashboardBinding(
          (ConstraintLayout) rootView, background, clLiveSub, clMoviesSub, clSeriesSub,
          clSwitchPlaylistButton, container, containerContent, containerLoading, cvLive, cvLiveCounter,
          cvMovies, cvMoviesCounter, cvSeries, cvSeriesCounter, guidelineBottom, guidelineLeft,
          guidelineRight, guidelineTop, ivLive, ivLiveForward, ivLogo, ivMovies, ivMoviesForward,
          ivSeries, ivSeriesForward, llLiveTv, llMovies, llSeries, tvLive, tvLiveCounter, tvMovies,
          tvMoviesCounter, tvSeries, tvSeriesCounter, tvSwitchPlaylistButton, tvTitle,
          viewDialogShadow);
    }
    // Turns the numeric id of the failed lookup into its full resource name for the message. For
    // example, a missing tv_title yields a name of the form
    // com.talvivex.infinitytvboxapp:id/tv_title.
    final String resourceName = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller can never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates with no parent and does not attach, so the root comes back detached. Its layout_
   * attributes are not turned into parent-specific layout params, and the caller decides where to
   * place getRoot().
   */
  public static ActivityM3UdashboardBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. When
   * attachToParent is false, parent may be null and is used only during inflation.
   */
  public static ActivityM3UdashboardBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout's own root rather
    // than parent; returning parent would make bind's cast fail. Passing parent here still lets
    // its type produce the root's layout params, and the addView below attaches the root when
    // asked.
    final View root = inflater.inflate(R.layout.activity_m3_udashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }
}
