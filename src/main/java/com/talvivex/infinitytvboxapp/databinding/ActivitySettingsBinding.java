/*
 * Binds the views of the settings layout to typed final fields so callers reach them without their
 * own lookups. Either inflate overload inflates R.layout.activity_settings, optionally attaches it
 * to a parent, and hands the result to bind. bind looks up each required child by ID in a fixed
 * order and either returns a fully populated binding or throws naming the first ID it could not
 * find. The root view is kept twice, as the private rootView returned by getRoot and getRootView
 * and as the public clRoot. Every field is set once in the constructor and never changes.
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
 * The constructor is private, so instances only come from bind, and every child field of an
 * instance has passed a null check there.
 */
public final class ActivitySettingsBinding {

    /**
     * Throws NullPointerException when a required child is absent. Throws ClassCastException when
     * the root is not a ConstraintLayout, or when a child under one of the IDs has a different
     * class than its field, because the generic lookup's cast happens at each assignment.
     */
    public static ActivitySettingsBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so when control leaves the block early it
        // still holds the ID that failed, and the code after the block turns that ID into the
        // message.
        int id = R.id.cl_fifth_container;

        // Every child is required; the first one missing ends the lookup and is reported by name.
        missing: {
            // findChildViewById searches the descendants of view, not view itself, and returns
            // null when nothing matches. A view with the right ID but another class fails at this
            // assignment with ClassCastException rather than being reported as missing.
            ConstraintLayout clFifthContainer = ViewBindings.findChildViewById(view, id);
            if (clFifthContainer == null) {
                break missing;
            }
            id = R.id.cl_first_container;
            ConstraintLayout clFirstContainer = ViewBindings.findChildViewById(view, id);
            if (clFirstContainer == null) {
                break missing;
            }
            id = R.id.cl_fourth_container;
            ConstraintLayout clFourthContainer = ViewBindings.findChildViewById(view, id);
            if (clFourthContainer == null) {
                break missing;
            }
            id = R.id.cl_second_container;
            ConstraintLayout clSecondContainer = ViewBindings.findChildViewById(view, id);
            if (clSecondContainer == null) {
                break missing;
            }
            id = R.id.cl_sixth_container;
            ConstraintLayout clSixthContainer = ViewBindings.findChildViewById(view, id);
            if (clSixthContainer == null) {
                break missing;
            }
            id = R.id.cl_third_container;
            ConstraintLayout clThirdContainer = ViewBindings.findChildViewById(view, id);
            if (clThirdContainer == null) {
                break missing;
            }
            id = R.id.fl_fifth_container_fragments;
            FrameLayout flFifthContainerFragments = ViewBindings.findChildViewById(view, id);
            if (flFifthContainerFragments == null) {
                break missing;
            }
            id = R.id.fl_fourth_container_fragments;
            FrameLayout flFourthContainerFragments = ViewBindings.findChildViewById(view, id);
            if (flFourthContainerFragments == null) {
                break missing;
            }
            id = R.id.fl_second_container_fragments;
            FrameLayout flSecondContainerFragments = ViewBindings.findChildViewById(view, id);
            if (flSecondContainerFragments == null) {
                break missing;
            }
            id = R.id.fl_sixth_container_fragments;
            FrameLayout flSixthContainerFragments = ViewBindings.findChildViewById(view, id);
            if (flSixthContainerFragments == null) {
                break missing;
            }
            id = R.id.fl_third_container_fragments;
            FrameLayout flThirdContainerFragments = ViewBindings.findChildViewById(view, id);
            if (flThirdContainerFragments == null) {
                break missing;
            }
            id = R.id.guideline_bottom;
            Guideline guidelineBottom = ViewBindings.findChildViewById(view, id);
            if (guidelineBottom == null) {
                break missing;
            }
            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(view, id);
            if (guidelineCenter == null) {
                break missing;
            }
            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(view, id);
            if (guidelineEnd == null) {
                break missing;
            }
            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(view, id);
            if (guidelineStart == null) {
                break missing;
            }
            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(view, id);
            if (guidelineTop == null) {
                break missing;
            }
            id = R.id.iv_second_container_back_arrow;
            ImageView ivSecondContainerBackArrow = ViewBindings.findChildViewById(view, id);
            if (ivSecondContainerBackArrow == null) {
                break missing;
            }
            // The root cast sits between lookups, so a root that is not a ConstraintLayout only
            // fails here after the first seventeen children have been found. The same object later
            // fills both rootView and clRoot.
            ConstraintLayout clRoot = (ConstraintLayout) view;
            id = R.id.rv_settings;
            DpadRecyclerView rvSettings = ViewBindings.findChildViewById(view, id);
            if (rvSettings == null) {
                break missing;
            }
            id = R.id.tv_second_container_title;
            TextView tvSecondContainerTitle = ViewBindings.findChildViewById(view, id);
            if (tvSecondContainerTitle == null) {
                break missing;
            }
            id = R.id.tv_settings;
            TextView tvSettings = ViewBindings.findChildViewById(view, id);
            if (tvSettings == null) {
                break missing;
            }
            id = R.id.v_fifth_container_shadow;
            View vFifthContainerShadow = ViewBindings.findChildViewById(view, id);
            if (vFifthContainerShadow == null) {
                break missing;
            }
            id = R.id.v_fourth_container_shadow;
            View vFourthContainerShadow = ViewBindings.findChildViewById(view, id);
            if (vFourthContainerShadow == null) {
                break missing;
            }
            id = R.id.v_second_container_shadow;
            View vSecondContainerShadow = ViewBindings.findChildViewById(view, id);
            if (vSecondContainerShadow == null) {
                break missing;
            }
            id = R.id.v_sixth_container_shadow;
            View vSixthContainerShadow = ViewBindings.findChildViewById(view, id);
            if (vSixthContainerShadow == null) {
                break missing;
            }
            id = R.id.v_third_container_shadow;
            View vThirdContainerShadow = ViewBindings.findChildViewById(view, id);
            if (vThirdContainerShadow == null) {
                break missing;
            }
            id = R.id.viewDialogShadow;
            View viewDialogShadow = ViewBindings.findChildViewById(view, id);
            if (viewDialogShadow == null) {
                break missing;
            }

            // Arguments are matched to constructor parameters by position, and many share a type,
            // so swapping two of the same class would still compile and silently exchange fields.
            // clRoot is passed as both the first and the nineteenth of the twenty-eight arguments.
            ConstraintLayout layout = (ConstraintLayout) view;

            return new ActivitySettingsBinding(clRoot, clFifthContainer, clFirstContainer, clFourthContainer, clSecondContainer, clSixthContainer, clThirdContainer, flFifthContainerFragments, flFourthContainerFragments,
                    flSecondContainerFragments, flSixthContainerFragments, flThirdContainerFragments, guidelineBottom, guidelineCenter, guidelineEnd,
                    guidelineStart, guidelineTop, ivSecondContainerBackArrow, clRoot, rvSettings, tvSecondContainerTitle, tvSettings, vFifthContainerShadow, vFourthContainerShadow,
                    vSecondContainerShadow, vSixthContainerShadow, vThirdContainerShadow, viewDialogShadow, layout);
        }
        // Reached only through break missing, with id holding the failed lookup. getResourceName
        // returns the full name in package:type/entry form, so an absent rv_settings yields a
        // message ending in id/rv_settings. An ID unknown to the resources would throw
        // Resources.NotFoundException here instead.
        String resourceName = view.getResources().getResourceName(id);
        // No partial binding is ever returned; bind either yields every view or ends with this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so layout_ attributes on the root of activity_settings are not
     * turned into LayoutParams until the view is added somewhere.
     */
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When viewGroup is given, the inflater uses it to build LayoutParams for the new root while
     * still not attaching it. The view is added as viewGroup's last child only if z is true. bind
     * runs after that, so a missing child throws with the view already attached.
     */
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_settings, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    /**
     * Same instance as clRoot; exposed through getRoot and getRootView rather than as a public
     * field.
     */
    @NonNull
    private final ConstraintLayout rootView;
    public final Guideline guidelineCenter;
    public final ConstraintLayout clRoot;
    public final TextView tvSecondContainerTitle;
    public final View vThirdContainerShadow;
    public final View vFourthContainerShadow;
    public final TextView tvSettings;
    public final View viewDialogShadow;
    public final FrameLayout flFifthContainerFragments;
    public final Guideline guidelineTop;
    public final ConstraintLayout clSecondContainer;
    public final ConstraintLayout clSixthContainer;
    public final ConstraintLayout clThirdContainer;
    public final ImageView ivSecondContainerBackArrow;
    public final ConstraintLayout clFifthContainer;
    public final Guideline guidelineBottom;
    public final FrameLayout flFourthContainerFragments;
    public final FrameLayout flSecondContainerFragments;
    public final Guideline guidelineStart;
    public final View vSixthContainerShadow;
    public final ConstraintLayout clFirstContainer;
    public final Guideline guidelineEnd;
    public final View vFifthContainerShadow;
    public final ConstraintLayout clFourthContainer;
    public final DpadRecyclerView rvSettings;
    public final FrameLayout flSixthContainerFragments;
    public final FrameLayout flThirdContainerFragments;
    public final View vSecondContainerShadow;

