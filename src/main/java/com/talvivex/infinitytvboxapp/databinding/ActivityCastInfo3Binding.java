/*
 * Holds typed references to every view of the activity_cast_info_3 layout, so callers use fields
 * instead of repeated id lookups. An instance comes either from inflate, which inflates the layout
 * and may attach it to a parent, or from bind, which wraps a tree that already exists. Both paths
 * end in bind, which resolves each required id under the root in a fixed order and only then hands
 * all results to the private constructor. If any id resolves to null, bind throws instead of
 * returning a partial binding, so every public field of a returned instance is non-null. The root
 * must be a ConstraintLayout and is exposed through getRoot, getRootConstraintLayout and the
 * rootLayout field.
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
 * The Java class used to explicitly access object views
 */
public final class ActivityCastInfo3Binding {
  /**
   * Root of the bound tree and the same object as rootLayout, because bind passes the cast root
   * view for both; kept private and reached through getRoot and getRootConstraintLayout.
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
   * Declared as a plain View, unlike the Guideline fields above, so bind fetches it without a cast
   * and accepts any view class under that id.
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

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and
   * getRootConstraintLayout return the same instance.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final DpadRecyclerView rvMainContent;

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

  /**
   * This and the three fields below are plain Views, so bind checks only that they are present; no
   * cast can fail for them.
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
   * Private, so bind is the only way to build an instance; it stores the arguments without
   * checking them, and the non-null guarantee of every field rests on bind's lookups. The argument
   * order must match bind's call exactly, because many neighbours share a type (twelve TextViews,
   * seven Guidelines) and a swapped pair would still compile.
   */
  private ActivityCastInfo3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddToFav, @NonNull ConstraintLayout clMovieInfo,
      @NonNull ConstraintLayout clViewMore, @NonNull LinearLayout containerTitleImage,
      @NonNull CardView cvMoviePoster, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineBottomShadow, @NonNull Guideline guidelineLeftSide,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineRight2,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineTopOuter,
      @NonNull View guildelineTopHidden, @NonNull ImageView ivAddToFav,
      @NonNull ImageView ivFavourite, @NonNull ImageView ivMovieBackdrop,
      @NonNull ImageView ivMoviePoster, @NonNull ImageView ivWatchTrailer,
      @NonNull ConstraintLayout rootLayout, @NonNull View palleteOverlayView,
      @NonNull DpadRecyclerView rvMainContent, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ShimmerFrameLayout shimmerLayoutRelatedMoviesSeries,
      @NonNull ImageView sliderMovieTitleImage, @NonNull TextView tvAddToFav,
      @NonNull TextView tvBioTitle, @NonNull TextView tvBirthPlace,
      @NonNull TextView tvBirthPlaceTitle, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayTitle, @NonNull TextView tvKnownFor,
      @NonNull TextView tvKnownForTitle, @NonNull TextView tvMovieDesc,
      @NonNull TextView tvMovieName, @NonNull TextView tvMovieRating, @NonNull TextView tvViewMore,
      @NonNull View vBackdropShadow, @NonNull View viewDialogShadow,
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
    this.rootLayout = rootLayout;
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
   * Returns the root as a plain View by delegating to getRootConstraintLayout, so both getters
   * always yield the same object.
   */
  @NonNull
  public View getRoot() {
    return getRootConstraintLayout();
  }

  /**
   * Typed accessor for the same root that getRoot returns, for callers that need ConstraintLayout
   * methods without casting.
   */
  @NonNull
  public ConstraintLayout getRootConstraintLayout() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the layout_
   * attributes on the root element are not turned into LayoutParams, and the returned root is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityCastInfo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView; a null parent combined with true fails with a NullPointerException after
   * inflation.
   */
  @NonNull
  public static ActivityCastInfo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the call returns the layout's own
    // root rather than parent; a non-null parent still supplies layout params for that root.
    // Keeping it this way means bind receives the layout root, which it casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_cast_info_3, parent, false);
    if (attachToParent) {
      // Runs after inflation, so the view already carries the layout params generated from this
      // parent when it is added.
      parent.addView(root);
    }
    // A missing id surfaces here as bind's NullPointerException, and by then the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required id under rootView and returns a binding only if all are found. A null
   * lookup jumps out of the labeled block, skipping the constructor, to the error path at the end.
   * A view found with a class other than the one expected is not handled: its cast throws
   * ClassCastException. rootView must itself be a ConstraintLayout.
   */
  @NonNull
  public static ActivityCastInfo3Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names exactly the id that failed; for example,
    // if cl_view_more is absent, id still holds cl_view_more when control reaches the error path.
    int id;
    // A labeled block used as a forward jump: break missingId leaves the block, so the return at
    // its end is reached only when every lookup succeeded. The label shares its name with the
    // String declared after the block, which Java allows because labels and variables live in
    // separate namespaces.
    missingId: {
      // The scan stops at the first null, so the order of these lookups decides which id is
      // reported when several are absent; later missing views are never checked.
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
      // No cast, which matches the View-typed field; only presence matters here.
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

      // The root is cast rather than looked up, and id is not updated first, so a root of another
      // class throws ClassCastException from this line rather than the missing-id exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      // Cast to DpadRecyclerView, so a plain RecyclerView under this id fails with
      // ClassCastException rather than being bound.
      DpadRecyclerView rvMainContent = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // Both shimmer views are separate required lookups; the layout must contain each of them, or
      // bind fails here or at the next check.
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

      // The last presence check; passing it leads straight to the constructor call below.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast again for the rootView parameter,
      // so rootView and rootLayout in the result are the same object.
      return new ActivityCastInfo3Binding((ConstraintLayout) rootView, clAddToFav, clMovieInfo,
          clViewMore, containerTitleImage, cvMoviePoster, guidelineBottom, guidelineBottomShadow,
          guidelineLeftSide, guidelineRight, guidelineRight2, guidelineTop, guidelineTopOuter,
          guildelineTopHidden, ivAddToFav, ivFavourite, ivMovieBackdrop, ivMoviePoster, ivWatchTrailer,
          rootLayout, palleteOverlayView, rvMainContent, shimmerLayout, shimmerLayoutRelatedMoviesSeries,
          sliderMovieTitleImage, tvAddToFav, tvBioTitle, tvBirthPlace, tvBirthPlaceTitle,
          tvBirthday, tvBirthdayTitle, tvKnownFor, tvKnownForTitle, tvMovieDesc, tvMovieName,
          tvMovieRating, tvViewMore, vBackdropShadow, viewDialogShadow, viewMainShadowBottomUp,
          viewParentTopShadow);
    }
    // Reached only through a break; turns the numeric id into its resource name, in Android's
    // package:type/entry form, so the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind's @NonNull return holds; callers that want to
    // handle a layout without one of these views must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
