/*
 * Holds typed references to the views of the activity_all_announcements_sbppanel layout, so
 * callers can reach them without repeated id lookups. An instance comes only from inflate or bind.
 * inflate builds the view tree from the layout and passes its root to bind. bind resolves each
 * required child by id and either returns a fully filled binding or throws. Every reference is
 * final, so a binding stays tied to the one tree it was built from. getRoot hands that tree's top
 * view to whoever shows or attaches it.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class ActivityAllAnnouncementsSbppanelBinding {
  /**
   * Top of the bound tree, and the same object as clRoot, because bind casts the root instead of
   * searching for it.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clRoot;

  public final TextView emptyAnnouncements;

  public final View emptyView1;

  public final View emptyView11;

  public final View emptyView111;

  public final View emptyView2;

  public final View emptyView22;

  public final View emptyView222;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final Guideline guidelineTop;

  public final ImageView ivLogo;

  public final DpadRecyclerView rvAnnouncements;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView tvTitle;

  /**
   * Private so that only bind can build a binding, after every child lookup has returned a
   * non-null view.
   */
  private ActivityAllAnnouncementsSbppanelBinding(ConstraintLayout rootView,
      ConstraintLayout clRoot, TextView emptyAnnouncements, View emptyView1,
      View emptyView11, View emptyView111, View emptyView2, View emptyView22,
      View emptyView222, Guideline guidelineEnd, Guideline guidelineStart,
      Guideline guidelineTop, ImageView ivLogo, DpadRecyclerView rvAnnouncements,
      ShimmerFrameLayout shimmerLayout, TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.emptyAnnouncements = emptyAnnouncements;
    this.emptyView1 = emptyView1;
    this.emptyView11 = emptyView11;
    this.emptyView111 = emptyView111;
    this.emptyView2 = emptyView2;
    this.emptyView22 = emptyView22;
    this.emptyView222 = emptyView222;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivLogo = ivLogo;
    this.rvAnnouncements = rvAnnouncements;
    this.shimmerLayout = shimmerLayout;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, as an activity does before setContentView. With no
   * parent, the root's XML layout params are not resolved against any container.
   */
  public static ActivityAllAnnouncementsSbppanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAllAnnouncementsSbppanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attachment off, so the inflated root comes back rather than the
    // parent. The parent is still passed so the inflater can build layout params that match it.
    View root = inflater.inflate(R.layout.activity_all_announcements_sbppanel, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent with a null parent fails
    // with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first one not found under rootView.
   * When several are missing, only the first in this order is reported. For example, if
   * guideline_end and tv_title are both absent, the message names guideline_end. rootView must be
   * a ConstraintLayout, or the cast below fails with a ClassCastException before any lookup runs.
   */
  public static ActivityAllAnnouncementsSbppanelBinding bind(View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path after it,
    // while a complete set of views returns from inside the block.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id is set before each lookup because the error path reads it after a break, and it must
      // then hold the id that was just searched for.
      id = R.id.empty_announcements;
      TextView emptyAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnnouncements == null) {
        break missingId;
      }

      id = R.id.empty_view_1;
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

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_announcements;
      DpadRecyclerView rvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncements == null) {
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

      // Reached only when all fourteen child lookups succeeded. The root is cast a second time
      // here, so rootView and clRoot refer to the same object.
      return new ActivityAllAnnouncementsSbppanelBinding((ConstraintLayout) rootView, clRoot,
          emptyAnnouncements, emptyView1, emptyView11, emptyView111, emptyView2, emptyView22,
          emptyView222, guidelineEnd, guidelineStart, guidelineTop, ivLogo, rvAnnouncements,
          shimmerLayout, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, ending in id/ plus the
    // entry name, so the message names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so code that catches that type also
    // catches a layout missing one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