    @NonNull
    public final ConstraintLayout layout;

    /**
     * Parameter order follows the bind call, not the field declarations above, and each parameter
     * is copied straight into the field of the same name.
     */
    private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, ConstraintLayout clFifthContainer, ConstraintLayout clFirstContainer, ConstraintLayout clFourthContainer, ConstraintLayout clSecondContainer, ConstraintLayout clSixthContainer, ConstraintLayout clThirdContainer,
                                   FrameLayout flFifthContainerFragments, FrameLayout flFourthContainerFragments, FrameLayout flSecondContainerFragments,
                                    FrameLayout flSixthContainerFragments, FrameLayout flThirdContainerFragments, Guideline guidelineBottom, Guideline guidelineCenter, Guideline guidelineEnd,
                                    Guideline guidelineStart, Guideline guidelineTop, ImageView ivSecondContainerBackArrow, ConstraintLayout clRoot, DpadRecyclerView rvSettings, TextView tvSecondContainerTitle,
                                    TextView tvSettings, View vFifthContainerShadow, View vFourthContainerShadow, View vSecondContainerShadow, View vSixthContainerShadow, View vThirdContainerShadow,
                                    View viewDialogShadow,
        @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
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
        this.clRoot = clRoot;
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
     * Returns the ConstraintLayout root widened to View.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    /**
     * Narrower return type than getRoot, for callers that need ConstraintLayout methods on the
     * root.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
