/*
 * Inflates or wraps the fragment_master_search layout and exposes its views as final, typed
 * fields, so callers never look them up by id. Both inflate overloads inflate the layout and may
 * add it to a parent, then pass the root to bind. bind resolves each child by id in a fixed order
 * and passes the views positionally into the private constructor. A missing child stops binding
 * with a NullPointerException that names the id, so a partly filled binding is never returned.
 * Five of the ConstraintLayout fields are the root view itself rather than separate children.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.SpeechOrbViewCustom;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Holds nothing but view references, so an instance is valid only for the view tree it was bound
 * to; inflating again yields a new instance over new views.
 */
public final class FragmentMasterSearchBinding {
  /**
   * The view bind received, kept private and read through getRoot; the casts in bind require it to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final LinearLayout containerNoContent;

  @NonNull
  public final ConstraintLayout containerPrograms;

  @NonNull
  public final LinearLayout containerProgramsDescription;

  @NonNull
  public final LinearLayout containerRecentSearchContent;

  @NonNull
  public final ConstraintLayout containerRecentSearches;

  @NonNull
  public final LinearLayout containerTabs;

  @NonNull
  public final EditText etSearch;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final View palleteShadowOverlay;

  /**
   * Typed as SeekBar, so the view under pb_recent_watch must be a SeekBar or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SeekBar pbRecentWatch;

  @NonNull
  public final View posterBGColorPalleteView;

  @NonNull
  public final TextView recentSearchLongPressHint;

  @NonNull
  public final DpadRecyclerView rvProgramChannel;

  @NonNull
  public final DpadRecyclerView rvPrograms;

  @NonNull
  public final DpadRecyclerView rvRecentSearch;

  @NonNull
  public final DpadRecyclerView rvSearchedRecordsCast;

  @NonNull
  public final DpadRecyclerView rvSearchedRecordsLive;

  @NonNull
  public final DpadRecyclerView rvSearchedRecordsMovies;

  @NonNull
  public final DpadRecyclerView rvSearchedRecordsSeries;

  @NonNull
  public final DpadRecyclerView rvSuggestions;

  @NonNull
  public final SpeechOrbViewCustom searchOrb;

  @NonNull
  public final View shadowBgFull;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tabbCast;

  @NonNull
  public final TextView tabbLive;

  @NonNull
  public final TextView tabbMovies;

  @NonNull
  public final TextView tabbPrograms;

  @NonNull
  public final TextView tabbSeries;

  @NonNull
  public final TextView titleRecentSearch;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvProgramNameRightSide;

  @NonNull
  public final TextView tvProgramStartDateRight;

  @NonNull
  public final TextView tvProgramStopDateRight;

  /**
   * Like rootLayout, this field and the three after it hold the root view itself, so a change made
   * through any of them is a change to getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayoutMain;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layoutMasterSearch;

  /**
   * Takes every view positionally, in the order bind passes them. Long runs of parameters share a
   * type (TextView, DpadRecyclerView), so swapping two arguments still compiles and silently
   * cross-wires fields. Adding a view means adding a field, a parameter here, an assignment below,
   * a lookup in bind and the argument in the matching slot of bind's call.
   */
  private FragmentMasterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSearch, @NonNull LinearLayout containerNoContent,
      @NonNull ConstraintLayout containerPrograms,
      @NonNull LinearLayout containerProgramsDescription,
      @NonNull LinearLayout containerRecentSearchContent,
      @NonNull ConstraintLayout containerRecentSearches, @NonNull LinearLayout containerTabs,
      @NonNull EditText etSearch, @NonNull ConstraintLayout rootLayout,
      @NonNull View palleteOverlayView, @NonNull View palleteShadowOverlay,
      @NonNull SeekBar pbRecentWatch, @NonNull View posterBGColorPalleteView,
      @NonNull TextView recentSearchLongPressHint, @NonNull DpadRecyclerView rvProgramChannel,
      @NonNull DpadRecyclerView rvPrograms, @NonNull DpadRecyclerView rvRecentSearch,
      @NonNull DpadRecyclerView rvSearchedRecordsCast,
      @NonNull DpadRecyclerView rvSearchedRecordsLive,
      @NonNull DpadRecyclerView rvSearchedRecordsMovies,
      @NonNull DpadRecyclerView rvSearchedRecordsSeries, @NonNull DpadRecyclerView rvSuggestions,
      @NonNull SpeechOrbViewCustom searchOrb, @NonNull View shadowBgFull,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tabbCast,
      @NonNull TextView tabbLive, @NonNull TextView tabbMovies, @NonNull TextView tabbPrograms,
      @NonNull TextView tabbSeries, @NonNull TextView titleRecentSearch,
      @NonNull TextView tvDescription, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvProgramNameRightSide, @NonNull TextView tvProgramStartDateRight,
      @NonNull TextView tvProgramStopDateRight,
      @NonNull ConstraintLayout constraintLayoutMain,
      @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layoutMasterSearch) {
    this.rootView = rootView;
    this.constraintLayoutMain = constraintLayoutMain;
    this.layout = layout;
    this.layout2 = layout2;
    this.layoutMasterSearch = layoutMasterSearch;
    this.btnSearch = btnSearch;
    this.containerNoContent = containerNoContent;
    this.containerPrograms = containerPrograms;
    this.containerProgramsDescription = containerProgramsDescription;
    this.containerRecentSearchContent = containerRecentSearchContent;
    this.containerRecentSearches = containerRecentSearches;
    this.containerTabs = containerTabs;
    this.etSearch = etSearch;
    this.rootLayout = rootLayout;
    this.palleteOverlayView = palleteOverlayView;
    this.palleteShadowOverlay = palleteShadowOverlay;
    this.pbRecentWatch = pbRecentWatch;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.recentSearchLongPressHint = recentSearchLongPressHint;
    this.rvProgramChannel = rvProgramChannel;
    this.rvPrograms = rvPrograms;
    this.rvRecentSearch = rvRecentSearch;
    this.rvSearchedRecordsCast = rvSearchedRecordsCast;
    this.rvSearchedRecordsLive = rvSearchedRecordsLive;
    this.rvSearchedRecordsMovies = rvSearchedRecordsMovies;
    this.rvSearchedRecordsSeries = rvSearchedRecordsSeries;
    this.rvSuggestions = rvSuggestions;
    this.searchOrb = searchOrb;
    this.shadowBgFull = shadowBgFull;
    this.shimmerLayout = shimmerLayout;
    this.tabbCast = tabbCast;
    this.tabbLive = tabbLive;
    this.tabbMovies = tabbMovies;
    this.tabbPrograms = tabbPrograms;
    this.tabbSeries = tabbSeries;
    this.titleRecentSearch = titleRecentSearch;
    this.tvDescription = tvDescription;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvProgramNameRightSide = tvProgramNameRightSide;
    this.tvProgramStartDateRight = tvProgramStartDateRight;
    this.tvProgramStopDateRight = tvProgramStopDateRight;
  }

  /**
   * Returns the top-level ConstraintLayout of the bound tree, the same instance held by
   * rootLayout, constraintLayoutMain, layout, layout2 and layoutMasterSearch.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentMasterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here: the inflater can use parent to build the root's
    // layout params. Attaching is done below so that the inflated root, not the parent that
    // inflate would return when attaching, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_master_search, parent, false);
    // With attachToParent true, parent must be non-null; calling addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated. rootView must be a ConstraintLayout, and every
   * listed id must resolve under it to a view of the declared type. findChildViewById is generic,
   * so a view of the wrong type throws ClassCastException at the assignment instead of yielding
   * null.
   */
  @NonNull
  public static FragmentMasterSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // Example: if btn_search is found but container_no_content is not, the second check breaks
      // out with id still holding R.id.container_no_content, and the code after the block reports
      // that name.
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_programs;
      ConstraintLayout containerPrograms = ViewBindings.findChildViewById(rootView, id);
      if (containerPrograms == null) {
        break missingId;
      }

      id = R.id.container_programs_description;
      LinearLayout containerProgramsDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerProgramsDescription == null) {
        break missingId;
      }

      id = R.id.container_recent_search_content;
      LinearLayout containerRecentSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (containerRecentSearchContent == null) {
        break missingId;
      }

      id = R.id.container_recent_searches;
      ConstraintLayout containerRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (containerRecentSearches == null) {
        break missingId;
      }

      id = R.id.container_tabs;
      LinearLayout containerTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerTabs == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root is cast, not looked up. If rootView is not a ConstraintLayout, this throws
      // ClassCastException here, and the ids checked after et_search are never reached.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.palleteShadowOverlay;
      View palleteShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (palleteShadowOverlay == null) {
        break missingId;
      }

      id = R.id.pb_recent_watch;
      SeekBar pbRecentWatch = ViewBindings.findChildViewById(rootView, id);
      if (pbRecentWatch == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.recent_search_long_press_hint;
      TextView recentSearchLongPressHint = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchLongPressHint == null) {
        break missingId;
      }

      id = R.id.rv_program_channel;
      DpadRecyclerView rvProgramChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramChannel == null) {
        break missingId;
      }

      id = R.id.rv_programs;
      DpadRecyclerView rvPrograms = ViewBindings.findChildViewById(rootView, id);
      if (rvPrograms == null) {
        break missingId;
      }

      id = R.id.rv_recent_search;
      DpadRecyclerView rvRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSearch == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_cast;
      DpadRecyclerView rvSearchedRecordsCast = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsCast == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_live;
      DpadRecyclerView rvSearchedRecordsLive = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsLive == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_movies;
      DpadRecyclerView rvSearchedRecordsMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsMovies == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_series;
      DpadRecyclerView rvSearchedRecordsSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsSeries == null) {
        break missingId;
      }

      id = R.id.rv_suggestions;
      DpadRecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      // The declared type is the project's SpeechOrbViewCustom, so the view under search_orb must
      // be that class or a subclass.
      id = R.id.search_orb;
      SpeechOrbViewCustom searchOrb = ViewBindings.findChildViewById(rootView, id);
      if (searchOrb == null) {
        break missingId;
      }

      id = R.id.shadow_bg_full;
      View shadowBgFull = ViewBindings.findChildViewById(rootView, id);
      if (shadowBgFull == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tabb_cast;
      TextView tabbCast = ViewBindings.findChildViewById(rootView, id);
      if (tabbCast == null) {
        break missingId;
      }

      id = R.id.tabb_live;
      TextView tabbLive = ViewBindings.findChildViewById(rootView, id);
      if (tabbLive == null) {
        break missingId;
      }

      id = R.id.tabb_movies;
      TextView tabbMovies = ViewBindings.findChildViewById(rootView, id);
      if (tabbMovies == null) {
        break missingId;
      }

      id = R.id.tabb_programs;
      TextView tabbPrograms = ViewBindings.findChildViewById(rootView, id);
      if (tabbPrograms == null) {
        break missingId;
      }

      id = R.id.tabb_series;
      TextView tabbSeries = ViewBindings.findChildViewById(rootView, id);
      if (tabbSeries == null) {
        break missingId;
      }

      id = R.id.title_recent_search;
      TextView titleRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (titleRecentSearch == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_program_name_right_side;
      TextView tvProgramNameRightSide = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramNameRightSide == null) {
        break missingId;
      }

      id = R.id.tv_program_start_date_right;
      TextView tvProgramStartDateRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramStartDateRight == null) {
        break missingId;
      }

      id = R.id.tv_program_stop_date_right;
      TextView tvProgramStopDateRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramStopDateRight == null) {
        break missingId;
      }

      // These four casts repeat the one made for rootLayout on the same object, so once that cast
      // has succeeded they cannot fail.
      ConstraintLayout constraintLayoutMain = (ConstraintLayout) rootView;

      ConstraintLayout layout = (ConstraintLayout) rootView;

      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      ConstraintLayout layoutMasterSearch = (ConstraintLayout) rootView;

      // Reached only when every lookup returned non-null; the argument order must match the
      // constructor's parameter list exactly.
      return new FragmentMasterSearchBinding((ConstraintLayout) rootView, btnSearch,
          containerNoContent, containerPrograms, containerProgramsDescription,
          containerRecentSearchContent, containerRecentSearches, containerTabs, etSearch,
          rootLayout, palleteOverlayView, palleteShadowOverlay, pbRecentWatch,
          posterBGColorPalleteView, recentSearchLongPressHint, rvProgramChannel, rvPrograms,
          rvRecentSearch, rvSearchedRecordsCast, rvSearchedRecordsLive, rvSearchedRecordsMovies,
          rvSearchedRecordsSeries, rvSuggestions, searchOrb, shadowBgFull, shimmerLayout, tabbCast,
          tabbLive, tabbMovies, tabbPrograms, tabbSeries, titleRecentSearch, tvDescription,
          tvEmptyTitle, tvProgramNameRightSide, tvProgramStartDateRight, tvProgramStopDateRight, constraintLayoutMain, layout, layout2, layoutMasterSearch);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns it
    // into a name of the form package:id/entry, for example package:id/rv_suggestions when that
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
