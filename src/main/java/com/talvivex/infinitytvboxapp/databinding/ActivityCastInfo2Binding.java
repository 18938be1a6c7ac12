/*
 * Wraps an inflated cast-info screen layout so callers can reach its named child views through
 * final fields instead of repeated lookups. Callers either inflate the layout through one of the
 * inflate overloads, which pass the new root to bind, or call bind directly on a view tree they
 * already hold. bind resolves every required child by resource ID in a fixed order, stops at the
 * first one that comes back null and reports it, and calls the private constructor only when all
 * are present. The resulting object holds no state besides these references, so each field is
 * exactly the view bind found when it ran.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Instances come only from bind, since the constructor is private, so every public field has
 * passed a null check before being stored, except layout, which is the root itself.
 */
public final class ActivityCastInfo2Binding {
  /**
   * The top of the bound tree, returned by getRoot; it is the same object as the public layout
   * field, because bind passes one reference under both names.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddToFav;

  @NonNull
  public final ConstraintLayout clMovieInfo;

  @NonNull
  public final ConstraintLayout clViewMore;

  @NonNull
  public final LinearLayout containerTitleImage;

  @NonNull
  public final CardView cvMoviePoster;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottomShadow;

  @NonNull
  public final Guideline guidelineLeftSide;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineTopOuter;

  /**
   * Held as a plain View rather than a Guideline, matching what bind assigns without a cast, so
   * callers get no Guideline-specific methods from it.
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
  public final ImageView ivWatchTrailer;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final DpadRecyclerView rvMainContent;

  /**
   * Two separate shimmer containers are held, and bind requires both IDs, so a layout that keeps
   * only one of them fails to bind.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutRelatedMoviesSeries;

  @NonNull
  public final ImageView sliderMovieTitleImage;

  @NonNull
  public final TextView tvAddToFav;

  @NonNull
  public final TextView tvBioTitle;

  @NonNull
  public final TextView tvBirthPlace;

  @NonNull
  public final TextView tvBirthPlaceTitle;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvKnownFor;

  @NonNull
  public final TextView tvKnownForTitle;

  @NonNull
  public final TextView tvMovieDesc;

  @NonNull
  public final TextView tvMovieName;

  @NonNull
  public final TextView tvMovieRating;

  @NonNull
  public final TextView tvViewMore;

  @NonNull
  public final View vBackdropShadow;

  @NonNull
  public final View viewDialogShadow;

  @NonNull
  public final View viewMainShadowBottomUp;

  @NonNull
  public final View viewParentTopShadow;

  /**
   * Stores each view already resolved by bind without further checks; the argument order must
   * match the call in bind exactly, since many parameters share a type and a swap would compile
   * yet bind the wrong views.
   */
  private ActivityCastInfo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddToFav, @NonNull ConstraintLayout clMovieInfo,
      @NonNull ConstraintLayout clViewMore, @NonNull LinearLayout containerTitleImage,
      @NonNull CardView cvMoviePoster, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineBottomShadow, @NonNull Guideline guidelineLeftSide,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineRight2,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineTopOuter,
      @NonNull View guildelineTopHidden, @NonNull ImageView ivAddToFav,
      @NonNull ImageView ivFavourite, @NonNull ImageView ivMovieBackdrop,
      @NonNull ImageView ivMoviePoster, @NonNull ImageView ivWatchTrailer,
      @NonNull ConstraintLayout layout, @NonNull View palleteOverlayView,
      @NonNull DpadRecyclerView rvMainContent, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ShimmerFrameLayout shimmerLayoutRelatedMoviesSeries,
      @NonNull ImageView sliderMovieTitleImage, @NonNull TextView tvAddToFav,
      @NonNull TextView tvBioTitle, @NonNull TextView tvBirthPlace,
      @NonNull TextView tvBirthPlaceTitle, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayTitle, @NonNull TextView tvKnownFor,
      @NonNull TextView tvKnownForTitle, @NonNull TextView tvMovieDesc,
      @NonNull TextView tvMovieName, @NonNull TextView tvMovieRating,
      @NonNull TextView tvViewMore, @NonNull View vBackdropShadow, @NonNull View viewDialogShadow,
      @NonNull View viewMainShadowBottomUp, @NonNull View viewParentTopShadow) {
    this.rootView = rootView;
    this.clAddToFav = clAddToFav;
    this.clMovieInfo = clMovieInfo;
    this.clViewMore = clViewMore;
    this.containerTitleImage = containerTitleImage;
    this.cvMoviePoster = cvMoviePoster;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottomShadow = guidelineBottomShadow;
    this.guidelineLeftSide = guidelineLeftSide;
    this.guidelineRight = guidelineRight;
    this.guidelineRight2 = guidelineRight2;
    this.guidelineTop = guidelineTop;
    this.guidelineTopOuter = guidelineTopOuter;
    this.guildelineTopHidden = guildelineTopHidden;
    this.ivAddToFav = ivAddToFav;
    this.ivFavourite = ivFavourite;
    this.ivMovieBackdrop = ivMovieBackdrop;
    this.ivMoviePoster = ivMoviePoster;
    this.ivWatchTrailer = ivWatchTrailer;
    // Receives the same object as rootView from bind, so layout and getRoot() always refer to one
    // view.
    this.layout = layout;
    this.palleteOverlayView = palleteOverlayView;
    this.rvMainContent = rvMainContent;
    this.shimmerLayout = shimmerLayout;
    this.shimmerLayoutRelatedMoviesSeries = shimmerLayoutRelatedMoviesSeries;
    this.sliderMovieTitleImage = sliderMovieTitleImage;
    this.tvAddToFav = tvAddToFav;
    this.tvBioTitle = tvBioTitle;
    this.tvBirthPlace = tvBirthPlace;
    this.tvBirthPlaceTitle = tvBirthPlaceTitle;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvKnownFor = tvKnownFor;
    this.tvKnownForTitle = tvKnownForTitle;
    this.tvMovieDesc = tvMovieDesc;
    this.tvMovieName = tvMovieName;
    this.tvMovieRating = tvMovieRating;
    this.tvViewMore = tvViewMore;
    this.vBackdropShadow = vBackdropShadow;
    this.viewDialogShadow = viewDialogShadow;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
    this.viewParentTopShadow = viewParentTopShadow;
  }

  /**
   * Returns the stored root without any lookup; it is the same view held in layout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when no parent is wanted: passes a null parent and false, so the root
   * gets no parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityCastInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityCastInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false even when attaching is requested, so
    // LayoutInflater returns the new layout's own root rather than parent, which is what bind
    // needs, while a non-null parent still supplies matching layout params for that root.
    View root = inflater.inflate(R.layout.activity_cast_info_2, parent, false);
    // Attaching is done by hand after inflation, so the parent gets the root once and bind still
    // works on the root, not on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required child is absent; when attachToParent is true the root has
    // already been added to parent by then, so a failing bind leaves it attached.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every required ID; the root itself must also be a
   * ConstraintLayout, though a missing child earlier in the order throws before that cast is
   * reached.
   */
  @NonNull
  public static ActivityCastInfo2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the throw below.
    int id;
    // id is declared outside this labeled block so that after any break it still holds the ID of
    // the lookup that just failed, which the code after the block turns into a readable name.
    missingId: {
      // Each step sets id before its lookup; if the order were swapped, a break would report the
      // previous, already found view instead of the missing one.
      id = R.id.cl_add_to_fav;
      // The cast runs before the null check: a null result casts without error, but a non-null
      // view of another type throws ClassCastException here instead of reaching the missing-view
      // message.
      ConstraintLayout clAddToFav = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAddToFav == null) {
        break missingId;
      }

      id = R.id.cl_movie_info;
      ConstraintLayout clMovieInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMovieInfo == null) {
        break missingId;
      }

      id = R.id.cl_view_more;
      ConstraintLayout clViewMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clViewMore == null) {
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

      // Guidelines are fetched and null-checked like any other child, so a layout that drops one
      // fails to bind even though a guideline draws nothing.
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_shadow;
      Guideline guidelineBottomShadow = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomShadow == null) {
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

      id = R.id.guideline_top_outer;
      Guideline guidelineTopOuter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOuter == null) {
        break missingId;
      }

      id = R.id.guildeline_top_hidden;
      // No cast here, so the view under guildeline_top_hidden may be any View subclass; the same
      // holds for palleteOverlayView and the shadow views further down.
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

      id = R.id.iv_watch_trailer;
      ImageView ivWatchTrailer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatchTrailer == null) {
        break missingId;
      }

      // layout is neither looked up by ID nor null-checked; it is rootView cast directly, and a
      // root of another type throws ClassCastException at this point.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      // The cast requires the view under rv_main_content to be a DpadRecyclerView; a plain
      // RecyclerView with that ID throws ClassCastException rather than reporting a missing view.
      DpadRecyclerView rvMainContent = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_layout_related_movies_series;
      ShimmerFrameLayout shimmerLayoutRelatedMoviesSeries = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutRelatedMoviesSeries == null) {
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

      id = R.id.tv_bio_title;
      TextView tvBioTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBioTitle == null) {
        break missingId;
      }

      id = R.id.tv_birth_place;
      TextView tvBirthPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthPlace == null) {
        break missingId;
      }

      id = R.id.tv_birth_place_title;
      TextView tvBirthPlaceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthPlaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView tvBirthdayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_known_for;
      TextView tvKnownFor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnownFor == null) {
        break missingId;
      }

      id = R.id.tv_known_for_title;
      TextView tvKnownForTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnownForTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_desc;
      TextView tvMovieDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDesc == null) {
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

      id = R.id.tv_view_more;
      TextView tvViewMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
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

      // Reached only when every lookup returned non-null, so all arguments satisfy the
      // constructor's @NonNull parameters; rootView is cast again and effectively passed twice, as
      // the root and as layout.
      return new ActivityCastInfo2Binding((ConstraintLayout) rootView, clAddToFav, clMovieInfo,
          clViewMore, containerTitleImage, cvMoviePoster, guidelineBottom, guidelineBottomShadow,
          guidelineLeftSide, guidelineRight, guidelineRight2, guidelineTop, guidelineTopOuter,
          guildelineTopHidden, ivAddToFav, ivFavourite, ivMovieBackdrop, ivMoviePoster,
          ivWatchTrailer, layout, palleteOverlayView, rvMainContent, shimmerLayout,
          shimmerLayoutRelatedMoviesSeries, sliderMovieTitleImage, tvAddToFav, tvBioTitle,
          tvBirthPlace, tvBirthPlaceTitle, tvBirthday, tvBirthdayTitle, tvKnownFor, tvKnownForTitle,
          tvMovieDesc, tvMovieName, tvMovieRating, tvViewMore, vBackdropShadow, viewDialogShadow,
          viewMainShadowBottomUp, viewParentTopShadow);
    }
    // Worked case: if cl_add_to_fav and cl_movie_info are found but cl_view_more is not, id still
    // holds R.id.cl_view_more, and getResourceName turns it into a string of the form
    // package:id/cl_view_more.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported; any later absent views go unreported
    // until this one is present in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
