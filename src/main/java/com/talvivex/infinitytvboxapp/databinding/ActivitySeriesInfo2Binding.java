/*
 * Gives typed access to the views of the activity_series_info_2 layout, whose root is a
 * ConstraintLayout, so callers look each one up once instead of searching the tree repeatedly. The
 * one-argument inflate delegates to the three-argument inflate, which inflates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child ID
 * in a fixed order and either builds the binding through the private constructor or throws, naming
 * the first ID it could not find. Each reference is final and set once, so a binding stays tied to
 * the root it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * An instance exists only after every lookup in bind has succeeded, so each public field is
 * guaranteed non-null and refers to a descendant of the root, or, in the case of layout2, to the
 * root itself.
 */
public final class ActivitySeriesInfo2Binding {
  /**
   * Kept private and exposed through getRoot; bind passes the same object here and to layout2, so
   * both name one view.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Despite the btn prefix, this is looked up and typed as a plain TextView, so only TextView
   * methods are available on it.
   */
  @NonNull
  public final TextView btnViewMoreDescription;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAddToFav;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMovieInfo;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSeasons;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clWatchNow;

  @NonNull
  public final LinearLayout containerTitleImage;

  @NonNull
  public final CardView cvMoviePoster;

  /**
   * The Guideline fields are layout anchors inside the ConstraintLayout; they are bound like any
   * other view, so removing one from the XML makes bind throw.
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
   * Unlike the other fields this is not a child lookup: bind casts the root to fill it, so it is
   * identical to getRoot().
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layout2;

  /**
   * Field name keeps the layout's own ID spelling, palleteOverlayView, since bind looks it up by
   * R.id.palleteOverlayView.
   */
  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final ProgressBar pbButtonRecentWatch;

  /**
   * The three DpadRecyclerView fields come from the rubensousa dpadrecyclerview library and are
   * bound by ID exactly like the plain views.
   */
  @NonNull
  public final DpadRecyclerView rvCastAndCrew;

  @NonNull
  public final DpadRecyclerView rvEpisodes;

  @NonNull
  public final DpadRecyclerView rvRelatedMovies;

  /**
   * ShimmerFrameLayout is the Facebook shimmer container; it is bound as one view, and any
   * children it has are reached through it or through their own fields.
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

  @NonNull
  public final View vBackdropShadow;

  /**
   * The four shadow and overlay Views are typed as plain View, so bind accepts any view class
   * under those IDs.
   */
  @NonNull
  public final View viewDialogShadow;

  @NonNull
  public final View viewMainShadowBottomUp;

  @NonNull
  public final View viewParentTopShadow;

