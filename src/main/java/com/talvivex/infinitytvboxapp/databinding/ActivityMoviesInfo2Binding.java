/*
 * Holds typed references to the views of the activity_movies_info_2 layout so callers can reach
 * each one through a field instead of searching the tree by id. Control runs from inflate, which
 * inflates the layout and may attach it to a parent, into bind. bind looks up each required child
 * id under the root in a fixed order and stops at the first one not found, throwing with that id's
 * resource name. Only when every lookup succeeds does the private constructor store the references
 * in final fields. getRoot and the layout field then return the same root ConstraintLayout.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * which only bind calls, so a binding cannot exist with any of its view fields left null.
 */
public final class ActivityMoviesInfo2Binding {
  /**
   * The root view of this binding.
   */
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view carrying id btn_view_more_description must be a TextView
   * or a subclass; any other type makes the assignment in bind throw ClassCastException.
   */
  public final TextView btnViewMoreDescription;

  public final ConstraintLayout clAddToFav;

  public final ConstraintLayout clMovieInfo;

  public final ConstraintLayout clWatchNow;

  public final ConstraintLayout clWatchTrailer;

  public final LinearLayout containerTitleImage;

  public final CardView cvMoviePoster;

  /**
   * Guideline fields are found through the same child lookup as ordinary views, so each guideline
   * id must sit inside the root's tree like any other required view.
   */
  public final Guideline guidelineLeftSide;

  public final Guideline guidelineRight;

  public final Guideline guidelineRight2;

  public final Guideline guidelineTop;

  /**
   * Typed as plain View rather than Guideline, so only View methods are reachable through this
   * field whatever class the layout uses for it.
   */
  public final View guildelineTopHidden;

  public final ImageView ivAddToFav;

  public final ImageView ivFavourite;

  public final ImageView ivMovieBackdrop;

  public final ImageView ivMoviePoster;

  public final ImageView ivWatchNow;

  public final ImageView ivWatchTrailer;

  /**
   * Holds the root itself, not a child found by id; it is the same object that getRoot returns.
   */
  public final ConstraintLayout layout;

  /**
   * A plain View reference; like every field it is required, so removing this id from the layout
   * makes bind throw.
   */
  public final View palleteOverlayView;

  public final ProgressBar pbButtonRecentWatch;

  /**
   * Both DpadRecyclerView fields come from the com.rubensousa.dpadrecyclerview library, so the
   * layout must declare those ids with that class or a subclass.
   */
  public final DpadRecyclerView rvCastAndCrew;

  public final DpadRecyclerView rvRelatedMovies;

  /**
   * The shimmer container is found by id like the others; its type comes from the
   * com.facebook.shimmer library imported above.
   */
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

  /**
   * Takes the root plus one argument per field, in declaration order; many neighbouring parameters
   * share a type, so a call that swaps two TextViews would still compile but wire the wrong views.
   */
  private ActivityMoviesInfo2Binding(ConstraintLayout rootView,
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
      View viewParentTopShadow) {
    // The root is kept in its own private field and also passed again as the public layout
    // argument; both end up pointing at one object.
    this.rootView = rootView;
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
   * Returns the ConstraintLayout that bind received, which an activity would pass to
   * setContentView; it is never null for a constructed binding.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot build
   * layout params for the root, so layout_ attributes on the root element are not applied until
   * the view is added somewhere.
   */
  public static ActivityMoviesInfo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or parent.addView throws
   * NullPointerException; a non-null parent with false still supplies layout params but leaves the
   * view detached.
   */
  public static ActivityMoviesInfo2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it returns the inflated root itself; with true,
    // LayoutInflater returns the parent instead, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_movies_info_2, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same result as letting the inflater attach,
      // while keeping the inflated root for bind.
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflate throws as well; when attachToParent was true,
    // the view has already been added to the parent by that point.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, not only one that inflate produced; the
   * root must be a ConstraintLayout, because it is cast to one. Either a full binding comes back
   * or an exception is thrown, never a partial binding.
   */
  public static ActivityMoviesInfo2Binding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed check jump straight past the constructor call to the
    // error path, with id still set to the last id tried.
    missingId: {
      // Lookup order decides which id is reported when several are missing: if both cl_add_to_fav
      // and tv_movie_name are absent, the error names cl_add_to_fav because it is checked first.
      id = R.id.btn_view_more_description;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches; a match of the wrong class fails with ClassCastException at this assignment
      // rather than reaching the error path.
      TextView btnViewMoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreDescription == null) {
        break missingId;
      }

      id = R.id.cl_add_to_fav;
      ConstraintLayout clAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (clAddToFav == null) {
        break missingId;
      }

      id = R.id.cl_movie_info;
      ConstraintLayout clMovieInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMovieInfo == null) {
        break missingId;
      }

