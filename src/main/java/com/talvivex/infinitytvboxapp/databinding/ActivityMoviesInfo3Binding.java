/*
 * Binds the views of the activity_movies_info_3 layout to typed final fields, so callers reach
 * each one without repeated lookups. Either inflate overload turns the layout resource into a view
 * tree and hands its root to bind. bind resolves each required child by ID and passes all of them
 * to the private constructor. bind stops at the first absent ID and throws a NullPointerException
 * naming that resource, so any instance that is returned has every field set. The object only
 * holds references; the views stay owned by the hierarchy they sit in.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Holds one reference per required view. Because the constructor is private, instances are created
 * only inside this class, through bind, either directly or by way of inflate.
 */
public final class ActivityMoviesInfo3Binding {

  /**
   * The top of the bound tree, which getRoot returns. bind stores the same object again in
   * layout2, so the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, matching what bind looks up under btn_view_more_description;
   * only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnViewMoreDescription;

  @NonNull
  public final ConstraintLayout clAddToFav;

  @NonNull
  public final ConstraintLayout clMovieInfo;

  @NonNull
  public final ConstraintLayout clWatchNow;

  @NonNull
  public final ConstraintLayout clWatchTrailer;

  @NonNull
  public final LinearLayout containerTitleImage;

  @NonNull
  public final CardView cvMoviePoster;

  @NonNull
  public final Guideline guidelineLeftSide;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Declared as plain View, unlike the four Guideline fields above it, so Guideline-specific
   * methods would need a cast.
   */
  @NonNull
  public final View guildelineTopHidden;

  @NonNull
  public final ImageView ivAddToFav;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivMovieBackdrop;

  @NonNull
  public final ImageView ivMoviePoster;

  @NonNull
  public final ImageView ivWatchNow;

  @NonNull
  public final ImageView ivWatchTrailer;