  /**
   * Only bind calls this, passing arguments by position; many neighbouring parameters share a type
   * such as TextView, so swapping two in the call would still compile but wire the wrong views to
   * the fields.
   */
  private ActivitySeriesInfo2Binding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull TextView btnViewMoreDescription,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clAddToFav,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clMovieInfo,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clSeasons,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clWatchNow,
      @NonNull LinearLayout containerTitleImage, @NonNull CardView cvMoviePoster,
      @NonNull Guideline guidelineLeftSide, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRight2, @NonNull Guideline guidelineTop,
      @NonNull ImageView ivAddToFav, @NonNull ImageView ivFavourite,
      @NonNull ImageView ivMovieBackdrop, @NonNull ImageView ivMoviePoster,
      @NonNull ImageView ivSeasons, @NonNull ImageView ivSeasonsArrow,
      @NonNull ImageView ivWatchNow,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout layout2,
      @NonNull View palleteOverlayView, @NonNull ProgressBar pbButtonRecentWatch,
      @NonNull DpadRecyclerView rvCastAndCrew, @NonNull DpadRecyclerView rvEpisodes,
      @NonNull DpadRecyclerView rvRelatedMovies, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ImageView sliderMovieTitleImage, @NonNull TextView tvAddToFav,
      @NonNull TextView tvAudioQualityName, @NonNull TextView tvCastAndCrew,
      @NonNull TextView tvEpisodes, @NonNull TextView tvMovieDesc,
      @NonNull TextView tvMovieDirector, @NonNull TextView tvMovieDirectorTitle,
      @NonNull TextView tvMovieDuration, @NonNull TextView tvMovieGenre,
      @NonNull TextView tvMovieGenreTitle, @NonNull TextView tvMovieName,
      @NonNull TextView tvMovieRating, @NonNull TextView tvMovieReleaseDate,
      @NonNull TextView tvRelatedMovies, @NonNull TextView tvSeasonEpisode,
      @NonNull TextView tvSeasons, @NonNull TextView tvVideoQualityName,
      @NonNull TextView tvWatchNow, @NonNull View vBackdropShadow, @NonNull View viewDialogShadow,
      @NonNull View viewMainShadowBottomUp, @NonNull View viewParentTopShadow) {
    // Plain one-to-one assignment; no validation happens here because bind has already rejected
    // null lookups before calling.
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
   * Returns the view that inflate produced or that a caller gave to bind; this is the object to
   * attach to a window or parent.
   */
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root has no parent and the caller is
   * responsible for attaching it.
   */
  @NonNull
  public static ActivitySeriesInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false even when attaching is requested; with true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong tree. Passing the parent still lets the inflater build layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_series_info_2, parent, false);
    // Attaching is done by hand after inflation so that root stays the layout's own top view.
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing-view failure leaves the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static ActivitySeriesInfo2Binding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labelled block: each failed lookup breaks out, skipping the return and falling through to
    // the exception below.
    missingId: {
      id = R.id.btn_view_more_description;
      // findChildViewById searches the root's descendants for the ID and returns null if none
      // matches; its result is cast to the variable's type, so a view of another class under this
      // ID fails with ClassCastException at the assignment rather than a missing-ID error.
      TextView btnViewMoreDescription = ViewBindings.findChildViewById(rootView, id);
      // Each lookup is checked immediately, so the first absent ID in this order is the one
      // reported; for example, if cl_seasons is absent, the first three lookups succeed, id is set
      // to R.id.cl_seasons, and the break reports that name.
      if (btnViewMoreDescription == null) {
        break missingId;
      }

      id = R.id.cl_add_to_fav;
      androidx.constraintlayout.widget.ConstraintLayout clAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (clAddToFav == null) {
        break missingId;
      }

      id = R.id.cl_movie_info;
      androidx.constraintlayout.widget.ConstraintLayout clMovieInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMovieInfo == null) {
        break missingId;
      }

      id = R.id.cl_seasons;
      androidx.constraintlayout.widget.ConstraintLayout clSeasons = ViewBindings.findChildViewById(rootView, id);
      if (clSeasons == null) {
        break missingId;
      }

      id = R.id.cl_watch_now;
      androidx.constraintlayout.widget.ConstraintLayout clWatchNow = ViewBindings.findChildViewById(rootView, id);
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

      // No lookup and no null check here: the root itself is cast, and a root that is not a
      // ConstraintLayout throws ClassCastException at this line; id is not updated, so it still
      // holds R.id.iv_watch_now.
      androidx.constraintlayout.widget.ConstraintLayout layout2 = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      // Lookups resume with the remaining children in the same check-and-break pattern, so all of
      // them are required.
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

      // The list views are only located here; adapters and layout managers are left for the
      // calling code to set.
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

      // Found like any other child; later lookups still search the whole tree, so views inside
      // this container can be bound directly by their own IDs.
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

      id = R.id.tv_watch_now;
      TextView tvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      // The remaining views, up to viewParentTopShadow, are plain Views, so any view class placed
      // under these IDs passes the lookup.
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

      // Last required lookup; reaching the return below means every lookup in this block returned
      // non-null.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // layout2 is passed twice, once as the private root and once as the public layout2 field,
      // which is why the two always name one object.
      return new ActivitySeriesInfo2Binding(layout2,
          btnViewMoreDescription, clAddToFav, clMovieInfo, clSeasons, clWatchNow,
          containerTitleImage, cvMoviePoster, guidelineLeftSide, guidelineRight, guidelineRight2,
          guidelineTop, ivAddToFav, ivFavourite, ivMovieBackdrop, ivMoviePoster, ivSeasons,
          ivSeasonsArrow, ivWatchNow, layout2, palleteOverlayView, pbButtonRecentWatch,
          rvCastAndCrew, rvEpisodes, rvRelatedMovies, shimmerLayout, sliderMovieTitleImage,
          tvAddToFav, tvAudioQualityName, tvCastAndCrew, tvEpisodes, tvMovieDesc, tvMovieDirector,
          tvMovieDirectorTitle, tvMovieDuration, tvMovieGenre, tvMovieGenreTitle, tvMovieName,
          tvMovieRating, tvMovieReleaseDate, tvRelatedMovies, tvSeasonEpisode, tvSeasons,
          tvVideoQualityName, tvWatchNow, vBackdropShadow, viewDialogShadow, viewMainShadowBottomUp,
          viewParentTopShadow);
    }
    // Reached only through a break, so id holds a real layout ID; getResourceName turns it into a
    // readable name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying the resource name, so the
    // failure names the layout entry rather than surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
