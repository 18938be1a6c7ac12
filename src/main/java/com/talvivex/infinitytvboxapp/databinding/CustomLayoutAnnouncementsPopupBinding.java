/*
 * Gives typed access to the views of the announcements popup layout: two text buttons, an
 * empty-state text, eight plain spacer views, four Guidelines, a D-pad list and a shimmer
 * container. Both inflate methods hand the inflated root to bind. bind looks up seventeen child
 * views in a fixed order and builds the holder only if all of them are found. The first id that
 * cannot be found ends the search, and bind throws an exception naming that resource.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class CustomLayoutAnnouncementsPopupBinding {
  private final ConstraintLayout rootView;

  public final TextView btnExit;

  public final TextView btnViewAll;

  public final TextView emptyAnnouncements;

  /**
   * The emptyView fields are typed as plain View. bind checks only that each id exists, not what
   * kind of view it is.
   */
  public final View emptyView1;

  public final View emptyView11;

  public final View emptyView111;

  public final View emptyView1111;

  public final View emptyView2;

  public final View emptyView22;

  public final View emptyView222;

  public final View emptyView2222;

  /**
   * The four Guideline fields are cast in bind, so a view of another type under any of these ids
   * throws ClassCastException.
   */
  public final Guideline guidelineBottom;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final Guideline guidelineTop;

  public final DpadRecyclerView rvAnnouncements;

  /**
   * Typed as ShimmerFrameLayout from the shimmer library, so callers can reach its methods without
   * casting.
   */
  public final ShimmerFrameLayout shimmerLayout;

  private CustomLayoutAnnouncementsPopupBinding(ConstraintLayout rootView,
      TextView btnExit, TextView btnViewAll, TextView emptyAnnouncements,
      View emptyView1, View emptyView11, View emptyView111,
      View emptyView1111, View emptyView2, View emptyView22,
      View emptyView222, View emptyView2222, Guideline guidelineBottom,
      Guideline guidelineEnd, Guideline guidelineStart,
      Guideline guidelineTop, DpadRecyclerView rvAnnouncements,
      ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnViewAll = btnViewAll;
    this.emptyAnnouncements = emptyAnnouncements;
    this.emptyView1 = emptyView1;
    this.emptyView11 = emptyView11;
    this.emptyView111 = emptyView111;
    this.emptyView1111 = emptyView1111;
    this.emptyView2 = emptyView2;
    this.emptyView22 = emptyView22;
    this.emptyView222 = emptyView222;
    this.emptyView2222 = emptyView2222;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.rvAnnouncements = rvAnnouncements;
    this.shimmerLayout = shimmerLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without container LayoutParams, since no parent is given.
   */
  public static CustomLayoutAnnouncementsPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomLayoutAnnouncementsPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams that fit parent while
    // keeping the returned view as the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.custom_layout_announcements_popup, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomLayoutAnnouncementsPopupBinding bind(View rootView) {
    int id;
    // Each null result breaks here with id still set to the failed id. The error code after the
    // block relies on this to name the missing view.
    missingId: {
      id = R.id.btn_exit;
      TextView btnExit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_view_all;
      TextView btnViewAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.empty_announcements;
      TextView emptyAnnouncements = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyAnnouncements == null) {
        break missingId;
      }

      id = R.id.empty_view_1;
      // Plain View lookup with no cast, so only a missing id can stop it.
      View emptyView1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView1 == null) {
        break missingId;
      }

      id = R.id.empty_view_11;
      View emptyView11 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView11 == null) {
        break missingId;
      }

      id = R.id.empty_view_111;
      View emptyView111 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView111 == null) {
        break missingId;
      }

      id = R.id.empty_view_1111;
      View emptyView1111 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView1111 == null) {
        break missingId;
      }

      id = R.id.empty_view_2;
      View emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.empty_view_22;
      View emptyView22 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView22 == null) {
        break missingId;
      }

      id = R.id.empty_view_222;
      View emptyView222 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView222 == null) {
        break missingId;
      }

      id = R.id.empty_view_2222;
      View emptyView2222 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2222 == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      // A matching view that is not a Guideline fails this cast with ClassCastException before the
      // null check runs.
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.rv_announcements;
      // findChildViewById searches only below rootView and returns null when nothing matches.
      DpadRecyclerView rvAnnouncements = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncements == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached when all seventeen lookups succeed. The root is cast to ConstraintLayout here,
      // which throws ClassCastException for any other root type.
      return new CustomLayoutAnnouncementsPopupBinding((ConstraintLayout) rootView, btnExit,
          btnViewAll, emptyAnnouncements, emptyView1, emptyView11, emptyView111, emptyView1111,
          emptyView2, emptyView22, emptyView222, emptyView2222, guidelineBottom, guidelineEnd,
          guidelineStart, guidelineTop, rvAnnouncements, shimmerLayout);
    }
    // For example, if every view up to guideline_top exists but rv_announcements does not, id is
    // R.id.rv_announcements and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
