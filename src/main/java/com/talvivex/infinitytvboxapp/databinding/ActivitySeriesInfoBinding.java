/*
 * Wraps the series-info screen layout: inflates R.layout.activity_series_info or accepts an
 * already inflated tree, then resolves every required child view once so callers can use typed
 * final fields instead of repeated id lookups. Both inflate overloads end in bind, which looks up
 * each id in a fixed order and stops at the first absent one, throwing with that id's resource
 * name. Only bind calls the private constructor, and only after every lookup has succeeded, so no
 * field of a returned instance is null. The root view appears four times: as getRoot, layout2,
 * layout and layout_2.
 */
package com.talvivex.infinitytvboxapp.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Instances are immutable holders of view references; they hold no state of their own beyond those
 * references and do not track whether the views are still attached.
 */
public final class ActivitySeriesInfoBinding implements ViewBinding {
   /**
    * The root passed to bind, cast to ConstraintLayout. getRoot returns it, and layout2, layout
    * and layout_2 are the same object, so changing any of them changes the root.
    */
   private final ConstraintLayout rootView;

   public final TextView btnViewMoreDescription;

   public final ConstraintLayout clAddToFav;

   public final ConstraintLayout clMovieInfo;

   public final ConstraintLayout clSeasons;

   public final ConstraintLayout clWatchNow;

   public final LinearLayout containerTitleImage;

   public final CardView cvMoviePoster;

   public final Guideline guidelineLeftSide;

   public final Guideline guidelineRight;

   public final Guideline guidelineRight2;

   public final Guideline guidelineTop;

   /**
    * Declared as a plain View, so bind accepts any view type carrying this id, and callers get
    * only the View API without a cast.
    */
   public final View guildelineTopHidden;

   public final ImageView ivAddToFav;

   public final ImageView ivFavourite;

   public final ImageView ivMovieBackdrop;

   public final ImageView ivMoviePoster;

   public final ImageView ivSeasons;

   public final ImageView ivSeasonsArrow;

   public final ImageView ivWatchNow;

   /**
    * Not a child lookup: bind fills this with the root itself.
    */
   public final ConstraintLayout layout2;

   /**
    * Typed as View, so whatever widget carries this id in the layout passes the lookup.
    */
   public final View palleteOverlayView;

   public final ProgressBar pbButtonRecentWatch;

   public final DpadRecyclerView rvCastAndCrew;

   public final DpadRecyclerView rvEpisodes;

   public final DpadRecyclerView rvRelatedSeries;

   public final ShimmerFrameLayout shimmerLayout;

   public final ImageView sliderMovieTitleImage;

   public final TextView tvAddToFav;

   public final TextView tvAudioQualityName;

   public final TextView tvCastAndCrew;

   public final TextView tvEpisodes;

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

   public final TextView tvSeasonEpisode;

   public final TextView tvSeasons;

   public final TextView tvVideoQualityName;

   public final TextView tvWatchNow;

   public final View vBackdropShadow;

   public final View viewDialogShadow;

   public final View viewMainShadowBottomUp;

   public final View viewParentTopShadow;

   public final ConstraintLayout clFavorite;

   /**
    * Also the root itself, identical to layout2 and layout_2.
    */
   public final ConstraintLayout layout;

   /**
    * A third alias of the root; despite the similar name it is not a separate view from layout2.
    */
   public final ConstraintLayout layout_2;

   public final LinearLayout llTrailerSlider;

   public final ImageView vMoviePlayBtn;

   /**
    * Typed as View, so bind accepts any view with this id; using methods of a more specific class
    * needs a cast by the caller.
    */
   public final View youTubePlayerViewTrailer;

