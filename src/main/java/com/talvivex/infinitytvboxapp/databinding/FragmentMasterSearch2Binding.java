/*
 * Binds the views of the fragment_master_search_2 layout to typed final fields. The layout
 * combines a search field, tab labels, several DpadRecyclerView lists, a shimmer container and
 * program-detail text. Both inflate methods end in bind, and bind can also be given a root that
 * was inflated elsewhere. bind resolves each required child by id in a fixed order, casts it to
 * the field's type and hands every reference to the private constructor, so a returned binding
 * never holds a null field. The first child that cannot be found stops the lookups and raises an
 * exception naming that id.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.SpeechOrbViewCustom;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Instances can only come from bind, so all public fields are non-null. Because they are final, a
 * binding stays tied to the view tree it was built from.
 */
public final class FragmentMasterSearch2Binding {
  /**
   * This is the root of the bound tree. rootLayout refers to this same object.
   */
  private final ConstraintLayout rootView;

  public final TextView btnSearch;

  public final LinearLayout containerNoContent;

  public final ConstraintLayout containerPrograms;

  public final LinearLayout containerProgramsDescription;

  public final LinearLayout containerRecentSearchContent;

  public final ConstraintLayout containerRecentSearches;

  public final LinearLayout containerTabs;

  public final EditText etSearch;

  /**
   * This is not a child lookup: bind casts the root view itself for this field, so rootLayout and
   * getRoot() return the same ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, like palleteShadowOverlay, posterBGColorPalleteView and shadowBgFull, so
   * bind accepts any view class under this id and checks only that it exists.
   */
  public final View palleteOverlayView;

  public final View palleteShadowOverlay;

  /**
   * Declared as SeekBar, so the view with id pb_recent_watch must be a SeekBar or a subclass, or
   * the cast in bind throws ClassCastException.
   */
  public final SeekBar pbRecentWatch;

  public final View posterBGColorPalleteView;

  public final TextView recentSearchLongPressHint;

  /**
   * Each rv field is a DpadRecyclerView. A plain RecyclerView placed under one of these ids would
   * fail the cast in bind rather than be reported as missing.
   */
  public final DpadRecyclerView rvProgramChannel;

  public final DpadRecyclerView rvPrograms;

  public final DpadRecyclerView rvRecentSearch;

  public final DpadRecyclerView rvSearchedRecordsCast;

  public final DpadRecyclerView rvSearchedRecordsLive;

  public final DpadRecyclerView rvSearchedRecordsMovies;

  public final DpadRecyclerView rvSearchedRecordsSeries;

  public final DpadRecyclerView rvSuggestions;

  /**
   * Typed as the app's SpeechOrbViewCustom class. The view with id search_orb must be that class
   * or a subclass for bind to succeed.
   */
  public final SpeechOrbViewCustom searchOrb;

  public final View shadowBgFull;

  /**
   * The view with id shimmer_layout must be a ShimmerFrameLayout or a subclass, because bind casts
   * it to that type.
   */
  public final ShimmerFrameLayout shimmerLayout;

  public final TextView tabbCast;

  public final TextView tabbLive;

  public final TextView tabbMovies;

  public final TextView tabbPrograms;

  public final TextView tabbSeries;

  public final TextView titleRecentSearch;

  public final TextView tvDescription;

  public final TextView tvEmptyTitle;

  public final TextView tvProgramNameRightSide;

  public final TextView tvProgramStartDateRight;

  public final TextView tvProgramStopDateRight;

  /**
   * The constructor assigns references only. Their non-null guarantee comes from the checks in
   * bind, so any new field needs both a parameter here and a checked lookup there.
   */
  private FragmentMasterSearch2Binding(ConstraintLayout rootView, TextView btnSearch,
      LinearLayout containerNoContent, ConstraintLayout containerPrograms,
      LinearLayout containerProgramsDescription,
      LinearLayout containerRecentSearchContent,
      ConstraintLayout containerRecentSearches, LinearLayout containerTabs,
      EditText etSearch, ConstraintLayout rootLayout,
      View palleteOverlayView, View palleteShadowOverlay,
      SeekBar pbRecentWatch, View posterBGColorPalleteView,
      TextView recentSearchLongPressHint, DpadRecyclerView rvProgramChannel,
      DpadRecyclerView rvPrograms, DpadRecyclerView rvRecentSearch,
      DpadRecyclerView rvSearchedRecordsCast,
      DpadRecyclerView rvSearchedRecordsLive,
      DpadRecyclerView rvSearchedRecordsMovies,
      DpadRecyclerView rvSearchedRecordsSeries, DpadRecyclerView rvSuggestions,
      SpeechOrbViewCustom searchOrb, View shadowBgFull,
      ShimmerFrameLayout shimmerLayout, TextView tabbCast,
      TextView tabbLive, TextView tabbMovies, TextView tabbPrograms,
      TextView tabbSeries, TextView titleRecentSearch,
      TextView tvDescription, TextView tvEmptyTitle,
      TextView tvProgramNameRightSide, TextView tvProgramStartDateRight,
      TextView tvProgramStopDateRight) {
    this.rootView = rootView;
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
   * The result is typed as ConstraintLayout because bind casts the root to that class. It is the
   * same object as rootLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout_* attributes are not turned into
   * LayoutParams, and the view is not attached anywhere.
   */
  public static FragmentMasterSearch2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMasterSearch2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the new root rather than the parent; with
    // true, bind would search and cast the parent. The parent still supplies LayoutParams for the
    // root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_master_search_2, parent, false);
    if (attachToParent) {
      // Attaching is done manually. When attachToParent is true, parent must be non-null or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMasterSearch2Binding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A break exits at the first failed lookup and skips all remaining lookups and the
    // constructor. The only normal way out of the block is the return at its end.
    missingId: {
      id = R.id.btn_search;
      // findChildViewById searches the views under rootView. If a view with this id has another
      // type, the cast throws ClassCastException instead of the missing-view exception.
      TextView btnSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      LinearLayout containerNoContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_programs;
      ConstraintLayout containerPrograms = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPrograms == null) {
        break missingId;
      }

      id = R.id.container_programs_description;
      LinearLayout containerProgramsDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerProgramsDescription == null) {
        break missingId;
      }

      id = R.id.container_recent_search_content;
      LinearLayout containerRecentSearchContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerRecentSearchContent == null) {
        break missingId;
      }

