/*
 * Gives typed, final references to the views of the activity_settings_1 layout so callers can
 * reach them without repeated id lookups. A binding is made either by inflate, which inflates the
 * layout and passes its root to bind, or by calling bind on a tree that is already inflated. bind
 * resolves each required child by id in a fixed order and stops at the first one it cannot find,
 * throwing with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, which stores each view once. The root view is held twice, as rootView and as
 * rootLayout.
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
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the tree it
 * was bound to; re-inflating the layout needs a new binding.
 */
public final class ActivitySettings1Binding {
  /**
   * Returned by getRoot; it is the very same object stored in rootLayout, because bind casts the
   * root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six ConstraintLayout containers are each required: bind throws if any one of them is
   * absent from the inflated tree.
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

  @NonNull
  public final ImageView ivSecondContainerBackArrow;

  /**
   * Unlike every other field, this is not found by id; bind fills it by casting the root view
   * itself, so it can never differ from rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DpadRecyclerView rvSettings;

  @NonNull
  public final TextView tvSecondContainerTitle;

  @NonNull
  public final TextView tvSettings;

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
   * Looked up by R.id.viewDialogShadow, a camel-case id unlike the snake-case ids used for the
   * other views; renaming either the id or the layout attribute makes bind fail here.
   */
  @NonNull
  public final View viewDialogShadow;

  private ActivitySettings1Binding(@NonNull ConstraintLayout rootView,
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
      @NonNull ImageView ivSecondContainerBackArrow, @NonNull ConstraintLayout rootLayout,
      @NonNull DpadRecyclerView rvSettings, @NonNull TextView tvSecondContainerTitle,
      @NonNull TextView tvSettings, @NonNull View vFifthContainerShadow,
      @NonNull View vFourthContainerShadow, @NonNull View vSecondContainerShadow,
      @NonNull View vSixthContainerShadow, @NonNull View vThirdContainerShadow,
      @NonNull View viewDialogShadow) {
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
    this.rootLayout = rootLayout;
    this.rvSettings = rvSettings;
    this.tvSecondContainerTitle = tvSecondContainerTitle;
    this.tvSettings = tvSettings;
    this.vFifthContainerShadow = vFifthContainerShadow;
    this.vFourthContainerShadow = vFourthContainerShadow;
    this.vSecondContainerShadow = vSecondContainerShadow;
    this.vSixthContainerShadow = vSixthContainerShadow;
    this.vThirdContainerShadow = vThirdContainerShadow;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Gives the outermost ConstraintLayout, which is what a host attaches or sets as its content.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes from XML get
   * no parent to resolve against until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySettings1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettings1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent, when given, still supplies layout params. Passing attachToParent as
    // true with a null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.activity_settings_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a bind failure leaves the inflated root already added
    // to the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every required id; a root of another type
   * passes the lookups and then fails at the cast with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static ActivitySettings1Binding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names exactly the view
    // that was not found.
    int id;
    // A break out of this labelled block skips the return and lands on the throw after it, so one
    // error path serves all lookups.
    missingId: {
      id = R.id.cl_fifth_container;
      // The result is assigned straight to a ConstraintLayout; a view with this id but a different
      // class would fail with a ClassCastException, not the missing-id error.
      ConstraintLayout clFifthContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFifthContainer == null) {
        break missingId;
      }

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

      // Example: if only cl_second_container were missing, the three lookups above succeed, this
      // one returns null, the block breaks with id set to R.id.cl_second_container, and the
      // message ends with that id's resource name.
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

      // No lookup and no null check here, because the root is known to exist; this cast is where a
      // non-ConstraintLayout root first fails.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The settings list is resolved after the root cast, so a wrong root type is reported before
      // a missing list.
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

      // The last lookup; once it passes, every local is non-null and the binding can be built.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // The root is cast again for the first argument and passed a second time as rootLayout, so
      // both fields end up pointing at one object.
      return new ActivitySettings1Binding((ConstraintLayout) rootView, clFifthContainer,
          clFirstContainer, clFourthContainer, clSecondContainer, clSixthContainer, clThirdContainer,
          flFifthContainerFragments, flFourthContainerFragments, flSecondContainerFragments,
          flSixthContainerFragments, flThirdContainerFragments, guidelineBottom, guidelineCenter,
          guidelineEnd, guidelineStart, guidelineTop, ivSecondContainerBackArrow, rootLayout,
          rvSettings, tvSecondContainerTitle, tvSettings, vFifthContainerShadow,
          vFourthContainerShadow, vSecondContainerShadow, vSixthContainerShadow,
          vThirdContainerShadow, viewDialogShadow);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form so the error names the view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch that type also catch a layout
    // missing one of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