  /**
   * Not filled by a child lookup: bind sets it by casting the root view, so it is identical to
   * rootView and to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final ProgressBar pbButtonRecentWatch;

  @NonNull
  public final DpadRecyclerView rvCastAndCrew;

  @NonNull
  public final DpadRecyclerView rvRelatedMovies;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ImageView sliderMovieTitleImage;

  @NonNull
  public final TextView tvAddToFav;

  @NonNull
  public final TextView tvAudioQualityName;

  @NonNull
  public final TextView tvCastAndCrew;

  @NonNull
  public final TextView tvMovieDesc;

  @NonNull
  public final TextView tvMovieDirector;

  @NonNull
  public final TextView tvMovieDirectorTitle;

  @NonNull
  public final TextView tvMovieDuration;

  @NonNull
  public final TextView tvMovieGenre;

  @NonNull
  public final TextView tvMovieGenreTitle;

  @NonNull
  public final TextView tvMovieName;

  @NonNull
  public final TextView tvMovieRating;

  @NonNull
  public final TextView tvMovieReleaseDate;

  @NonNull
  public final TextView tvRelatedMovies;

  @NonNull
  public final TextView tvVideoQualityName;

  @NonNull
  public final TextView tvWatchNow;

  @NonNull
  public final TextView tvWatchTrailer;

  @NonNull
  public final View vBackdropShadow;

  @NonNull
  public final View viewDialogShadow;

  @NonNull
  public final View viewMainShadowBottomUp;

  @NonNull
  public final View viewParentTopShadow;

  /**
   * Parameter order must match the call in bind. Many neighbouring parameters share a type, so
   * swapping two TextViews would still compile but would bind the wrong view.
   */
  private ActivityMoviesInfo3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnViewMoreDescription, @NonNull ConstraintLayout clAddToFav,
      @NonNull ConstraintLayout clMovieInfo, @NonNull ConstraintLayout clWatchNow,
      @NonNull ConstraintLayout clWatchTrailer, @NonNull LinearLayout containerTitleImage,
      @NonNull CardView cvMoviePoster, @NonNull Guideline guidelineLeftSide,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineRight2,
      @NonNull Guideline guidelineTop, @NonNull View guildelineTopHidden,
      @NonNull ImageView ivAddToFav, @NonNull ImageView ivFavourite,
      @NonNull ImageView ivMovieBackdrop, @NonNull ImageView ivMoviePoster,
      @NonNull ImageView ivWatchNow, @NonNull ImageView ivWatchTrailer,
      @NonNull ConstraintLayout layout2, @NonNull View palleteOverlayView,
      @NonNull ProgressBar pbButtonRecentWatch, @NonNull DpadRecyclerView rvCastAndCrew,
      @NonNull DpadRecyclerView rvRelatedMovies, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ImageView sliderMovieTitleImage, @NonNull TextView tvAddToFav,
      @NonNull TextView tvAudioQualityName, @NonNull TextView tvCastAndCrew,
      @NonNull TextView tvMovieDesc, @NonNull TextView tvMovieDirector,
      @NonNull TextView tvMovieDirectorTitle, @NonNull TextView tvMovieDuration,
      @NonNull TextView tvMovieGenre, @NonNull TextView tvMovieGenreTitle,
      @NonNull TextView tvMovieName, @NonNull TextView tvMovieRating,
      @NonNull TextView tvMovieReleaseDate, @NonNull TextView tvRelatedMovies,
      @NonNull TextView tvVideoQualityName, @NonNull TextView tvWatchNow,
      @NonNull TextView tvWatchTrailer, @NonNull View vBackdropShadow,
      @NonNull View viewDialogShadow, @NonNull View viewMainShadowBottomUp,
      @NonNull View viewParentTopShadow) {
    // Plain assignments with no null checks, because bind has already rejected every null before
    // calling. Nothing here sets listeners or changes the views, so constructing a binding has no
    // effect on the tree.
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
    this.layout2 = layout2;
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoviesInfo3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. That keeps the three-argument
    // overload from ever calling addView on a null parent through this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoviesInfo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent still
    // supplies LayoutParams for the root, and attaching is done separately below. With attach set
    // to true, LayoutInflater would return the parent instead of the layout's root, and bind would
    // then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_movies_info_3, parent, false);
    if (attachToParent) {
      // Happens before bind runs. If a required child turns out to be missing, the root has
      // already been added to parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoviesInfo3Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is reassigned before every lookup, so after a
    // break it names exactly the view that was absent.
    int id;
    // Labeled block: the success path returns from inside it, so control reaches the code after
    // the block only through a break on a null lookup.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if both
      // tv_movie_desc and tv_watch_now were absent, only tv_movie_desc would be reported, because
      // tv_watch_now is never searched.
      id = R.id.btn_view_more_description;
      // findChildViewById searches under rootView and returns a generic type that is inferred from
      // this assignment. A view of a different class under this ID would therefore fail with
      // ClassCastException here, not through the missingId path.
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

      // No lookup and no null check: layout2 is the root itself. If the root is not a
      // ConstraintLayout, this cast throws before any of the later lookups run.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      // This ID and the three shadow IDs near the end use camelCase resource names, unlike the
      // snake_case IDs elsewhere. Each field name follows its R constant, so renaming a resource
      // also changes the constant used here.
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

      // The two DpadRecyclerView lookups use distinct IDs, so the cast-and-crew and related-movies
      // lists are separate views, each of which must be present.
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

      // Last required lookup. Once it succeeds, every local passed to the constructor below holds
      // a view.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so each argument satisfies the
      // @NonNull field it fills. The first argument and layout2 are the same object.
      return new ActivityMoviesInfo3Binding((ConstraintLayout) rootView, btnViewMoreDescription,
          clAddToFav, clMovieInfo, clWatchNow, clWatchTrailer, containerTitleImage, cvMoviePoster,
          guidelineLeftSide, guidelineRight, guidelineRight2, guidelineTop, guildelineTopHidden,
          ivAddToFav, ivFavourite, ivMovieBackdrop, ivMoviePoster, ivWatchNow, ivWatchTrailer,
          layout2, palleteOverlayView, pbButtonRecentWatch, rvCastAndCrew, rvRelatedMovies,
          shimmerLayout, sliderMovieTitleImage, tvAddToFav, tvAudioQualityName, tvCastAndCrew,
          tvMovieDesc, tvMovieDirector, tvMovieDirectorTitle, tvMovieDuration, tvMovieGenre,
          tvMovieGenreTitle, tvMovieName, tvMovieRating, tvMovieReleaseDate, tvRelatedMovies,
          tvVideoQualityName, tvWatchNow, tvWatchTrailer, vBackdropShadow, viewDialogShadow,
          viewMainShadowBottomUp, viewParentTopShadow);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a bare integer. The id always comes from R, so the lookup refers
    // to a declared resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wraps bind must catch that type to handle a
    // layout lacking one of the required views. No partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
