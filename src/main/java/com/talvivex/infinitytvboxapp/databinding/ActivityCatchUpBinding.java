/*
 * Binds the views of the catch-up layout to typed final fields. Both inflate methods end in bind,
 * which casts the root, looks up thirteen child ids under it in a fixed order, casts each one to
 * its widget class and passes them to the private constructor. Here the root cast comes first, so
 * a root that is not a ConstraintLayout fails before any lookup runs. The first id that resolves
 * to nothing stops binding with an exception naming that id.
 */
package com.talvivex.infinitytvboxapp.databinding;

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

public final class ActivityCatchUpBinding {
  /**
   * This is the same object as clRoot: both are rootView cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * This field is not found by id but taken from rootView itself, so it is the instance that
   * getRoot returns.
   */
  public final ConstraintLayout clRoot;

  public final LinearLayout containerLoadingCategories;

  public final Guideline guidelineBottom;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Guideline guidelineTop;

  public final ImageView ivLogo;

  public final ProgressBar pbLoader;

  public final DpadRecyclerView rvCategories;

  public final View tempOverlay;

  public final TextView tvLoadingCategories;

  public final TextView tvNoRecordFound;

  public final TextView tvTitle;

  public final View viewDialogShadow;

  /**
   * The constructor is private, so instances come only from bind, with every argument already
   * checked for null. The argument order must match the call in bind, because several parameters
   * share a type and a swap would compile silently.
   */
  private ActivityCatchUpBinding(ConstraintLayout rootView,
      ConstraintLayout clRoot, LinearLayout containerLoadingCategories,
      Guideline guidelineBottom, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineTop, ImageView ivLogo,
      ProgressBar pbLoader, DpadRecyclerView rvCategories,
      View tempOverlay, TextView tvLoadingCategories,
      TextView tvNoRecordFound, TextView tvTitle,
      View viewDialogShadow) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.containerLoadingCategories = containerLoadingCategories;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivLogo = ivLogo;
    this.pbLoader = pbLoader;
    this.rvCategories = rvCategories;
    this.tempOverlay = tempOverlay;
    this.tvLoadingCategories = tvLoadingCategories;
    this.tvNoRecordFound = tvNoRecordFound;
    this.tvTitle = tvTitle;
    this.viewDialogShadow = viewDialogShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not applied against any container.
   */
  public static ActivityCatchUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  public static ActivityCatchUpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned to bind even when a parent is
    // given for building layout params.
    View root = inflater.inflate(R.layout.activity_catch_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCatchUpBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This cast is the first step and sits outside the null checks. If rootView is not a
      // ConstraintLayout, a ClassCastException is thrown before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id is set before each lookup so that it names the failing view when the block is left. If
      // both pb_loader and tv_title are absent, pb_loader is reported because it is checked first.
      id = R.id.container_loading_categories;
      LinearLayout containerLoadingCategories = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingCategories == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      ProgressBar pbLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      DpadRecyclerView rvCategories = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.tempOverlay;
      // This field is a plain View with no cast, so it fails only when absent.
      View tempOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tempOverlay == null) {
        break missingId;
      }

      id = R.id.tv_loading_categories;
      TextView tvLoadingCategories = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingCategories == null) {
        break missingId;
      }

      id = R.id.tv_no_record_found;
      TextView tvNoRecordFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // The first two arguments are the same root object.
      return new ActivityCatchUpBinding((ConstraintLayout) rootView, clRoot,
          containerLoadingCategories, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop,
          ivLogo, pbLoader, rvCategories, tempOverlay, tvLoadingCategories, tvNoRecordFound, tvTitle,
          viewDialogShadow);
    }
    // Converts the id of the failed lookup into its package-qualified resource name for the
    // message. The method throws rather than return a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
