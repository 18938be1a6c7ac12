/*
 * Binds the views of the activity_settings_3 layout to typed fields, so callers reach them without
 * their own lookups. Callers get an instance from one of the two inflate methods, which build the
 * view tree and pass its root to bind, or they call bind directly on a root they already have.
 * bind resolves 28 child views in a fixed order and stops at the first one that is absent,
 * throwing with that view's resource name. A returned binding therefore holds a non-null reference
 * in every field, and those fields are final.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class ActivitySettings3Binding implements ViewBinding {
  /**
   * bind stores the same root object here and in layout, so rootView and layout always refer to
   * one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first of six ConstraintLayout containers. Like every public field, each is set
   * once in the constructor from bind's lookups.
   */
  @NonNull
  public final ConstraintLayout clFifthContainer;

  @NonNull
  public final ConstraintLayout clFirstContainer;

  @NonNull
  public final ConstraintLayout clFourthContainer;

  @NonNull
  public final ConstraintLayout clSecondContainer;

  @NonNull
  public final ConstraintLayout clSixthContainer;

  @NonNull
  public final ConstraintLayout clThirdContainer;

  /**
   * There are five FrameLayouts, for the second through sixth containers only. This binding has no
   * frame for the first container, so code that walks the containers by index must not expect one.
   */
  @NonNull
  public final FrameLayout flFifthContainerFragments;

  @NonNull
  public final FrameLayout flFourthContainerFragments;

  @NonNull
  public final FrameLayout flSecondContainerFragments;

  @NonNull
  public final FrameLayout flSixthContainerFragments;

  @NonNull
  public final FrameLayout flThirdContainerFragments;

  /**
   * This is the first of five Guidelines. bind treats them as required like any other view, so
   * removing one from the XML makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Only the second and third containers have a back arrow and a title view in this binding.
   */
  @NonNull
  public final ImageView ivSecondContainerBackArrow;

  @NonNull
  public final ImageView ivThirdContainerBackArrow;

  /**
   * This is not a child lookup: bind fills it with the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final DpadRecyclerView rvSettings;

  @NonNull
  public final TextView tvSecondContainerTitle;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvThirdContainerTitle;

  /**
   * There are six plain View shadows: one for each container from second to sixth, plus
   * viewDialogShadow.
   */
  @NonNull
  public final View vFifthContainerShadow;

  @NonNull
  public final View vFourthContainerShadow;

  @NonNull
  public final View vSecondContainerShadow;

  @NonNull
  public final View vSixthContainerShadow;

  @NonNull
  public final View vThirdContainerShadow;

  /**
   * Its resource id is R.id.viewDialogShadow in camelCase, unlike the snake_case ids of the other
   * views, and the field name mirrors it.
   */
  @NonNull
  public final View viewDialogShadow;

  /**
   * The constructor is private, so bind is the only way to build an instance. Many parameters
   * share a type, so a reordered argument at bind's return would still compile but would put views
   * in the wrong fields.
   */
  private ActivitySettings3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFifthContainer, @NonNull ConstraintLayout clFirstContainer,
      @NonNull ConstraintLayout clFourthContainer, @NonNull ConstraintLayout clSecondContainer,
      @NonNull ConstraintLayout clSixthContainer, @NonNull ConstraintLayout clThirdContainer,
      @NonNull FrameLayout flFifthContainerFragments,
      @NonNull FrameLayout flFourthContainerFragments,
      @NonNull FrameLayout flSecondContainerFragments,
      @NonNull FrameLayout flSixthContainerFragments,
      @NonNull FrameLayout flThirdContainerFragments, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull ImageView ivSecondContainerBackArrow,
      @NonNull ImageView ivThirdContainerBackArrow, @NonNull ConstraintLayout layout,
      @NonNull DpadRecyclerView rvSettings, @NonNull TextView tvSecondContainerTitle,
      @NonNull TextView tvSettings, @NonNull TextView tvThirdContainerTitle,
      @NonNull View vFifthContainerShadow, @NonNull View vFourthContainerShadow,
      @NonNull View vSecondContainerShadow, @NonNull View vSixthContainerShadow,
      @NonNull View vThirdContainerShadow, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.clFifthContainer = clFifthContainer;
    this.clFirstContainer = clFirstContainer;
    this.clFourthContainer = clFourthContainer;
    this.clSecondContainer = clSecondContainer;
    this.clSixthContainer = clSixthContainer;
    this.clThirdContainer = clThirdContainer;
    this.flFifthContainerFragments = flFifthContainerFragments;
    this.flFourthContainerFragments = flFourthContainerFragments;
    this.flSecondContainerFragments = flSecondContainerFragments;
    this.flSixthContainerFragments = flSixthContainerFragments;
    this.flThirdContainerFragments = flThirdContainerFragments;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivSecondContainerBackArrow = ivSecondContainerBackArrow;
    this.ivThirdContainerBackArrow = ivThirdContainerBackArrow;
    this.layout = layout;
    this.rvSettings = rvSettings;
    this.tvSecondContainerTitle = tvSecondContainerTitle;
    this.tvSettings = tvSettings;
    this.tvThirdContainerTitle = tvThirdContainerTitle;
    this.vFifthContainerShadow = vFifthContainerShadow;
    this.vFourthContainerShadow = vFourthContainerShadow;
    this.vSecondContainerShadow = vSecondContainerShadow;
    this.vSixthContainerShadow = vSixthContainerShadow;
    this.vThirdContainerShadow = vThirdContainerShadow;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no container supplies LayoutParams for the root and nothing is attached.
   */
  @NonNull
  public static ActivitySettings3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettings3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent still supplies
    // LayoutParams, the inflater returns the root rather than the parent, and attaching happens
    // below with addView.
    View root = inflater.inflate(R.layout.activity_settings_3, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // When the tree is incomplete, bind throws here after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * bind works on a root inflated elsewhere only if that root is a ConstraintLayout holding all 28
   * looked-up ids. Otherwise it throws NullPointerException for a missing id, or
   * ClassCastException for a wrong type.
   */
  @NonNull
  public static ActivitySettings3Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump to the error path. A full pass returns from
    // inside the block, so the code after the block runs only on failure.
    missingId: {
      // id is written before each lookup so that after a break it still names the view that was
      // not found. For example, if cl_fifth_container is present but cl_first_container is absent,
      // id is left at R.id.cl_first_container and no later lookup runs.
      id = R.id.cl_fifth_container;
      // The generic result is cast to the declared type at this assignment, so an id that belongs
      // to a different view class throws ClassCastException instead of returning null.
      ConstraintLayout clFifthContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFifthContainer == null) {
        break missingId;
      }

      // Lookups run in the ASCII order of the field names, not in layout order, so when several
      // views are missing only the first in that order is reported.
      id = R.id.cl_first_container;
      ConstraintLayout clFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFirstContainer == null) {
        break missingId;
      }

      id = R.id.cl_fourth_container;
      ConstraintLayout clFourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFourthContainer == null) {
        break missingId;
      }

      id = R.id.cl_second_container;
      ConstraintLayout clSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSecondContainer == null) {
        break missingId;
      }

      id = R.id.cl_sixth_container;
      ConstraintLayout clSixthContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSixthContainer == null) {
        break missingId;
      }

      id = R.id.cl_third_container;
      ConstraintLayout clThirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (clThirdContainer == null) {
        break missingId;
      }

      id = R.id.fl_fifth_container_fragments;
      FrameLayout flFifthContainerFragments = ViewBindings.findChildViewById(rootView, id);
      if (flFifthContainerFragments == null) {
        break missingId;
      }

      id = R.id.fl_fourth_container_fragments;
      FrameLayout flFourthContainerFragments = ViewBindings.findChildViewById(rootView, id);
      if (flFourthContainerFragments == null) {
        break missingId;
      }

      id = R.id.fl_second_container_fragments;
      FrameLayout flSecondContainerFragments = ViewBindings.findChildViewById(rootView, id);
      if (flSecondContainerFragments == null) {
        break missingId;
      }

      id = R.id.fl_sixth_container_fragments;
      FrameLayout flSixthContainerFragments = ViewBindings.findChildViewById(rootView, id);
      if (flSixthContainerFragments == null) {
        break missingId;
      }

      id = R.id.fl_third_container_fragments;
      FrameLayout flThirdContainerFragments = ViewBindings.findChildViewById(rootView, id);
      if (flThirdContainerFragments == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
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

      id = R.id.iv_second_container_back_arrow;
      ImageView ivSecondContainerBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondContainerBackArrow == null) {
        break missingId;
      }

      id = R.id.iv_third_container_back_arrow;
      ImageView ivThirdContainerBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdContainerBackArrow == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first 18 lookups have succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rv_settings;
      DpadRecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.tv_second_container_title;
      TextView tvSecondContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondContainerTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_third_container_title;
      TextView tvThirdContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdContainerTitle == null) {
        break missingId;
      }

      id = R.id.v_fifth_container_shadow;
      View vFifthContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (vFifthContainerShadow == null) {
        break missingId;
      }

      id = R.id.v_fourth_container_shadow;
      View vFourthContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (vFourthContainerShadow == null) {
        break missingId;
      }

      id = R.id.v_second_container_shadow;
      View vSecondContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (vSecondContainerShadow == null) {
        break missingId;
      }

      id = R.id.v_sixth_container_shadow;
      View vSixthContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (vSixthContainerShadow == null) {
        break missingId;
      }

      id = R.id.v_third_container_shadow;
      View vThirdContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (vThirdContainerShadow == null) {
        break missingId;
      }

      // This is the last of the 28 lookups; reaching the return means every argument is non-null.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      return new ActivitySettings3Binding((ConstraintLayout) rootView, clFifthContainer,
          clFirstContainer, clFourthContainer, clSecondContainer, clSixthContainer,
          clThirdContainer, flFifthContainerFragments, flFourthContainerFragments,
          flSecondContainerFragments, flSixthContainerFragments, flThirdContainerFragments,
          guidelineBottom, guidelineCenter, guidelineEnd, guidelineStart, guidelineTop,
          ivSecondContainerBackArrow, ivThirdContainerBackArrow, layout, rvSettings,
          tvSecondContainerTitle, tvSettings, tvThirdContainerTitle, vFifthContainerShadow,
          vFourthContainerShadow, vSecondContainerShadow, vSixthContainerShadow,
          vThirdContainerShadow, viewDialogShadow);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a full
    // package:type/entry name; in the example above, that name ends in id/cl_first_container.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding shows up to callers as NullPointerException,
    // whether they entered through inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
