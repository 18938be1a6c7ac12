/*
 * Collects typed handles for R.layout.fragment_home, whose views include slider texts and images,
 * five DpadRecyclerView lists, a ViewPager2 and a RadioGroup. The inflate overloads create the
 * tree and call bind, and bind may also wrap a root inflated elsewhere. bind performs forty-four
 * child lookups in a fixed order and aborts on the first absent id with an exception naming it;
 * three more fields, layout, layout2 and layout_2, are not looked up but are the root itself cast
 * to ConstraintLayout. A returned binding therefore holds all forty-seven public views, and none
 * are looked up again later.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_home.
 * Every field is a required view found below the root.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Same object that layout, layout2 and layout_2 refer to; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only TextView and View methods are available on it through this field.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView buttonTrailer;

  @NonNull
  public final LinearLayout containerNoContent;

  @NonNull
  public final LinearLayout containerSliderText;

  @NonNull
  public final LinearLayout containerSliderTvRating;

  @NonNull
  public final LinearLayout containerTopPicks;

  @NonNull
  public final TextView genreReleaseDate;

  /**
   * Looked up by the id imageView2, which keeps camel case unlike most ids here; renaming the
   * field does not change the id that bind searches for.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * Found as a RadioGroup; the binding neither adds nor removes its buttons, so how many
   * indicators it holds depends on the layout or on callers.
   */
  @NonNull
  public final RadioGroup indicatorGroup;

  /**
   * layout, layout2 and layout_2 all refer to the root ConstraintLayout, not to separate children,
   * so a change made through any of them affects the same view as the other two and as getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView movieGenreTopPics;

  @NonNull
  public final TextView movieNameText;

  @NonNull
  public final TextView movieNameTopPics;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View movieSeriesFocusScaleView;

  @NonNull
  public final ImageView movieTitleImageInfo;

  /**
   * The resource id is spelled palleteOverlayView; the layout must use exactly that spelling or
   * bind throws.
   */
  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final View posterBGColorPalleteView;

  /**
   * bind only finds this ViewPager2 and attaches no adapter, so no pages show until one is set.
   */
  @NonNull
  public final ViewPager2 previewPortraitTvHome;

  /**
   * The five DpadRecyclerView lists are independent fields, and bind sets no adapters on any of
   * them.
   */
  @NonNull
  public final DpadRecyclerView rvContinueWatchingSeries;

  @NonNull
  public final DpadRecyclerView rvEmptyHomeSlider;

  @NonNull
  public final DpadRecyclerView rvMainContent;

  @NonNull
  public final DpadRecyclerView rvRecentlyAdded;

  @NonNull
  public final DpadRecyclerView rvTopAdded;

  /**
   * Typed as View even though its name reads as a container, so reaching its children needs a cast
   * to ViewGroup by the caller.
   */
  @NonNull
  public final View sliderContainerGenreDirector;

  @NonNull
  public final View sliderContainerRatingDuration;

  /**
   * Found under the id sliderImageView1, while sliderImageView2 uses slider_image_view2; the two
   * ids differ in naming style, so each must be matched as written.
   */
  @NonNull
  public final ImageView sliderImageView1;

  @NonNull
  public final ImageView sliderImageView2;

  @NonNull
  public final TextView sliderMovieDescription;

  @NonNull
  public final TextView sliderMovieTitle;

  @NonNull
  public final ImageView sliderMovieTitleImage;

  @NonNull
  public final TextView sliderTvDirector;

  /**
   * Typed as View, unlike sliderTvDirector which is a TextView, so setting text through this field
   * needs a cast.
   */
  @NonNull
  public final View sliderTvDirectorTitle;

  @NonNull
  public final TextView sliderTvDuration;

  @NonNull
  public final TextView sliderTvGenre;

  @NonNull
  public final View sliderTvGenreTitle;

  @NonNull
  public final TextView sliderTvRating;

  @NonNull
  public final TextView sliderTvReleaseDate;

  @NonNull
  public final TextView tvAudioQualityName;

  /**
   * Its id is tv_Continue_watching_movies with a capital C, and the layout's id must match that
   * case exactly.
   */
  @NonNull
  public final TextView tvContinueWatchingMovies;

  @NonNull
  public final TextView tvContinueWatchingSeries;

  @NonNull
  public final TextView tvImageTitle;

  /**
   * Looked up by the camel-case id tvTopPicks, not by an underscore form.
   */
  @NonNull
  public final TextView tvTopPicks;

  @NonNull
  public final TextView tvVideoQualityName;

  @NonNull
  public final View viewParentTopShadow;

  /**
   * Forty-eight positional parameters with many repeated types; the order must match the return
   * statement in bind exactly, because a swap between two TextViews or two plain Views compiles
   * and crosses the fields.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull LinearLayout buttonContainer, @NonNull TextView buttonTrailer,
      @NonNull LinearLayout containerNoContent, @NonNull LinearLayout containerSliderText,
      @NonNull LinearLayout containerSliderTvRating, @NonNull LinearLayout containerTopPicks,
      @NonNull TextView genreReleaseDate, @NonNull ImageView imageView2,
      @NonNull RadioGroup indicatorGroup, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout_2,
      @NonNull TextView movieGenreTopPics, @NonNull TextView movieNameText,
      @NonNull TextView movieNameTopPics, @NonNull View movieSeriesFocusScaleView,
      @NonNull ImageView movieTitleImageInfo, @NonNull View palleteOverlayView,
      @NonNull View posterBGColorPalleteView, @NonNull ViewPager2 previewPortraitTvHome,
      @NonNull DpadRecyclerView rvContinueWatchingSeries,
      @NonNull DpadRecyclerView rvEmptyHomeSlider, @NonNull DpadRecyclerView rvMainContent,
      @NonNull DpadRecyclerView rvRecentlyAdded, @NonNull DpadRecyclerView rvTopAdded,
      @NonNull View sliderContainerGenreDirector, @NonNull View sliderContainerRatingDuration,
      @NonNull ImageView sliderImageView1, @NonNull ImageView sliderImageView2,
      @NonNull TextView sliderMovieDescription, @NonNull TextView sliderMovieTitle,
      @NonNull ImageView sliderMovieTitleImage, @NonNull TextView sliderTvDirector,
      @NonNull View sliderTvDirectorTitle, @NonNull TextView sliderTvDuration,
      @NonNull TextView sliderTvGenre, @NonNull View sliderTvGenreTitle,
      @NonNull TextView sliderTvRating, @NonNull TextView sliderTvReleaseDate,
      @NonNull TextView tvAudioQualityName, @NonNull TextView tvContinueWatchingMovies,
      @NonNull TextView tvContinueWatchingSeries, @NonNull TextView tvImageTitle,
      @NonNull TextView tvTopPicks, @NonNull TextView tvVideoQualityName,
      @NonNull View viewParentTopShadow) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.buttonTrailer = buttonTrailer;
    this.containerNoContent = containerNoContent;
    this.containerSliderText = containerSliderText;
    this.containerSliderTvRating = containerSliderTvRating;
    this.containerTopPicks = containerTopPicks;
    this.genreReleaseDate = genreReleaseDate;
    this.imageView2 = imageView2;
    this.indicatorGroup = indicatorGroup;
    this.layout = layout;
    this.layout2 = layout2;
    this.layout_2 = layout_2;
    this.movieGenreTopPics = movieGenreTopPics;
    this.movieNameText = movieNameText;
    this.movieNameTopPics = movieNameTopPics;
    this.movieSeriesFocusScaleView = movieSeriesFocusScaleView;
    this.movieTitleImageInfo = movieTitleImageInfo;
    this.palleteOverlayView = palleteOverlayView;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.previewPortraitTvHome = previewPortraitTvHome;
    this.rvContinueWatchingSeries = rvContinueWatchingSeries;
    this.rvEmptyHomeSlider = rvEmptyHomeSlider;
    this.rvMainContent = rvMainContent;
    this.rvRecentlyAdded = rvRecentlyAdded;
    this.rvTopAdded = rvTopAdded;
    this.sliderContainerGenreDirector = sliderContainerGenreDirector;
    this.sliderContainerRatingDuration = sliderContainerRatingDuration;
    this.sliderImageView1 = sliderImageView1;
    this.sliderImageView2 = sliderImageView2;
    this.sliderMovieDescription = sliderMovieDescription;
    this.sliderMovieTitle = sliderMovieTitle;
    this.sliderMovieTitleImage = sliderMovieTitleImage;
    this.sliderTvDirector = sliderTvDirector;
    this.sliderTvDirectorTitle = sliderTvDirectorTitle;
    this.sliderTvDuration = sliderTvDuration;
    this.sliderTvGenre = sliderTvGenre;
    this.sliderTvGenreTitle = sliderTvGenreTitle;
    this.sliderTvRating = sliderTvRating;
    this.sliderTvReleaseDate = sliderTvReleaseDate;
    this.tvAudioQualityName = tvAudioQualityName;
    this.tvContinueWatchingMovies = tvContinueWatchingMovies;
    this.tvContinueWatchingSeries = tvContinueWatchingSeries;
    this.tvImageTitle = tvImageTitle;
    this.tvTopPicks = tvTopPicks;
    this.tvVideoQualityName = tvVideoQualityName;
    this.viewParentTopShadow = viewParentTopShadow;
  }

  /**
   * Returns the same root that the three layout fields hold, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no LayoutParams from a container and no attaching; the caller attaches the
   * root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root without a parent, so the optional addView below does not
    // meet a view that already has one.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: for a root whose layout lacks only rv_top_added, the twenty-two lookups before it
   * succeed, the break leaves id set to R.id.rv_top_added, the exception message names that id,
   * and the lookups after it never run.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path after the block can report which one failed.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_trailer;
      TextView buttonTrailer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrailer == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_slider_text;
      LinearLayout containerSliderText = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderText == null) {
        break missingId;
      }

      id = R.id.container_slider_tv_rating;
      LinearLayout containerSliderTvRating = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderTvRating == null) {
        break missingId;
      }

      id = R.id.container_top_picks;
      LinearLayout containerTopPicks = ViewBindings.findChildViewById(rootView, id);
      if (containerTopPicks == null) {
        break missingId;
      }

      id = R.id.genre_release_date;
      TextView genreReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (genreReleaseDate == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      RadioGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point, before the remaining lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      ConstraintLayout layout_2 = (ConstraintLayout) rootView;

      id = R.id.movie_genre_top_pics;
      TextView movieGenreTopPics = ViewBindings.findChildViewById(rootView, id);
      if (movieGenreTopPics == null) {
        break missingId;
      }

      id = R.id.movie_name_text;
      TextView movieNameText = ViewBindings.findChildViewById(rootView, id);
      if (movieNameText == null) {
        break missingId;
      }

      id = R.id.movie_name_top_pics;
      TextView movieNameTopPics = ViewBindings.findChildViewById(rootView, id);
      if (movieNameTopPics == null) {
        break missingId;
      }

      id = R.id.movie_series_focus_scale_view;
      // Assigned to View, so any view class under this id passes; in the typed lookups a
      // mismatched class instead throws ClassCastException at the assignment.
      View movieSeriesFocusScaleView = ViewBindings.findChildViewById(rootView, id);
      if (movieSeriesFocusScaleView == null) {
        break missingId;
      }

      id = R.id.movie_title_image_info;
      ImageView movieTitleImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (movieTitleImageInfo == null) {
        break missingId;
      }

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.preview_portrait_tv_home;
      // The generic lookup casts to ViewPager2 at this assignment, so another view class under
      // this id throws here instead of reaching the null check.
      ViewPager2 previewPortraitTvHome = ViewBindings.findChildViewById(rootView, id);
      if (previewPortraitTvHome == null) {
        break missingId;
      }

      id = R.id.rv_continue_watching_series;
      DpadRecyclerView rvContinueWatchingSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvContinueWatchingSeries == null) {
        break missingId;
      }

      id = R.id.rv_empty_home_slider;
      DpadRecyclerView rvEmptyHomeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rvEmptyHomeSlider == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.rv_recently_added;
      DpadRecyclerView rvRecentlyAdded = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyAdded == null) {
        break missingId;
      }

      id = R.id.rv_top_added;
      DpadRecyclerView rvTopAdded = ViewBindings.findChildViewById(rootView, id);
      if (rvTopAdded == null) {
        break missingId;
      }

      id = R.id.slider_container_genre_director;
      View sliderContainerGenreDirector = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerGenreDirector == null) {
        break missingId;
      }

      id = R.id.slider_container_rating_duration;
      View sliderContainerRatingDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerRatingDuration == null) {
        break missingId;
      }

      // This lookup uses the camel-case id and the next uses underscores; both must match the
      // layout as written.
      id = R.id.sliderImageView1;
      ImageView sliderImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (sliderImageView1 == null) {
        break missingId;
      }

      id = R.id.slider_image_view2;
      ImageView sliderImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (sliderImageView2 == null) {
        break missingId;
      }

      id = R.id.slider_movie_description;
      TextView sliderMovieDescription = ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieDescription == null) {
        break missingId;
      }

      id = R.id.slider_movie_title;
      TextView sliderMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieTitle == null) {
        break missingId;
      }

      id = R.id.slider_movie_title_image;
      ImageView sliderMovieTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieTitleImage == null) {
        break missingId;
      }

      id = R.id.slider_tv_director;
      TextView sliderTvDirector = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirector == null) {
        break missingId;
      }

      id = R.id.slider_tv_director_title;
      View sliderTvDirectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirectorTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_duration;
      TextView sliderTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDuration == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre;
      TextView sliderTvGenre = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenre == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre_title;
      View sliderTvGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenreTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_rating;
      TextView sliderTvRating = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvRating == null) {
        break missingId;
      }

      id = R.id.slider_tv_release_date;
      TextView sliderTvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      // The id keeps its capital C; tv_continue_watching_movies in lower case would be a different
      // resource name.
      id = R.id.tv_Continue_watching_movies;
      TextView tvContinueWatchingMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWatchingMovies == null) {
        break missingId;
      }

      id = R.id.tv_Continue_watching_series;
      TextView tvContinueWatchingSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWatchingSeries == null) {
        break missingId;
      }

      id = R.id.tv_image_title;
      TextView tvImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTitle == null) {
        break missingId;
      }

      id = R.id.tvTopPicks;
      TextView tvTopPicks = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPicks == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // The root is cast again here; the same cast already ran for layout, so reaching this line
      // means it succeeds.
      return new FragmentHomeBinding((ConstraintLayout) rootView, button, buttonContainer,
          buttonTrailer, containerNoContent, containerSliderText, containerSliderTvRating,
          containerTopPicks, genreReleaseDate, imageView2, indicatorGroup, layout, layout2,
          layout_2, movieGenreTopPics, movieNameText, movieNameTopPics,
          movieSeriesFocusScaleView, movieTitleImageInfo, palleteOverlayView,
          posterBGColorPalleteView, previewPortraitTvHome, rvContinueWatchingSeries,
          rvEmptyHomeSlider, rvMainContent, rvRecentlyAdded, rvTopAdded,
          sliderContainerGenreDirector, sliderContainerRatingDuration, sliderImageView1,
          sliderImageView2, sliderMovieDescription, sliderMovieTitle, sliderMovieTitleImage,
          sliderTvDirector, sliderTvDirectorTitle, sliderTvDuration, sliderTvGenre,
          sliderTvGenreTitle, sliderTvRating, sliderTvReleaseDate, tvAudioQualityName,
          tvContinueWatchingMovies, tvContinueWatchingSeries, tvImageTitle, tvTopPicks,
          tvVideoQualityName, viewParentTopShadow);
    }
    // getResourceName turns the stored id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every caller of bind, both inflate overloads included,
    // gets either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
