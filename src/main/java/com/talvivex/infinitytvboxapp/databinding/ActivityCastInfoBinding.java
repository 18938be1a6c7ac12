/*
 * Binds the views of the cast-info layout to typed final fields, so callers can reach every widget
 * without doing their own id lookups. A caller gets an instance in one of two ways: through either
 * inflate method, which inflates the layout and then calls bind, or by calling bind directly on a
 * view tree it already holds. bind looks up thirty-nine child ids under the root in a fixed order,
 * casts each one to its widget class and passes them all to the private constructor. The first id
 * that resolves to nothing stops the whole binding with an exception that names that id. Once
 * built, the object holds only these references and keeps no other state.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class ActivityCastInfoBinding {
  /**
   * This is the root, held as a ConstraintLayout. It is the same object as layout2 and layout, so
   * all three fields refer to one view.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clAddToFav;

  public final ConstraintLayout clMovieInfo;

  public final ConstraintLayout clViewMore;

  public final LinearLayout containerTitleImage;

  public final CardView cvMoviePoster;

  public final Guideline guidelineBottom;

  public final Guideline guidelineBottomShadow;

  public final Guideline guidelineLeftSide;

  public final Guideline guidelineRight;

  public final Guideline guidelineRight2;

  public final Guideline guidelineTop;

  public final Guideline guidelineTopOuter;

  /**
   * The field is typed as plain View, so bind takes it without a cast and accepts a widget of any
   * class under that id.
   */
  public final View guildelineTopHidden;

  public final ImageView ivAddToFav;

  public final ImageView ivFavourite;

  public final ImageView ivMovieBackdrop;

  public final ImageView ivMoviePoster;

  public final ImageView ivWatchTrailer;

  /**
   * This field is not found by id. bind fills it by casting rootView itself, so it is the same
   * instance that getRoot returns.
   */
  public final ConstraintLayout layout2;

  public final View palleteOverlayView;

  public final DpadRecyclerView rvMainContent;

  public final ShimmerFrameLayout shimmerLayout;

  public final ShimmerFrameLayout shimmerLayoutRelatedMoviesSeries;

  public final ImageView sliderMovieTitleImage;

  public final TextView tvAddToFav;

  public final TextView tvBioTitle;

  public final TextView tvBirthPlace;

  public final TextView tvBirthPlaceTitle;

  public final TextView tvBirthday;

  public final TextView tvBirthdayTitle;

  public final TextView tvKnownFor;

  public final TextView tvKnownForTitle;

  public final TextView tvMovieDesc;

  public final TextView tvMovieName;

  public final TextView tvMovieRating;

  public final TextView tvViewMore;

  public final View vBackdropShadow;

  public final View viewDialogShadow;

  public final View viewMainShadowBottomUp;

  public final View viewParentTopShadow;

  /**
   * This is the same root instance as layout2 and rootView. It is declared last but assigned right
   * after rootView in the constructor; the order makes no difference, since every field is final
   * and set before the constructor returns.
   */
  public final ConstraintLayout layout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The argument order must match the call at the end of bind exactly: many
   * parameters share a type, so a swap would still compile and silently bind the wrong view.
   */
  private ActivityCastInfoBinding(ConstraintLayout rootView,
      ConstraintLayout clAddToFav, ConstraintLayout clMovieInfo,
      ConstraintLayout clViewMore, LinearLayout containerTitleImage,
      CardView cvMoviePoster, Guideline guidelineBottom,
      Guideline guidelineBottomShadow, Guideline guidelineLeftSide,
      Guideline guidelineRight, Guideline guidelineRight2,
      Guideline guidelineTop, Guideline guidelineTopOuter,
      View guildelineTopHidden, ImageView ivAddToFav,
      ImageView ivFavourite, ImageView ivMovieBackdrop,
      ImageView ivMoviePoster, ImageView ivWatchTrailer,
      ConstraintLayout layout2, View palleteOverlayView,
      DpadRecyclerView rvMainContent, ShimmerFrameLayout shimmerLayout,
      ShimmerFrameLayout shimmerLayoutRelatedMoviesSeries,
      ImageView sliderMovieTitleImage, TextView tvAddToFav,
      TextView tvBioTitle, TextView tvBirthPlace,
      TextView tvBirthPlaceTitle, TextView tvBirthday,
      TextView tvBirthdayTitle, TextView tvKnownFor,
      TextView tvKnownForTitle, TextView tvMovieDesc,
      TextView tvMovieName, TextView tvMovieRating, TextView tvViewMore,
      View vBackdropShadow, View viewDialogShadow,
      View viewMainShadowBottomUp, View viewParentTopShadow,
      ConstraintLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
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
    this.layout2 = layout2;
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
   * Returns the top-level view that the caller displays. It is the same object as layout and
   * layout2.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater does not apply the root's
   * layout_* attributes against any container.
   */
  public static ActivityCastInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  public static ActivityCastInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false for two reasons. The inflater can still build
    // layout params for the root from the parent's type, and the call returns the layout's own
    // root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_cast_info, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. So if a required view is missing, the exception is
      // thrown after the tree has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree whose root is a ConstraintLayout and which contains all thirty-nine ids. A
   * view of the wrong class under one of those ids, or a root that is not a ConstraintLayout, ends
   * in a ClassCastException; a missing id ends in the NullPointerException at the bottom. Nothing
   * is cached, so calling bind twice on one tree gives two objects that share the same views.
   */
  public static ActivityCastInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when the block is left early, id names
      // exactly the view that was not found. Lookups run in a fixed order, so only the first gap
      // is reported: if both cl_movie_info and tv_view_more are absent, the message names
      // cl_movie_info because it is checked first.
      id = R.id.cl_add_to_fav;
      // The cast runs before the null check, and a null result casts without error. So this line
      // fails only when a view is present under the id but has another class.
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
      // There is no cast here, so this lookup can fail only by the view being absent.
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

      // The root cast sits partway through the lookups. If rootView is not a ConstraintLayout but
      // one of the eighteen views above is missing, the missing-id exception is thrown first;
      // otherwise the ClassCastException comes from this line.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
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
      ShimmerFrameLayout shimmerLayoutRelatedMoviesSeries =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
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

      // This is a second cast of the same root, and it cannot fail once the cast to layout2 has
      // succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The first argument, layout2 and layout are one object, passed three times under different
      // names.
      return new ActivityCastInfoBinding((ConstraintLayout) rootView, clAddToFav, clMovieInfo,
          clViewMore, containerTitleImage, cvMoviePoster, guidelineBottom, guidelineBottomShadow,
          guidelineLeftSide, guidelineRight, guidelineRight2, guidelineTop, guidelineTopOuter,
          guildelineTopHidden, ivAddToFav, ivFavourite, ivMovieBackdrop, ivMoviePoster,
          ivWatchTrailer, layout2, palleteOverlayView, rvMainContent, shimmerLayout,
          shimmerLayoutRelatedMoviesSeries, sliderMovieTitleImage, tvAddToFav, tvBioTitle,
          tvBirthPlace, tvBirthPlaceTitle, tvBirthday, tvBirthdayTitle, tvKnownFor, tvKnownForTitle,
          tvMovieDesc, tvMovieName, tvMovieRating, tvViewMore, vBackdropShadow, viewDialogShadow,
          viewMainShadowBottomUp, viewParentTopShadow, layout);
    }
    // id still holds the value stored just before the failed lookup. getResourceName turns it into
    // the package-qualified resource name so the message names the view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
