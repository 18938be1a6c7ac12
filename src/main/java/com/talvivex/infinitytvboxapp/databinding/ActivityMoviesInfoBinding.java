/*
 * Binds one inflated movie-details layout to typed final references, so callers reach each view
 * without repeating id lookups. The two inflate overloads build the view tree from
 * R.layout.activity_movies_info and pass it to bind, which can also be called on a tree inflated
 * elsewhere. bind looks up each id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Otherwise it hands every view to the private constructor.
 * A built instance only holds references and performs no further lookups.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Instances come only from bind, since the constructor is private. Each field filled by an id
 * lookup is non-null once bind returns, because bind rejects any null result before constructing.
 */
public final class ActivityMoviesInfoBinding {
  /**
   * Top-level view of the layout, cast to ConstraintLayout in bind and exposed through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, so bind's cast also accepts a Button under this id, because Button extends
   * TextView.
   */
  public final TextView btnViewMoreDescription;

  public final ConstraintLayout clAddToFav;

  public final ConstraintLayout clMovieInfo;

  public final ConstraintLayout clWatchNow;

  public final ConstraintLayout clWatchTrailer;

  public final LinearLayout containerTitleImage;

  public final CardView cvMoviePoster;

  /**
   * The guidelines are looked up and required like any other view, so each must exist in the
   * layout even though a Guideline draws nothing.
   */
  public final Guideline guidelineLeftSide;

  public final Guideline guidelineRight;

  public final Guideline guidelineRight2;

  public final Guideline guidelineTop;

  /**
   * Declared as plain View rather than Guideline, so bind stores whatever view carries this id
   * without casting it.
   */
  public final View guildelineTopHidden;

  public final ImageView ivAddToFav;

  public final ImageView ivFavourite;

  public final ImageView ivMovieBackdrop;

  public final ImageView ivMoviePoster;

  public final ImageView ivWatchNow;

  public final ImageView ivWatchTrailer;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  public final ConstraintLayout layout;

  /**
   * Plain View, so any view class under this id is accepted.
   */
  public final View palleteOverlayView;

  public final ProgressBar pbButtonRecentWatch;

  /**
   * bind casts the found view to DpadRecyclerView, so the layout must declare that class for this
   * id or the cast throws ClassCastException.
   */
  public final DpadRecyclerView rvCastAndCrew;

  public final DpadRecyclerView rvRelatedMovies;

  public final ShimmerFrameLayout shimmerLayout;

  public final ImageView sliderMovieTitleImage;

  public final TextView tvAddToFav;

  public final TextView tvAudioQualityName;

  public final TextView tvCastAndCrew;

  public final TextView tvMovieDesc;

  public final TextView tvMovieDirector;

  public final TextView tvMovieDirectorTitle;

  public final TextView tvMovieDuration;

  public final TextView tvMovieGenre;

  public final TextView tvMovieGenreTitle;

  public final TextView tvMovieName;

  public final TextView tvMovieRating;

  public final TextView tvMovieReleaseDate;

  public final TextView tvRelatedMovies;

  public final TextView tvVideoQualityName;

  public final TextView tvWatchNow;

  public final TextView tvWatchTrailer;

  public final View vBackdropShadow;

  public final View viewDialogShadow;

  public final View viewMainShadowBottomUp;

  public final View viewParentTopShadow;

  public final ConstraintLayout clMIRecyclerView;

  /**
   * Like layout, this is assigned the root view itself, so layout, layout2 and layout_2 all refer
   * to one object.
   */
  public final ConstraintLayout layout2;

  public final ConstraintLayout layout_2;

  public final RelativeLayout rlTopCastSection;

  /**
   * A separate id from rvCastAndCrew; bind requires both lists to be present.
   */
  public final DpadRecyclerView rvMovieCast;

  public final TextView tvLblCastAndCrews;

