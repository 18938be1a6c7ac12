/*
 * Wraps one inflated screen layout in an object whose final fields give typed access to its child
 * views, so callers skip repeated lookups. Both inflate overloads build the tree from
 * R.layout.activity_view_all_vodactivity_2 and hand its root to bind. bind can also be called
 * directly on a tree the caller already has. bind finds each required child by id and only then
 * runs the private constructor. The root must be a ConstraintLayout and every listed id must
 * resolve under it, or bind throws before any instance exists.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Instances come only from bind, which rejects null lookups, so every public field is non-null on
 * any instance a caller holds.
 */
public final class ActivityViewAllVodactivity2Binding implements ViewBinding {
  /**
   * Holds the same reference as layout2, because bind passes the cast root for both.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout containerCloseSearch;

  public final LinearLayout containerSearchIcon;

  public final ConstraintLayout containerTitle;

  public final EditText etSearch;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Guideline guidelineTop;

  public final Guideline guidelineTop2;

  public final ImageView iconCloseSearch;

  public final ImageView ivLogo;

  /**
   * Not a child found by id: bind fills it with the root view itself, cast to ConstraintLayout.
   */
  public final ConstraintLayout layout2;

  public final TextView noContentFound;

  public final View palleteOverlayView;

  public final View posterBGColorPalleteView;

  public final DpadRecyclerView rvSearchedRecords;

  public final ImageView searchIcon;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView tvTitle;

  /**
   * Private so that bind, which checks all children first, is the only way in; the constructor
   * only stores references and does no checks of its own.
   */
  private ActivityViewAllVodactivity2Binding(ConstraintLayout rootView,
      LinearLayout containerCloseSearch, LinearLayout containerSearchIcon,
      ConstraintLayout containerTitle, EditText etSearch,
      Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, Guideline guidelineTop2,
      ImageView iconCloseSearch, ImageView ivLogo,
      ConstraintLayout layout2, TextView noContentFound,
      View palleteOverlayView, View posterBGColorPalleteView,
      DpadRecyclerView rvSearchedRecords, ImageView searchIcon,
      ShimmerFrameLayout shimmerLayout, TextView tvTitle) {
    this.rootView = rootView;
    this.containerCloseSearch = containerCloseSearch;
    this.containerSearchIcon = containerSearchIcon;
    this.containerTitle = containerTitle;
    this.etSearch = etSearch;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.guidelineTop2 = guidelineTop2;
    this.iconCloseSearch = iconCloseSearch;
    this.ivLogo = ivLogo;
    this.layout2 = layout2;
    this.noContentFound = noContentFound;
    this.palleteOverlayView = palleteOverlayView;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.rvSearchedRecords = rvSearchedRecords;
    this.searchIcon = searchIcon;
    this.shimmerLayout = shimmerLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is given and nothing is attached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  public static ActivityViewAllVodactivity2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityViewAllVodactivity2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent; parent, if given, still supplies layout params. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_view_all_vodactivity_2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so the code after the block knows which one
   * failed. For example, if et_search is absent, the checks for container_close_search,
   * container_search_icon and container_title pass. Then id holds R.id.et_search when the break
   * runs, and the message names that resource.
   */
  public static ActivityViewAllVodactivity2Binding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.container_close_search;
      LinearLayout containerCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerCloseSearch == null) {
        break missingId;
      }

      id = R.id.container_search_icon;
      LinearLayout containerSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchIcon == null) {
        break missingId;
      }

      id = R.id.container_title;
      ConstraintLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guideline_top2;
      Guideline guidelineTop2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop2 == null) {
        break missingId;
      }

      id = R.id.icon_close_search;
      ImageView iconCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconCloseSearch == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // No lookup is done here. A root that is not a ConstraintLayout throws ClassCastException at
      // this cast, but only if every earlier lookup succeeded.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.no_content_found;
      TextView noContentFound = ViewBindings.findChildViewById(rootView, id);
      if (noContentFound == null) {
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

      id = R.id.rv_searched_records;
      DpadRecyclerView rvSearchedRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecords == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view. The root is cast again for the
      // rootView field, so it is the same object as layout2.
      return new ActivityViewAllVodactivity2Binding((ConstraintLayout) rootView,
          containerCloseSearch, containerSearchIcon, containerTitle, etSearch, guidelineLeft,
          guidelineRight, guidelineTop, guidelineTop2, iconCloseSearch, ivLogo, layout2,
          noContentFound, palleteOverlayView, posterBGColorPalleteView, rvSearchedRecords,
          searchIcon, shimmerLayout, tvTitle);
    }
    // Runs only after a break. getResourceName turns the failed int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
