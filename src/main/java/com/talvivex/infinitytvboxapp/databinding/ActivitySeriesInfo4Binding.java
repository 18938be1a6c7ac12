/*
 * Holds typed references to the views of the activity_series_info_4 layout, so screen code can
 * reach each widget without repeated ID lookups. An instance comes from one of the inflate
 * methods, which inflate the layout and optionally attach it to a parent before handing the root
 * to bind, or from calling bind directly on a view already inflated elsewhere. bind finds each
 * required child by resource ID in a fixed order and passes them all to the private constructor,
 * which stores them in final fields. If any lookup finds nothing, bind throws a
 * NullPointerException naming that ID instead of returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class ActivitySeriesInfo4Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before this field
   * is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnViewMoreDescription;

  @NonNull
  public final ConstraintLayout clAddToFav;

  @NonNull
  public final ConstraintLayout clMovieInfo;

  @NonNull
  public final ConstraintLayout clSeasons;

  @NonNull
  public final ConstraintLayout clWatchNow;

  @NonNull
  public final LinearLayout containerTitleImage;

  @NonNull
  public final CardView cvMoviePoster;

  /**
   * Guidelines are ConstraintLayout helper views used only as anchors, yet bind still treats each
   * as required, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeftSide;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivAddToFav;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivMovieBackdrop;

  @NonNull
  public final ImageView ivMoviePoster;

  @NonNull
  public final ImageView ivSeasons;

  @NonNull
  public final ImageView ivSeasonsArrow;

  @NonNull
  public final ImageView ivWatchNow;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root rather than by a
   * child lookup, so this field can never be the cause of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final ProgressBar pbButtonRecentWatch;

  /**
   * DpadRecyclerView comes from the imported dpadrecyclerview library, a RecyclerView subclass
   * built for directional-pad focus movement; adapters and layout setup are left to the caller.
   */
  @NonNull
  public final DpadRecyclerView rvCastAndCrew;

  @NonNull
  public final DpadRecyclerView rvEpisodes;

  @NonNull
  public final DpadRecyclerView rvRelatedMovies;

  /**
   * ShimmerFrameLayout from the Facebook shimmer library is a FrameLayout that can animate a
   * shimmer over its children; the binding only holds the reference and starts nothing.
   */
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
  public final TextView tvEpisodes;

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
  public final TextView tvSeasonEpisode;

  @NonNull
  public final TextView tvSeasons;

  @NonNull
  public final TextView tvVideoQualityName;

  @NonNull
  public final TextView tvWatchNow;

  /**
   * Declared as plain View, so only the base View API is reachable here; code needing a more
   * specific type must cast.
   */
  @NonNull
  public final View vBackdropShadow;

  @NonNull
  public final View viewDialogShadow;

  @NonNull
  public final View viewMainShadowBottomUp;

  @NonNull
  public final View viewParentTopShadow;

  /**
   * Private, so bind is the only way to create an instance, which guarantees every field was
   * checked non-null before construction; every field is final and assigned exactly once here.
   */
  private ActivitySeriesInfo4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnViewMoreDescription, @NonNull ConstraintLayout clAddToFav,
      @NonNull ConstraintLayout clMovieInfo, @NonNull ConstraintLayout clSeasons,
      @NonNull ConstraintLayout clWatchNow, @NonNull LinearLayout containerTitleImage,
      @NonNull CardView cvMoviePoster, @NonNull Guideline guidelineLeftSide,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineRight2,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivAddToFav, @NonNull ImageView ivFavourite,
      @NonNull ImageView ivMovieBackdrop, @NonNull ImageView ivMoviePoster,
      @NonNull ImageView ivSeasons, @NonNull ImageView ivSeasonsArrow, @NonNull ImageView ivWatchNow,
      @NonNull ConstraintLayout layout2, @NonNull View palleteOverlayView,
      @NonNull ProgressBar pbButtonRecentWatch, @NonNull DpadRecyclerView rvCastAndCrew,
      @NonNull DpadRecyclerView rvEpisodes, @NonNull DpadRecyclerView rvRelatedMovies,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ImageView sliderMovieTitleImage,
      @NonNull TextView tvAddToFav, @NonNull TextView tvAudioQualityName,
      @NonNull TextView tvCastAndCrew, @NonNull TextView tvEpisodes, @NonNull TextView tvMovieDesc,
      @NonNull TextView tvMovieDirector, @NonNull TextView tvMovieDirectorTitle,
      @NonNull TextView tvMovieDuration, @NonNull TextView tvMovieGenre,
      @NonNull TextView tvMovieGenreTitle, @NonNull TextView tvMovieName,
      @NonNull TextView tvMovieRating, @NonNull TextView tvMovieReleaseDate,
      @NonNull TextView tvRelatedMovies, @NonNull TextView tvSeasonEpisode,
      @NonNull TextView tvSeasons, @NonNull TextView tvVideoQualityName,
      @NonNull TextView tvWatchNow, @NonNull View vBackdropShadow, @NonNull View viewDialogShadow,
      @NonNull View viewMainShadowBottomUp, @NonNull View viewParentTopShadow) {
    this.rootView = rootView;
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
    this.rvRelatedMovies = rvRelatedMovies;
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

  /**
   * Returns the root passed to the constructor, the same object as layout2; the binding does not
   * detach or reparent it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater ignores the root element's
   * layout_ attributes; the caller typically hands the result's root to setContentView or similar.
   */
  @NonNull
  public static ActivitySeriesInfo4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout parameters for the inflated root; attachToParent
   * controls only whether the root is then added to that parent.
   */
  @NonNull
  public static ActivitySeriesInfo4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still passing parent lets LayoutInflater build layout params from
    // the parent without attaching, so the root returned is always the layout's own root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_series_info_4, parent, false);
    // When attachToParent is true the parent is dereferenced directly, so callers passing true
    // must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a missing child still throws after the root has been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches the layout, not only one produced by inflate; each
   * lookup overwrites id, so after a failed check id holds exactly the ID that was not found.
   */
  @NonNull
  public static ActivitySeriesInfo4Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: every failed check breaks out of it, skipping the return and falling through
    // to the exception below; reaching the end of the block without a break means all lookups
    // succeeded.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one in this
      // sequence is reported; for example, if both cl_seasons and tv_movie_name are absent, the
      // error names cl_seasons.
      id = R.id.btn_view_more_description;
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

      // findChildViewById returns the match already typed to the local's declared type, so an ID
      // that exists but belongs to an incompatible widget class fails with ClassCastException at
      // this assignment rather than with the missing-view error.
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

      // findChildViewById searches beneath the root rather than the root itself, so the root's own
      // ID cannot be found that way; the root is cast instead, and id is left unchanged because
      // this step cannot fail with a null.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      // Resource names here mix camelCase and snake_case; the IDs must match the layout exactly as
      // written, since R.id constants are derived from those names.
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

      // The three DpadRecyclerView lookups succeed only when the layout declares that class, or a
      // subclass, at these IDs.
      id = R.id.rv_cast_and_crew;
      DpadRecyclerView rvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      DpadRecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_related_movies;
      DpadRecyclerView rvRelatedMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedMovies == null) {
        break missingId;
      }

      // The shimmer container is looked up like any other child; if it wraps other bound views,
      // those are still found because the search descends into nested groups.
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

      // Order of these final TextView lookups matters only for which ID is reported first when
      // several are missing; it has no effect on a successful bind.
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

      // Last required lookup; passing this check means all forty-eight child and root references
      // are non-null and ready for the constructor.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, so rootView and layout2 end up
      // referring to the same object.
      return new ActivitySeriesInfo4Binding((ConstraintLayout) rootView, btnViewMoreDescription,
          clAddToFav, clMovieInfo, clSeasons, clWatchNow, containerTitleImage, cvMoviePoster,
          guidelineLeftSide, guidelineRight, guidelineRight2, guidelineTop, ivAddToFav, ivFavourite,
          ivMovieBackdrop, ivMoviePoster, ivSeasons, ivSeasonsArrow, ivWatchNow, layout2,
          palleteOverlayView, pbButtonRecentWatch, rvCastAndCrew, rvEpisodes, rvRelatedMovies,
          shimmerLayout, sliderMovieTitleImage, tvAddToFav, tvAudioQualityName, tvCastAndCrew,
          tvEpisodes, tvMovieDesc, tvMovieDirector, tvMovieDirectorTitle, tvMovieDuration,
          tvMovieGenre, tvMovieGenreTitle, tvMovieName, tvMovieRating, tvMovieReleaseDate,
          tvRelatedMovies, tvSeasonEpisode, tvSeasons, tvVideoQualityName, tvWatchNow,
          vBackdropShadow, viewDialogShadow, viewMainShadowBottomUp, viewParentTopShadow);
    }
    // Converts the numeric ID kept from the failed step into its full resource name, in the form
    // package:id/entry, for example ending in id/cl_seasons when that view was missing.
    // getResourceName throws Resources.NotFoundException if the ID is unknown to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a binding
    // with absent views; the message is the fixed prefix followed by the resource name from the
    // line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