  /**
   * Only stores references and checks nothing, relying on bind to have rejected nulls. Many
   * parameters share a type, so the argument order at the call in bind must match this list
   * exactly; a swap would still compile and silently mislabel views.
   */
  private ActivityMoviesInfoBinding(ConstraintLayout rootView,
      TextView btnViewMoreDescription, ConstraintLayout clAddToFav,
      ConstraintLayout clMovieInfo, ConstraintLayout clWatchNow,
      ConstraintLayout clWatchTrailer, LinearLayout containerTitleImage,
      CardView cvMoviePoster, Guideline guidelineLeftSide,
      Guideline guidelineRight, Guideline guidelineRight2,
      Guideline guidelineTop, View guildelineTopHidden,
      ImageView ivAddToFav, ImageView ivFavourite,
      ImageView ivMovieBackdrop, ImageView ivMoviePoster,
      ImageView ivWatchNow, ImageView ivWatchTrailer,
      ConstraintLayout layout, View palleteOverlayView,
      ProgressBar pbButtonRecentWatch, DpadRecyclerView rvCastAndCrew,
      DpadRecyclerView rvRelatedMovies, ShimmerFrameLayout shimmerLayout,
      ImageView sliderMovieTitleImage, TextView tvAddToFav,
      TextView tvAudioQualityName, TextView tvCastAndCrew,
      TextView tvMovieDesc, TextView tvMovieDirector,
      TextView tvMovieDirectorTitle, TextView tvMovieDuration,
      TextView tvMovieGenre, TextView tvMovieGenreTitle,
      TextView tvMovieName, TextView tvMovieRating,
      TextView tvMovieReleaseDate, TextView tvRelatedMovies,
      TextView tvVideoQualityName, TextView tvWatchNow,
      TextView tvWatchTrailer, View vBackdropShadow,
      View viewDialogShadow, View viewMainShadowBottomUp,
      View viewParentTopShadow,
      ConstraintLayout clMIRecyclerView,
      ConstraintLayout layout2,
      ConstraintLayout layout_2,
      RelativeLayout rlTopCastSection,
      DpadRecyclerView rvMovieCast,
      TextView tvLblCastAndCrews) {
    // The assignment order differs from the parameter order, which does not matter because each
    // line sets a distinct final field.
    this.rootView = rootView;
    this.clMIRecyclerView = clMIRecyclerView;
    this.layout2 = layout2;
    this.layout_2 = layout_2;
    this.rlTopCastSection = rlTopCastSection;
    this.rvMovieCast = rvMovieCast;
    this.tvLblCastAndCrews = tvLblCastAndCrews;
    this.btnViewMoreDescription = btnViewMoreDescription;
    this.clAddToFav = clAddToFav;
    this.clMovieInfo = clMovieInfo;
    this.clWatchNow = clWatchNow;
    this.clWatchTrailer = clWatchTrailer;
    this.containerTitleImage = containerTitleImage;
    this.cvMoviePoster = cvMoviePoster;
    this.guidelineLeftSide = guidelineLeftSide;
    this.guidelineRight = guidelineRight;
    this.guidelineRight2 = guidelineRight2;
    this.guidelineTop = guidelineTop;
    this.guildelineTopHidden = guildelineTopHidden;
    this.ivAddToFav = ivAddToFav;
    this.ivFavourite = ivFavourite;
    this.ivMovieBackdrop = ivMovieBackdrop;
    this.ivMoviePoster = ivMoviePoster;
    this.ivWatchNow = ivWatchNow;
    this.ivWatchTrailer = ivWatchTrailer;
    this.layout = layout;
    this.palleteOverlayView = palleteOverlayView;
    this.pbButtonRecentWatch = pbButtonRecentWatch;
    this.rvCastAndCrew = rvCastAndCrew;
    this.rvRelatedMovies = rvRelatedMovies;
    this.shimmerLayout = shimmerLayout;
    this.sliderMovieTitleImage = sliderMovieTitleImage;
    this.tvAddToFav = tvAddToFav;
    this.tvAudioQualityName = tvAudioQualityName;
    this.tvCastAndCrew = tvCastAndCrew;
    this.tvMovieDesc = tvMovieDesc;
    this.tvMovieDirector = tvMovieDirector;
    this.tvMovieDirectorTitle = tvMovieDirectorTitle;
    this.tvMovieDuration = tvMovieDuration;
    this.tvMovieGenre = tvMovieGenre;
    this.tvMovieGenreTitle = tvMovieGenreTitle;
    this.tvMovieName = tvMovieName;
    this.tvMovieRating = tvMovieRating;
    this.tvMovieReleaseDate = tvMovieReleaseDate;
    this.tvRelatedMovies = tvRelatedMovies;
    this.tvVideoQualityName = tvVideoQualityName;
    this.tvWatchNow = tvWatchNow;
    this.tvWatchTrailer = tvWatchTrailer;
    this.vBackdropShadow = vBackdropShadow;
    this.viewDialogShadow = viewDialogShadow;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
    this.viewParentTopShadow = viewParentTopShadow;
  }

  /**
   * Returns the exact root passed to bind; when inflate ran without attaching, this is the view
   * the caller still has to place.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
   * until some container adds it.
   */
  public static ActivityMoviesInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it and a null
   * parent throws NullPointerException. The inflater is never asked to attach; attaching by hand
   * here means the result is built from the inflated root in both cases, not from the parent the
   * inflater would otherwise return.
   */
  public static ActivityMoviesInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater resolve the root's layout parameters against
    // parent while leaving the tree detached.
    View root = inflater.inflate(R.layout.activity_movies_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree inflated from activity_movies_info whose root is a ConstraintLayout; the root
   * is cast to that type, so any other root throws ClassCastException. Each lookup is also cast to
   * the field's type, so a view of the wrong class under a right id throws ClassCastException, not
   * the missing-view error.
   */
  public static ActivityMoviesInfoBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below. Normal completion
    // cannot occur because the block ends with a return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both
      // btn_view_more_description and cl_add_to_fav were absent, only btn_view_more_description
      // would be reported.
      id = R.id.btn_view_more_description;
      TextView btnViewMoreDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreDescription == null) {
        break missingId;
      }