   /**
    * Private so instances come only from bind, which guarantees each argument is non-null. A new
    * required view needs a parameter here, a field, an assignment below and a matching lookup in
    * bind.
    */
   private ActivitySeriesInfoBinding(ConstraintLayout rootView, TextView btnViewMoreDescription,
       ConstraintLayout clAddToFav, ConstraintLayout clMovieInfo, ConstraintLayout clSeasons,
       ConstraintLayout clWatchNow, LinearLayout containerTitleImage, CardView cvMoviePoster,
       Guideline guidelineLeftSide, Guideline guidelineRight, Guideline guidelineRight2,
       Guideline guidelineTop, View guildelineTopHidden, ImageView ivAddToFav, ImageView ivFavourite,
       ImageView ivMovieBackdrop, ImageView ivMoviePoster, ImageView ivSeasons,
       ImageView ivSeasonsArrow, ImageView ivWatchNow, ConstraintLayout layout2,
       View palleteOverlayView, ProgressBar pbButtonRecentWatch, DpadRecyclerView rvCastAndCrew,
       DpadRecyclerView rvEpisodes, DpadRecyclerView rvRelatedSeries,
       ShimmerFrameLayout shimmerLayout, ImageView sliderMovieTitleImage, TextView tvAddToFav,
       TextView tvAudioQualityName, TextView tvCastAndCrew, TextView tvEpisodes,
       TextView tvMovieDesc, TextView tvMovieDirector, TextView tvMovieDirectorTitle,
       TextView tvMovieDuration, TextView tvMovieGenre, TextView tvMovieGenreTitle,
       TextView tvMovieName, TextView tvMovieRating, TextView tvMovieReleaseDate,
       TextView tvRelatedMovies, TextView tvSeasonEpisode, TextView tvSeasons,
       TextView tvVideoQualityName, TextView tvWatchNow, View vBackdropShadow, View viewDialogShadow,
       View viewMainShadowBottomUp, View viewParentTopShadow,
       ConstraintLayout clFavorite,
       ConstraintLayout layout,
       ConstraintLayout layout_2,
       LinearLayout llTrailerSlider,
       ImageView vMoviePlayBtn,
       View youTubePlayerViewTrailer) {
    // The assignments follow no fixed order and each is independent, so reordering them changes
    // nothing; only leaving one out would leave a final field unassigned and fail to compile.
    this.rootView = rootView;
    this.clFavorite = clFavorite;
    this.layout = layout;
    this.layout_2 = layout_2;
    this.llTrailerSlider = llTrailerSlider;
    this.vMoviePlayBtn = vMoviePlayBtn;
    this.youTubePlayerViewTrailer = youTubePlayerViewTrailer;
    this.btnViewMoreDescription = btnViewMoreDescription;
    this.clAddToFav = clAddToFav;
    this.clMovieInfo = clMovieInfo;
    this.clSeasons = clSeasons;
    this.clWatchNow = clWatchNow;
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
    this.ivSeasons = ivSeasons;
    this.ivSeasonsArrow = ivSeasonsArrow;
    this.ivWatchNow = ivWatchNow;
    this.layout2 = layout2;
    this.palleteOverlayView = palleteOverlayView;
    this.pbButtonRecentWatch = pbButtonRecentWatch;
    this.rvCastAndCrew = rvCastAndCrew;
    this.rvEpisodes = rvEpisodes;
    this.rvRelatedSeries = rvRelatedSeries;
    this.shimmerLayout = shimmerLayout;
    this.sliderMovieTitleImage = sliderMovieTitleImage;
    this.tvAddToFav = tvAddToFav;
    this.tvAudioQualityName = tvAudioQualityName;
    this.tvCastAndCrew = tvCastAndCrew;
    this.tvEpisodes = tvEpisodes;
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
    this.tvSeasonEpisode = tvSeasonEpisode;
    this.tvSeasons = tvSeasons;
    this.tvVideoQualityName = tvVideoQualityName;
    this.tvWatchNow = tvWatchNow;
    this.vBackdropShadow = vBackdropShadow;
    this.viewDialogShadow = viewDialogShadow;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
    this.viewParentTopShadow = viewParentTopShadow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
   * the caller decides where the returned root goes, for example by passing getRoot to
   * setContentView.
   */
  public static ActivitySeriesInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation; attachment is done separately below.
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  public static ActivitySeriesInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment so the returned root is the layout's own root,
    // not the parent, which bind needs because it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_series_info, parent, false);
    if (attachToParent) {
      // Adding the view before bind means the tree is already attached when lookups run; lookups
      // only search below root, so attachment does not change their result.
      parent.addView(root);
    }
    // Binding after inflation means a layout missing a required id fails here, at creation, rather
    // than later when a field is used.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the cast at the layout2 step throws a
   * ClassCastException. A missing id is reported only if it comes earlier in the lookup order than
   * that cast or another missing id; later ids are never checked once one fails.
   */
  public static ActivitySeriesInfoBinding bind(View rootView) {
    // The id of the first required child that is missing is reported in the exception.
    int id;
    // Every null check breaks out of this labeled block; falling out skips the return and reaches
    // the exception code, with id still holding the lookup that failed.
    missingId: {
      // id is updated before each lookup so the value left at a break names the failing view. For
      // example, if btn_view_more_description exists but cl_add_to_fav does not, the second check
      // breaks with id equal to R.id.cl_add_to_fav and the message names that entry.
      id = R.id.btn_view_more_description;
      // findChildViewById searches the views below rootView, not rootView itself, which is why the
      // root aliases are taken by cast instead of by lookup.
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

      id = R.id.cl_seasons;
      ConstraintLayout clSeasons = ViewBindings.findChildViewById(rootView, id);
      if (clSeasons == null) {
        break missingId;
      }

      id = R.id.cl_watch_now;
      ConstraintLayout clWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (clWatchNow == null) {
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
      // Looked up as a plain View, so this check only proves the id exists, not that it is a
      // guideline.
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

      id = R.id.iv_seasons;
      ImageView ivSeasons = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasons == null) {
        break missingId;
      }

      id = R.id.iv_seasons_arrow;
      ImageView ivSeasonsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonsArrow == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      // No lookup and no null check: the root is simply cast. A non-ConstraintLayout root fails
      // here with a ClassCastException, after the first seventeen lookups have passed.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      // Each lookup is a generic call whose return type is inferred from the local variable, so a
      // view of a different class with this id would fail with a ClassCastException rather than
      // the missing-view message.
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
      // The three DpadRecyclerView lookups come next; their adapters and layout managers are not
      // touched here, only the references are captured.
      DpadRecyclerView rvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      DpadRecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_related_series;
      DpadRecyclerView rvRelatedSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedSeries == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // The shimmer container is captured like any other view; starting or stopping its animation
      // is left to the caller.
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

      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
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

      id = R.id.tv_season_episode;
      TextView tvSeasonEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonEpisode == null) {
        break missingId;
      }

      id = R.id.tv_seasons;
      TextView tvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasons == null) {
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

      id = R.id.cl_favorite;
      // cl_favorite is checked after all earlier ids, so if both it and an earlier view are
      // missing, only the earlier one is reported.
      ConstraintLayout clFavorite = ViewBindings.findChildViewById(rootView, id);
      if (clFavorite == null) {
        break missingId;
      }

      // Same root object as layout2; neither alias can be null because the root was already cast
      // successfully.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      ConstraintLayout layout_2 = (ConstraintLayout) rootView;

      id = R.id.ll_trailer_slider;
      LinearLayout llTrailerSlider = ViewBindings.findChildViewById(rootView, id);
      if (llTrailerSlider == null) {
        break missingId;
      }

      id = R.id.v_movie_play_btn;
      ImageView vMoviePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (vMoviePlayBtn == null) {
        break missingId;
      }

      id = R.id.you_tube_player_view_trailer;
      // Last required lookup; passing it means every required view was found.
      View youTubePlayerViewTrailer = ViewBindings.findChildViewById(rootView, id);
      if (youTubePlayerViewTrailer == null) {
        break missingId;
      }

      // Reached only when no check broke out, so every argument is non-null. The argument order
      // must match the constructor's parameter order, since several neighbours share a type and a
      // swap would still compile but bind the wrong view.
      return new ActivitySeriesInfoBinding((ConstraintLayout) rootView, btnViewMoreDescription,
          clAddToFav, clMovieInfo, clSeasons, clWatchNow, containerTitleImage, cvMoviePoster,
          guidelineLeftSide, guidelineRight, guidelineRight2, guidelineTop, guildelineTopHidden,
          ivAddToFav, ivFavourite, ivMovieBackdrop, ivMoviePoster, ivSeasons, ivSeasonsArrow,
          ivWatchNow, layout2, palleteOverlayView, pbButtonRecentWatch, rvCastAndCrew, rvEpisodes,
          rvRelatedSeries, shimmerLayout, sliderMovieTitleImage, tvAddToFav, tvAudioQualityName,
          tvCastAndCrew, tvEpisodes, tvMovieDesc, tvMovieDirector, tvMovieDirectorTitle,
          tvMovieDuration, tvMovieGenre, tvMovieGenreTitle, tvMovieName, tvMovieRating,
          tvMovieReleaseDate, tvRelatedMovies, tvSeasonEpisode, tvSeasons, tvVideoQualityName,
          tvWatchNow, vBackdropShadow, viewDialogShadow, viewMainShadowBottomUp, viewParentTopShadow, clFavorite, layout, layout_2, llTrailerSlider, vMoviePlayBtn, youTubePlayerViewTrailer);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced; code catching it by
    // type should expect it to mean a layout without a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