      id = R.id.cl_watch_now;
      ConstraintLayout clWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (clWatchNow == null) {
        break missingId;
      }

      id = R.id.cl_watch_trailer;
      ConstraintLayout clWatchTrailer = ViewBindings.findChildViewById(rootView, id);
      if (clWatchTrailer == null) {
        break missingId;
      }

      id = R.id.container_title_image;
      LinearLayout containerTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleImage == null) {
        break missingId;
      }

      id = R.id.cv_movie_poster;
      CardView cvMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (cvMoviePoster == null) {
        break missingId;
      }

      id = R.id.guideline_left_side;
      Guideline guidelineLeftSide = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftSide == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_right_2;
      Guideline guidelineRight2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight2 == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guildeline_top_hidden;
      View guildelineTopHidden = ViewBindings.findChildViewById(rootView, id);
      if (guildelineTopHidden == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_movie_backdrop;
      ImageView ivMovieBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivMovieBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.iv_watch_trailer;
      ImageView ivWatchTrailer = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchTrailer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no null check; if the root is not a
      // ConstraintLayout this throws ClassCastException here, after the earlier lookups have
      // already passed.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Lookups resume after the root cast; id still holds iv_watch_trailer from the last check
      // until it is overwritten here.
      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.pb_button_recent_watch;
      ProgressBar pbButtonRecentWatch = ViewBindings.findChildViewById(rootView, id);
      if (pbButtonRecentWatch == null) {
        break missingId;
      }

      id = R.id.rv_cast_and_crew;
      DpadRecyclerView rvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_related_movies;
      DpadRecyclerView rvRelatedMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedMovies == null) {
        break missingId;
      }

      // A failure here reports shimmer_layout only if every earlier id in the sequence was found.
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slider_movie_title_image;
      ImageView sliderMovieTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFav == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_cast_and_crew;
      TextView tvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
      if (tvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.tv_movie_desc;
      TextView tvMovieDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDesc == null) {
        break missingId;
      }

      id = R.id.tv_movie_director;
      TextView tvMovieDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirector == null) {
        break missingId;
      }

      id = R.id.tv_movie_director_title;
      TextView tvMovieDirectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirectorTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_duration;
      TextView tvMovieDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDuration == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre;
      TextView tvMovieGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieGenre == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre_title;
      TextView tvMovieGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieGenreTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_movie_rating;
      TextView tvMovieRating = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieRating == null) {
        break missingId;
      }

      id = R.id.tv_movie_release_date;
      TextView tvMovieReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_related_movies;
      TextView tvRelatedMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      id = R.id.tv_watch_trailer;
      TextView tvWatchTrailer = ViewBindings.findChildViewById(rootView, id);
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

      // Last required lookup; passing this check means every id checked in the block was found.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // Reached only when no check broke out of the block. Arguments follow the constructor's
      // parameter order exactly, and layout and the cast rootView are the same object passed
      // twice.
      return new ActivityMoviesInfo2Binding((ConstraintLayout) rootView, btnViewMoreDescription,
          clAddToFav, clMovieInfo, clWatchNow, clWatchTrailer, containerTitleImage, cvMoviePoster,
          guidelineLeftSide, guidelineRight, guidelineRight2, guidelineTop, guildelineTopHidden,
          ivAddToFav, ivFavourite, ivMovieBackdrop, ivMoviePoster, ivWatchNow, ivWatchTrailer,
          layout, palleteOverlayView, pbButtonRecentWatch, rvCastAndCrew, rvRelatedMovies,
          shimmerLayout, sliderMovieTitleImage, tvAddToFav, tvAudioQualityName, tvCastAndCrew,
          tvMovieDesc, tvMovieDirector, tvMovieDirectorTitle, tvMovieDuration, tvMovieGenre,
          tvMovieGenreTitle, tvMovieName, tvMovieRating, tvMovieReleaseDate, tvRelatedMovies,
          tvVideoQualityName, tvWatchNow, tvWatchTrailer, vBackdropShadow, viewDialogShadow,
          viewMainShadowBottomUp, viewParentTopShadow);
    }
    // Runs only after a break, so id holds a real layout id, and getResourceName turns it into a
    // package:type/entry name. For example, a missing tv_movie_name gives a name ending in
    // id/tv_movie_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a binding obtained from bind or
    // inflate never needs a null check; the message carries the resolved id name for tracing which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