      id = R.id.cl_add_to_fav;
      ConstraintLayout clAddToFav = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAddToFav == null) {
        break missingId;
      }

      id = R.id.cl_movie_info;
      ConstraintLayout clMovieInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMovieInfo == null) {
        break missingId;
      }

      id = R.id.cl_watch_now;
      ConstraintLayout clWatchNow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWatchNow == null) {
        break missingId;
      }

      id = R.id.cl_watch_trailer;
      ConstraintLayout clWatchTrailer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWatchTrailer == null) {
        break missingId;
      }

      id = R.id.container_title_image;
      LinearLayout containerTitleImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTitleImage == null) {
        break missingId;
      }

      id = R.id.cv_movie_poster;
      CardView cvMoviePoster = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMoviePoster == null) {
        break missingId;
      }

      id = R.id.guideline_left_side;
      Guideline guidelineLeftSide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftSide == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_right_2;
      Guideline guidelineRight2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight2 == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guildeline_top_hidden;
      // No cast here, matching the plain View field.
      View guildelineTopHidden = ViewBindings.findChildViewById(rootView, id);
      if (guildelineTopHidden == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_movie_backdrop;
      ImageView ivMovieBackdrop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMovieBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.iv_watch_trailer;
      ImageView ivWatchTrailer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatchTrailer == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so there is no id assignment and no null check.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.pb_button_recent_watch;
      ProgressBar pbButtonRecentWatch = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbButtonRecentWatch == null) {
        break missingId;
      }

      id = R.id.rv_cast_and_crew;
      DpadRecyclerView rvCastAndCrew = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_related_movies;
      DpadRecyclerView rvRelatedMovies = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slider_movie_title_image;
      ImageView sliderMovieTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFav == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_cast_and_crew;
      TextView tvCastAndCrew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.tv_movie_desc;
      TextView tvMovieDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDesc == null) {
        break missingId;
      }

      id = R.id.tv_movie_director;
      TextView tvMovieDirector = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirector == null) {
        break missingId;
      }

      id = R.id.tv_movie_director_title;
      TextView tvMovieDirectorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirectorTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_duration;
      TextView tvMovieDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDuration == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre;
      TextView tvMovieGenre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieGenre == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre_title;
      TextView tvMovieGenreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieGenreTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_movie_rating;
      TextView tvMovieRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieRating == null) {
        break missingId;
      }

      id = R.id.tv_movie_release_date;
      TextView tvMovieReleaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_related_movies;
      TextView tvRelatedMovies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      id = R.id.tv_watch_trailer;
      TextView tvWatchTrailer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTrailer == null) {
        break missingId;
      }

      id = R.id.v_backdrop_shadow;
      View vBackdropShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBackdropShadow == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      id = R.id.cl_m_i_recycler_view;
      // No explicit cast is written. The generic findChildViewById infers ConstraintLayout from
      // the variable, and the type check still happens at the assignment, throwing
      // ClassCastException on a mismatch.
      ConstraintLayout clMIRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clMIRecyclerView == null) {
        break missingId;
      }

      // Same root object as layout. None of layout, layout2 or layout_2 involves a lookup, so id
      // is left unchanged by these lines.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      ConstraintLayout layout_2 = (ConstraintLayout) rootView;

      id = R.id.rl_top_cast_section;
      RelativeLayout rlTopCastSection = ViewBindings.findChildViewById(rootView, id);
      if (rlTopCastSection == null) {
        break missingId;
      }

      id = R.id.rv_movie_cast;
      DpadRecyclerView rvMovieCast = ViewBindings.findChildViewById(rootView, id);
      if (rvMovieCast == null) {
        break missingId;
      }

      id = R.id.tv_lbl_cast_and_crews;
      TextView tvLblCastAndCrews = ViewBindings.findChildViewById(rootView, id);
      if (tvLblCastAndCrews == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The positional arguments must follow the
      // constructor's parameter order exactly.
      return new ActivityMoviesInfoBinding((ConstraintLayout) rootView, btnViewMoreDescription,
          clAddToFav, clMovieInfo, clWatchNow, clWatchTrailer, containerTitleImage, cvMoviePoster,
          guidelineLeftSide, guidelineRight, guidelineRight2, guidelineTop, guildelineTopHidden,
          ivAddToFav, ivFavourite, ivMovieBackdrop, ivMoviePoster, ivWatchNow, ivWatchTrailer,
          layout, palleteOverlayView, pbButtonRecentWatch, rvCastAndCrew, rvRelatedMovies,
          shimmerLayout, sliderMovieTitleImage, tvAddToFav, tvAudioQualityName, tvCastAndCrew,
          tvMovieDesc, tvMovieDirector, tvMovieDirectorTitle, tvMovieDuration, tvMovieGenre,
          tvMovieGenreTitle, tvMovieName, tvMovieRating, tvMovieReleaseDate, tvRelatedMovies,
          tvVideoQualityName, tvWatchNow, tvWatchTrailer, vBackdropShadow, viewDialogShadow,
          viewMainShadowBottomUp, viewParentTopShadow, clMIRecyclerView, layout2, layout_2, rlTopCastSection, rvMovieCast, tvLblCastAndCrews);
    }
    // Turns the numeric id into its full resource name in package:type/entry form; for example, if
    // the tv_movie_name lookup failed, the name ends in id/tv_movie_name. getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing id only, so restoring that view in the layout may reveal the
    // next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
