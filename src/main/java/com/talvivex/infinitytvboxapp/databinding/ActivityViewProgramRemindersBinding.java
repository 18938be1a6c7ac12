/*
 * Gives typed access to the views of the activity_view_program_reminders layout through final
 * fields. Each inflate overload inflates that layout and passes the root to bind; callers can also
 * call bind directly on an existing tree. bind resolves each required child by id, in a fixed
 * order, and calls the private constructor only once all of them are found. A root that is not a
 * ConstraintLayout, or any id that cannot be found, makes bind throw, so a half-filled instance
 * never exists. getRoot returns the root that bind cast.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Reachable only through bind, so a holder always carries a non-null reference in every public
 * field.
 */
public final class ActivityViewProgramRemindersBinding implements ViewBinding {
  /**
   * Shares its reference with clRoot, since bind stores the same cast root in both.
   */
  private final ConstraintLayout rootView;

  public final TextView btnClearReminders;

  /**
   * The root view itself, cast in bind, rather than a child found by id.
   */
  public final ConstraintLayout clRoot;

  public final LinearLayout containerLoading;

  public final LinearLayout containerTabs;

  public final Guideline guidelineBottom;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Guideline guidelineTop;

  public final ImageView ivHintt;

  public final ImageView logo;

  public final ProgressBar pbLoader;

  public final DpadRecyclerView rvCompletedReminders;

  public final DpadRecyclerView rvUpcomingReminders;

  public final TextView tabbCompleted;

  public final TextView tabbUpcoming;

  public final View tempOverlay;

  public final TextView tvHintt;

  public final TextView tvLoading;

  public final TextView tvNoRecordFound;

  public final TextView tvTitle;

  public final View viewDialogShadow;

  /**
   * Called only from bind after every lookup succeeded. It just stores references and checks
   * nothing.
   */
  private ActivityViewProgramRemindersBinding(ConstraintLayout rootView,
      TextView btnClearReminders, ConstraintLayout clRoot,
      LinearLayout containerLoading, LinearLayout containerTabs,
      Guideline guidelineBottom, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineTop,
      ImageView ivHintt, ImageView logo, ProgressBar pbLoader,
      DpadRecyclerView rvCompletedReminders, DpadRecyclerView rvUpcomingReminders,
      TextView tabbCompleted, TextView tabbUpcoming, View tempOverlay,
      TextView tvHintt, TextView tvLoading, TextView tvNoRecordFound,
      TextView tvTitle, View viewDialogShadow) {
    this.rootView = rootView;
    this.btnClearReminders = btnClearReminders;
    this.clRoot = clRoot;
    this.containerLoading = containerLoading;
    this.containerTabs = containerTabs;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivHintt = ivHintt;
    this.logo = logo;
    this.pbLoader = pbLoader;
    this.rvCompletedReminders = rvCompletedReminders;
    this.rvUpcomingReminders = rvUpcomingReminders;
    this.tabbCompleted = tabbCompleted;
    this.tabbUpcoming = tabbUpcoming;
    this.tempOverlay = tempOverlay;
    this.tvHintt = tvHintt;
    this.tvLoading = tvLoading;
    this.tvNoRecordFound = tvNoRecordFound;
    this.tvTitle = tvTitle;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, nothing is attached, and the
   * caller must place getRoot() in a hierarchy.
   */
  public static ActivityViewProgramRemindersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityViewProgramRemindersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root instead of parent.
    // parent, when non-null, still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_view_program_reminders, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true; a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    // Binding follows the attach, so a missing view throws after the root was already added to
    // parent.
    return bind(root);
  }

  /**
   * Sets id before each search so that, after a break, the code below knows which lookup came back
   * null. The checks run in order and stop at the first failure. Example: if btn_clear_reminders
   * is found but container_loading is missing, id equals R.id.container_loading at the break. The
   * thrown message then carries that resource name.
   */
  public static ActivityViewProgramRemindersBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.btn_clear_reminders;
      TextView btnClearReminders = ViewBindings.findChildViewById(rootView, id);
      if (btnClearReminders == null) {
        break missingId;
      }

      // The cast is checked second, right after btn_clear_reminders. A root of another type
      // therefore fails with ClassCastException here, before any later id is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.container_loading;
      LinearLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.container_tabs;
      LinearLayout containerTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerTabs == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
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

      id = R.id.iv_hintt;
      ImageView ivHintt = ViewBindings.findChildViewById(rootView, id);
      if (ivHintt == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.rv_completed_reminders;
      DpadRecyclerView rvCompletedReminders = ViewBindings.findChildViewById(rootView, id);
      if (rvCompletedReminders == null) {
        break missingId;
      }

      id = R.id.rv_upcoming_reminders;
      DpadRecyclerView rvUpcomingReminders = ViewBindings.findChildViewById(rootView, id);
      if (rvUpcomingReminders == null) {
        break missingId;
      }

      id = R.id.tabb_completed;
      TextView tabbCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tabbCompleted == null) {
        break missingId;
      }

      id = R.id.tabb_upcoming;
      TextView tabbUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (tabbUpcoming == null) {
        break missingId;
      }

      id = R.id.tempOverlay;
      View tempOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tempOverlay == null) {
        break missingId;
      }

      id = R.id.tv_hintt;
      TextView tvHintt = ViewBindings.findChildViewById(rootView, id);
      if (tvHintt == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_no_record_found;
      TextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only when all lookups returned a view. The root is cast again for rootView, giving
      // the same object as clRoot.
      return new ActivityViewProgramRemindersBinding((ConstraintLayout) rootView,
          btnClearReminders, clRoot, containerLoading, containerTabs, guidelineBottom, guidelineLeft,
          guidelineRight, guidelineTop, ivHintt, logo, pbLoader, rvCompletedReminders,
          rvUpcomingReminders, tabbCompleted, tabbUpcoming, tempOverlay, tvHintt, tvLoading,
          tvNoRecordFound, tvTitle, viewDialogShadow);
    }
    // Runs only after a break, with id still holding the failed lookup. getResourceName expands it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
