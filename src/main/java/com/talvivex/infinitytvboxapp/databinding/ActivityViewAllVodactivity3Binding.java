/*
 * Binds the views of the activity_view_all_vodactivity_3 layout to typed final fields. Each
 * inflate overload inflates that layout and passes the root to bind. bind looks up every required
 * child by id and builds the holder only if all of them are found. Otherwise it throws, naming the
 * first absent id.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Any instance has passed every check in bind, so none of its public fields is null.
 */
public final class ActivityViewAllVodactivity3Binding implements ViewBinding {
  /**
   * Same object as layout2; bind casts the root once for each.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout containerTitle;

  public final EditText etSearch;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Guideline guidelineTop;

  public final Guideline guidelineTop2;

  public final ImageView ivLogo;

  /**
   * Filled with the root view itself, not with a child found by id.
   */
  public final ConstraintLayout layout2;

  public final TextView noContentFound;

  public final View palleteOverlayView;

  public final View posterBGColorPalleteView;

  public final DpadRecyclerView rvSearchedRecords;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView tvTitle;

  /**
   * Only bind calls this, after each view has been found; no checks happen here.
   */
  private ActivityViewAllVodactivity3Binding(ConstraintLayout rootView,
      ConstraintLayout containerTitle, EditText etSearch,
      Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, Guideline guidelineTop2, ImageView ivLogo,
      ConstraintLayout layout2, TextView noContentFound,
      View palleteOverlayView, View posterBGColorPalleteView,
      DpadRecyclerView rvSearchedRecords, ShimmerFrameLayout shimmerLayout,
      TextView tvTitle) {
    this.rootView = rootView;
    this.containerTitle = containerTitle;
    this.etSearch = etSearch;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.guidelineTop2 = guidelineTop2;
    this.ivLogo = ivLogo;
    this.layout2 = layout2;
    this.noContentFound = noContentFound;
    this.palleteOverlayView = palleteOverlayView;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.rvSearchedRecords = rvSearchedRecords;
    this.shimmerLayout = shimmerLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. The returned root is detached, and the caller
   * places getRoot() somewhere.
   */
  public static ActivityViewAllVodactivity3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityViewAllVodactivity3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root, not parent. When
    // attachToParent is true, addView below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_view_all_vodactivity_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view failure leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null. id is set before each search so the
   * failing id survives the break. Example: if container_title and et_search exist but
   * guideline_left does not, id is R.id.guideline_left at the break, and the message reports that
   * name.
   */
  public static ActivityViewAllVodactivity3Binding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This cast of the root takes the place of a lookup. A root of another type fails here with
      // ClassCastException instead of the missing-view exception.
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

      // Only reachable when no check broke out of the block. rootView and layout2 receive the same
      // cast root.
      return new ActivityViewAllVodactivity3Binding((ConstraintLayout) rootView, containerTitle,
          etSearch, guidelineLeft, guidelineRight, guidelineTop, guidelineTop2, ivLogo, layout2,
          noContentFound, palleteOverlayView, posterBGColorPalleteView, rvSearchedRecords,
          shimmerLayout, tvTitle);
    }
    // Reached solely via break. The int id of the failed lookup is converted to its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
