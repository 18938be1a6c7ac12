/*
 * Holds direct references to the views of the fragment_live_2 layout, so callers reach them
 * without repeated lookups. A caller gets an instance from inflate, which inflates the layout and
 * passes its root to bind, or by calling bind on a view tree it already has. bind looks up each
 * required id in a fixed order and builds the object only when every lookup succeeds; otherwise it
 * throws, naming the first id it could not find. The player area is exposed as a nested
 * SmartersPlayerIjkLiveTvBinding rather than a plain View, and the root is reachable both through
 * getRoot and through layout2.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.MyCustomEditText;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Every field is final and set once by the private constructor, so an instance is a fixed set of
 * references into one view tree. New instances come only from the static inflate and bind methods.
 */
public final class FragmentLive2Binding {
    @NonNull
    public final ConstraintLayout clCategories;
    @NonNull
    public final ConstraintLayout clChannels;
    @NonNull
    public final ConstraintLayout clEpg;
    @NonNull
    public final ConstraintLayout clPlayer;
    @NonNull
    public final LinearLayout containerDownloadingSmartersEpg;
    @NonNull
    public final LinearLayout containerLoadingCategories;
    @NonNull
    public final LinearLayout containerLoadingChannels;
    @NonNull
    public final LinearLayout containerSwitchChannelsView;
    /**
     * Typed as the app's MyCustomEditText, so bind's cast fails with a ClassCastException if the
     * view with this id in the layout is a different class.
     */
    @NonNull
    public final MyCustomEditText etSearchCategories;
    @NonNull
    public final MyCustomEditText etSearchChannels;
    /**
     * The nine Guideline fields are looked up by id like any other view. A guideline missing from
     * the layout is as fatal to bind as a missing list or text view.
     */
    @NonNull
    public final Guideline guideline5;
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineCategoriesAndChannels;
    @NonNull
    public final Guideline guidelineCenterHorizontal;
    @NonNull
    public final Guideline guidelineCenterVertical;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final Guideline guidelineShadowTop;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final ImageView ivChannelLogoEpgSection;
    @NonNull
    public final ImageView ivFavUnfav;
    /**
     * This is the same object as rootView. bind assigns it by casting the root itself rather than
     * by an id lookup.
     */
    @NonNull
    public final ConstraintLayout layout2;
    /**
     * Holds the nested binding built from the included view, not the View found by id. Views
     * inside that section are therefore reached through this object's own fields.
     */
    @NonNull
    public final SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk;
    @NonNull
    public final TextView noCategoryFound;
    @NonNull
    public final TextView noChannelFound;
    /**
     * Typed as a plain View, so bind does no cast for it and any view class with this id is
     * accepted.
     */
    @NonNull
    public final View palleteOverlayView;
    @NonNull
    public final ProgressBar progressEpgLoading;
    /**
     * Both list fields are DpadRecyclerView from the dpadrecyclerview library, so the layout must
     * declare that class for the casts in bind to succeed.
     */
    @NonNull
    public final DpadRecyclerView rvCategories;
    @NonNull
    public final DpadRecyclerView rvChannels;
    @NonNull
    public final TextView tvChannelNameEpgSection;
    @NonNull
    public final TextView tvDesc1;
    @NonNull
    public final TextView tvDesc2;
    @NonNull
    public final TextView tvDesc3;
    @NonNull
    public final TextView tvDesc4;
    @NonNull
    public final TextView tvEpgDownloading;
    @NonNull
    public final TextView tvEpgNotAvailable;
    @NonNull
    public final TextView tvGuideMessageFirsttime;
    @NonNull
    public final TextView tvLoadingCategories;
    @NonNull
    public final TextView tvLoadingChannels;
    @NonNull
    public final TextView tvTime1;
    @NonNull
    public final TextView tvTime2;
    @NonNull
    public final TextView tvTime3;
    @NonNull
    public final TextView tvTime4;
    @NonNull
    public final View vHorizontalLine;
    @NonNull
    public final View viewMainShadowBottomUp;
    /**
     * Kept private and exposed only through getRoot, which returns the outer ConstraintLayout that
     * bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to build an instance. Many neighbouring parameters share a
     * type, such as nine Guidelines and fourteen TextViews in a row. Swapped arguments here or in
     * bind would still compile and would silently attach a field to the wrong view.
     */
    private FragmentLive2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCategories,
            @NonNull ConstraintLayout clChannels, @NonNull ConstraintLayout clEpg,
            @NonNull ConstraintLayout clPlayer, @NonNull LinearLayout containerDownloadingSmartersEpg,
            @NonNull LinearLayout containerLoadingCategories,
            @NonNull LinearLayout containerLoadingChannels,
            @NonNull LinearLayout containerSwitchChannelsView,
            @NonNull MyCustomEditText etSearchCategories, @NonNull MyCustomEditText etSearchChannels,
            @NonNull Guideline guideline5, @NonNull Guideline guidelineBottom,
            @NonNull Guideline guidelineCategoriesAndChannels,
            @NonNull Guideline guidelineCenterHorizontal, @NonNull Guideline guidelineCenterVertical,
            @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
            @NonNull Guideline guidelineShadowTop, @NonNull Guideline guidelineTop,
            @NonNull ImageView ivChannelLogoEpgSection, @NonNull ImageView ivFavUnfav,
            @NonNull ConstraintLayout layout2,
            @NonNull SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk,
            @NonNull TextView noCategoryFound, @NonNull TextView noChannelFound,
            @NonNull View palleteOverlayView, @NonNull ProgressBar progressEpgLoading,
            @NonNull DpadRecyclerView rvCategories, @NonNull DpadRecyclerView rvChannels,
            @NonNull TextView tvChannelNameEpgSection, @NonNull TextView tvDesc1,
            @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull TextView tvDesc4,
            @NonNull TextView tvEpgDownloading, @NonNull TextView tvEpgNotAvailable,
            @NonNull TextView tvGuideMessageFirsttime, @NonNull TextView tvLoadingCategories,
            @NonNull TextView tvLoadingChannels, @NonNull TextView tvTime1, @NonNull TextView tvTime2,
            @NonNull TextView tvTime3, @NonNull TextView tvTime4, @NonNull View vHorizontalLine,
            @NonNull View viewMainShadowBottomUp) {
        // The root is stored first but not validated here; bind has already cast it to
        // ConstraintLayout before calling this constructor.
        this.rootView = rootView;
        this.clCategories = clCategories;
        this.clChannels = clChannels;
        this.clEpg = clEpg;
        this.clPlayer = clPlayer;
        this.containerDownloadingSmartersEpg = containerDownloadingSmartersEpg;
        this.containerLoadingCategories = containerLoadingCategories;
        this.containerLoadingChannels = containerLoadingChannels;
        this.containerSwitchChannelsView = containerSwitchChannelsView;
        this.etSearchCategories = etSearchCategories;
        this.etSearchChannels = etSearchChannels;
        this.guideline5 = guideline5;
        this.guidelineBottom = guidelineBottom;
        this.guidelineCategoriesAndChannels = guidelineCategoriesAndChannels;
        this.guidelineCenterHorizontal = guidelineCenterHorizontal;
        this.guidelineCenterVertical = guidelineCenterVertical;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineShadowTop = guidelineShadowTop;
        this.guidelineTop = guidelineTop;
        this.ivChannelLogoEpgSection = ivChannelLogoEpgSection;
        this.ivFavUnfav = ivFavUnfav;
        this.layout2 = layout2;
        this.layoutSmartersPlayerLiveIjk = layoutSmartersPlayerLiveIjk;
        this.noCategoryFound = noCategoryFound;
        this.noChannelFound = noChannelFound;
        this.palleteOverlayView = palleteOverlayView;
        this.progressEpgLoading = progressEpgLoading;
        this.rvCategories = rvCategories;
        this.rvChannels = rvChannels;
        this.tvChannelNameEpgSection = tvChannelNameEpgSection;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.tvEpgDownloading = tvEpgDownloading;
        this.tvEpgNotAvailable = tvEpgNotAvailable;
        this.tvGuideMessageFirsttime = tvGuideMessageFirsttime;
        this.tvLoadingCategories = tvLoadingCategories;
        this.tvLoadingChannels = tvLoadingChannels;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
        this.tvTime3 = tvTime3;
        this.tvTime4 = tvTime4;
        this.vHorizontalLine = vHorizontalLine;
        this.viewMainShadowBottomUp = viewMainShadowBottomUp;
    }

    /**
     * Returns the same instance as layout2, since both come from the view bind was given.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout parameters from the XML are not resolved against any
     * container. The caller must supply them when adding the returned root somewhere.
     */
    @NonNull
    public static FragmentLive2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the null parent is never
        // dereferenced on this path.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced to add the root.
     */
    @NonNull
    public static FragmentLive2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when the caller asked to attach.
        // LayoutInflater would otherwise return the parent instead of the inflated view, and bind
        // needs the layout's own root. The parent is still passed so the root's layout parameters
        // are generated for that container type.
        View root = inflater.inflate(R.layout.fragment_live_2, parent, false);
        // Attaching is done by hand after inflation, which keeps the returned root the inflated
        // view while still adding it to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so a lookup failure in bind throws after the root is
        // already in the parent.
        return bind(root);
    }

    /**
     * Binds a view tree that was inflated elsewhere, for example by a fragment's own inflation.
     * rootView must be the outer ConstraintLayout of this layout, or the casts to ConstraintLayout
     * throw a ClassCastException.
     */
    @NonNull
    public static FragmentLive2Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after it can still read the id of the
        // lookup that failed.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and landing on the
        // throw below. Each step sets id before searching, so id always names the view that was
        // not found. Lookups run in a fixed order, and only the first missing id is reported even
        // if several are absent.
        missingId: {
            // A lookup returns null when no view with that id is found under rootView, which
            // triggers the break below.
            id = R.id.cl_categories;
            ConstraintLayout clCategories = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCategories == null) {
                break missingId;
            }

            id = R.id.cl_channels;
            ConstraintLayout clChannels = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clChannels == null) {
                break missingId;
            }

            id = R.id.cl_epg;
            ConstraintLayout clEpg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clEpg == null) {
                break missingId;
            }

            id = R.id.cl_player;
            ConstraintLayout clPlayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPlayer == null) {
                break missingId;
            }

            id = R.id.container_downloading_smarters_epg;
            LinearLayout containerDownloadingSmartersEpg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerDownloadingSmartersEpg == null) {
                break missingId;
            }

            id = R.id.container_loading_categories;
            LinearLayout containerLoadingCategories = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLoadingCategories == null) {
                break missingId;
            }

            id = R.id.container_loading_channels;
            LinearLayout containerLoadingChannels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLoadingChannels == null) {
                break missingId;
            }

            id = R.id.container_switch_channels_view;
            LinearLayout containerSwitchChannelsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerSwitchChannelsView == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a view with the right id but the wrong class
            // throws a ClassCastException here rather than reaching the missing-id path.
            id = R.id.et_search_categories;
            MyCustomEditText etSearchCategories = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearchCategories == null) {
                break missingId;
            }

            id = R.id.et_search_channels;
            MyCustomEditText etSearchChannels = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearchChannels == null) {
                break missingId;
            }

            // The guideline lookups run in the same order as the fields and constructor
            // parameters. That shared order makes it easy to check each variable against the
            // matching argument in the return below.
            id = R.id.guideline5;
            Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.guideline_bottom;
            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.guideline_categories_and_channels;
            Guideline guidelineCategoriesAndChannels = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineCategoriesAndChannels == null) {
                break missingId;
            }

            id = R.id.guideline_center_horizontal;
            Guideline guidelineCenterHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenterHorizontal == null) {
                break missingId;
            }

            id = R.id.guideline_center_vertical;
            Guideline guidelineCenterVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenterVertical == null) {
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

            id = R.id.guideline_shadow_top;
            Guideline guidelineShadowTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineShadowTop == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            // A missing image view stops the walk here, and none of the later lookups run.
            id = R.id.iv_channel_logo_epg_section;
            ImageView ivChannelLogoEpgSection = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChannelLogoEpgSection == null) {
                break missingId;
            }

            id = R.id.iv_fav_unfav;
            ImageView ivFavUnfav = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFavUnfav == null) {
                break missingId;
            }

            // No lookup or null check is done here, since the root always exists. The cast repeats
            // the one in the constructor call and fails the same way if the root is not a
            // ConstraintLayout.
            ConstraintLayout layout2 = (ConstraintLayout) rootView;

            id = R.id.layout_smarters_player_live_ijk;
            // Looked up as a plain View because it is only handed to the nested binding's bind,
            // not stored directly.
            View layoutSmartersPlayerLiveIjk = ViewBindings.findChildViewById(rootView, id);
            if (layoutSmartersPlayerLiveIjk == null) {
                break missingId;
            }
            // Built before the remaining lookups, so a failure inside the nested bind surfaces
            // before any later missing id here is checked.
            SmartersPlayerIjkLiveTvBinding binding_layoutSmartersPlayerLiveIjk = SmartersPlayerIjkLiveTvBinding.bind(layoutSmartersPlayerLiveIjk);

            id = R.id.no_category_found;
            TextView noCategoryFound = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noCategoryFound == null) {
                break missingId;
            }

            id = R.id.no_channel_found;
            TextView noChannelFound = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noChannelFound == null) {
                break missingId;
            }

            // No cast is needed, because the field is declared as View.
            id = R.id.palleteOverlayView;
            View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (palleteOverlayView == null) {
                break missingId;
            }

            id = R.id.progress_epg_loading;
            ProgressBar progressEpgLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressEpgLoading == null) {
                break missingId;
            }

            // The two list views are looked up in the same order as their fields; if both are
            // missing, rv_categories is the one reported.
            id = R.id.rv_categories;
            DpadRecyclerView rvCategories = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCategories == null) {
                break missingId;
            }

            id = R.id.rv_channels;
            DpadRecyclerView rvChannels = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvChannels == null) {
                break missingId;
            }

            // Fourteen TextView lookups follow in a row, all with the same cast and null check.
            // Their order decides which missing id is named first.
            id = R.id.tv_channel_name_epg_section;
            TextView tvChannelNameEpgSection = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChannelNameEpgSection == null) {
                break missingId;
            }

            id = R.id.tv_desc_1;
            TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc_2;
            TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_desc_3;
            TextView tvDesc3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc3 == null) {
                break missingId;
            }

            id = R.id.tv_desc_4;
            TextView tvDesc4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc4 == null) {
                break missingId;
            }

            id = R.id.tv_epg_downloading;
            TextView tvEpgDownloading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEpgDownloading == null) {
                break missingId;
            }

            id = R.id.tv_epg_not_available;
            TextView tvEpgNotAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEpgNotAvailable == null) {
                break missingId;
            }

            id = R.id.tv_guide_message_firsttime;
            TextView tvGuideMessageFirsttime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGuideMessageFirsttime == null) {
                break missingId;
            }

            id = R.id.tv_loading_categories;
            TextView tvLoadingCategories = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingCategories == null) {
                break missingId;
            }

            id = R.id.tv_loading_channels;
            TextView tvLoadingChannels = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingChannels == null) {
                break missingId;
            }

            // The time fields are numbered one to four, matching tv_time_1 through tv_time_4. A
            // missing tv_time_3, for example, breaks here after tv_time_1 and tv_time_2 have
            // succeeded, and the message names tv_time_3.
            id = R.id.tv_time_1;
            TextView tvTime1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime1 == null) {
                break missingId;
            }

            id = R.id.tv_time_2;
            TextView tvTime2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime2 == null) {
                break missingId;
            }

            id = R.id.tv_time_3;
            TextView tvTime3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime3 == null) {
                break missingId;
            }

            id = R.id.tv_time_4;
            TextView tvTime4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime4 == null) {
                break missingId;
            }

            id = R.id.v_horizontal_line;
            // Like palleteOverlayView, this is held as a plain View and not cast.
            View vHorizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (vHorizontalLine == null) {
                break missingId;
            }

            id = R.id.viewMainShadowBottomUp;
            // This is the last required lookup; reaching the return below means every required
            // lookup returned a view.
            View viewMainShadowBottomUp = ViewBindings.findChildViewById(rootView, id);
            if (viewMainShadowBottomUp == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order exactly. The nested
            // player binding is passed in place of the raw included View, and layout2 is the root
            // itself.
            return new FragmentLive2Binding((ConstraintLayout) rootView, clCategories, clChannels,
                    clEpg, clPlayer, containerDownloadingSmartersEpg, containerLoadingCategories,
                    containerLoadingChannels, containerSwitchChannelsView, etSearchCategories,
                    etSearchChannels, guideline5, guidelineBottom, guidelineCategoriesAndChannels,
                    guidelineCenterHorizontal, guidelineCenterVertical, guidelineLeft,
                    guidelineRight, guidelineShadowTop, guidelineTop, ivChannelLogoEpgSection,
                    ivFavUnfav, layout2, binding_layoutSmartersPlayerLiveIjk, noCategoryFound,
                    noChannelFound, palleteOverlayView, progressEpgLoading, rvCategories,
                    rvChannels, tvChannelNameEpgSection, tvDesc1, tvDesc2, tvDesc3, tvDesc4,
                    tvEpgDownloading, tvEpgNotAvailable, tvGuideMessageFirsttime,
                    tvLoadingCategories, tvLoadingChannels, tvTime1, tvTime2, tvTime3, tvTime4,
                    vHorizontalLine, viewMainShadowBottomUp);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name. For example, a missing rv_channels yields a name ending in
        // id/rv_channels, which is easier to act on than the number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the resource name appended. The caller gets no
        // partial binding, since the constructor was never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