      id = R.id.container_recent_searches;
      ConstraintLayout containerRecentSearches = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerRecentSearches == null) {
        break missingId;
      }

      id = R.id.container_tabs;
      LinearLayout containerTabs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTabs == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root is cast directly with no id check. A root that is not a ConstraintLayout throws
      // ClassCastException here, before most of the later lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      // There is no cast, so only a null result can fail this step.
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
      SeekBar pbRecentWatch = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (pbRecentWatch == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.recent_search_long_press_hint;
      TextView recentSearchLongPressHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentSearchLongPressHint == null) {
        break missingId;
      }

      id = R.id.rv_program_channel;
      // The lookups run in this fixed order, so when several ids are absent only the first one
      // reached is named. For example, if both rv_program_channel and tv_title are missing, the
      // message names rv_program_channel.
      DpadRecyclerView rvProgramChannel = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProgramChannel == null) {
        break missingId;
      }

      id = R.id.rv_programs;
      DpadRecyclerView rvPrograms = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPrograms == null) {
        break missingId;
      }

      id = R.id.rv_recent_search;
      DpadRecyclerView rvRecentSearch = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSearch == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_cast;
      DpadRecyclerView rvSearchedRecordsCast = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsCast == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_live;
      DpadRecyclerView rvSearchedRecordsLive = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsLive == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_movies;
      DpadRecyclerView rvSearchedRecordsMovies = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsMovies == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_series;
      DpadRecyclerView rvSearchedRecordsSeries = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsSeries == null) {
        break missingId;
      }

      id = R.id.rv_suggestions;
      DpadRecyclerView rvSuggestions = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.search_orb;
      // This is a custom view class, so the view under search_orb must be a SpeechOrbViewCustom or
      // a subclass, or the cast throws.
      SpeechOrbViewCustom searchOrb = (SpeechOrbViewCustom) ViewBindings.findChildViewById(rootView, id);
      if (searchOrb == null) {
        break missingId;
      }

      id = R.id.shadow_bg_full;
      View shadowBgFull = ViewBindings.findChildViewById(rootView, id);
      if (shadowBgFull == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tabb_cast;
      TextView tabbCast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabbCast == null) {
        break missingId;
      }

      id = R.id.tabb_live;
      TextView tabbLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabbLive == null) {
        break missingId;
      }

      id = R.id.tabb_movies;
      TextView tabbMovies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabbMovies == null) {
        break missingId;
      }

      id = R.id.tabb_programs;
      TextView tabbPrograms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabbPrograms == null) {
        break missingId;
      }

      id = R.id.tabb_series;
      TextView tabbSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabbSeries == null) {
        break missingId;
      }

      id = R.id.title_recent_search;
      TextView titleRecentSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleRecentSearch == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_program_name_right_side;
      TextView tvProgramNameRightSide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgramNameRightSide == null) {
        break missingId;
      }

      id = R.id.tv_program_start_date_right;
      TextView tvProgramStartDateRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgramStartDateRight == null) {
        break missingId;
      }

      id = R.id.tv_program_stop_date_right;
      TextView tvProgramStopDateRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgramStopDateRight == null) {
        break missingId;
      }

      // rootView is cast again here for the rootView field, so the root is stored both as rootView
      // and as rootLayout.
      return new FragmentMasterSearch2Binding((ConstraintLayout) rootView, btnSearch,
          containerNoContent, containerPrograms, containerProgramsDescription,
          containerRecentSearchContent, containerRecentSearches, containerTabs, etSearch, rootLayout,
          palleteOverlayView, palleteShadowOverlay, pbRecentWatch, posterBGColorPalleteView,
          recentSearchLongPressHint, rvProgramChannel, rvPrograms, rvRecentSearch,
          rvSearchedRecordsCast, rvSearchedRecordsLive, rvSearchedRecordsMovies,
          rvSearchedRecordsSeries, rvSuggestions, searchOrb, shadowBgFull, shimmerLayout, tabbCast,
          tabbLive, tabbMovies, tabbPrograms, tabbSeries, titleRecentSearch, tvDescription,
          tvEmptyTitle, tvProgramNameRightSide, tvProgramStartDateRight, tvProgramStopDateRight);
    }
    // getResourceName returns the full name as package:type/entry. For example, if et_search is
    // missing, the message ends with id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked, so callers are not forced to handle it. Any inflated tree
    // lacking a required id fails at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
