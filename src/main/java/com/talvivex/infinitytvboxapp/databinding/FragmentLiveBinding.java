/*
 * Collects typed references to the views of the fragment_live layout, so callers can reach each
 * one without looking it up again. An instance comes from inflate, which inflates
 * R.layout.fragment_live and can attach it to a parent, or from bind, which takes a root that is
 * already inflated. Both paths end in bind. bind looks up each required child by ID in a fixed
 * order and wraps the included player layout in its own binding. Only then does it call the
 * private constructor, so no instance exists with a null field. A missing view stops the lookups
 * at the first gap and raises a NullPointerException that names that ID.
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
import com.talvivex.infinitytvboxapp.utils.MyCustomEditText;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Every field is final and is set once by the private constructor, so bind is the only way to get
 * an instance, and inflate reaches it through bind.
 */
public final class FragmentLiveBinding {
  /**
   * Top-level view of the layout, returned by getRoot. It is the same object as layoutRoot,
   * because bind casts the root rather than finding a child for that field.
   */
  private final ConstraintLayout rootView;

  /**
   * The four ConstraintLayout sections are found as descendants of the root, and bind fails if any
   * one is absent.
   */
  public final ConstraintLayout clCategories;

  public final ConstraintLayout clChannels;

  public final ConstraintLayout clEpg;

  public final ConstraintLayout clPlayer;

  /**
   * The four LinearLayout containers are required like every other field here. bind checks them in
   * declaration order, right after the four sections.
   */
  public final LinearLayout containerDownloadingSmartersEpg;

  public final LinearLayout containerLoadingCategories;

  public final LinearLayout containerLoadingChannels;

  public final LinearLayout containerSwitchChannelsView;

  /**
   * Typed as MyCustomEditText, so bind casts the found view to that class, and a view of another
   * class in the layout throws ClassCastException there instead of returning null.
   */
  public final MyCustomEditText etSearchCategories;

  public final MyCustomEditText etSearchChannels;

  /**
   * The nine Guideline fields are looked up and null-checked like visible views, so removing a
   * guideline from the layout makes bind fail.
   */
  public final Guideline guideline5;

  public final Guideline guidelineBottom;

  public final Guideline guidelineCategoriesAndChannels;

  public final Guideline guidelineCenterHorizontal;

  public final Guideline guidelineCenterVertical;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Guideline guidelineShadowTop;

  public final Guideline guidelineTop;

  public final ImageView ivChannelLogoEpgSection;

  public final ImageView ivFavUnfav;

  /**
   * Holds the same object as rootView. bind assigns it from a cast of the root instead of a child
   * lookup, so there is no null check for it.
   */
  public final ConstraintLayout layoutRoot;

  /**
   * Nested binding for the included player layout. bind builds it from the child with ID
   * layout_smarters_player_live_ijk, so the views inside that include are reached through this
   * object, not through fields of this class.
   */
  public final SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk;

  public final TextView noCategoryFound;

  public final TextView noChannelFound;

  /**
   * Typed as plain View, so bind assigns it without a cast and accepts any view class the layout
   * puts under this ID.
   */
  public final View palleteOverlayView;

  public final ProgressBar progressEpgLoading;

  /**
   * Both lists are cast to DpadRecyclerView in bind, so the layout must declare that exact class,
   * or a subclass, for these IDs.
   */
  public final DpadRecyclerView rvCategories;

  public final DpadRecyclerView rvChannels;

  public final TextView tvChannelNameEpgSection;

  public final TextView tvDesc1;

  public final TextView tvDesc2;

  public final TextView tvDesc3;

  public final TextView tvDesc4;

  public final TextView tvEpgDownloading;

  public final TextView tvEpgNotAvailable;

  public final TextView tvGuideMessageFirsttime;

  public final TextView tvLoadingCategories;

  public final TextView tvLoadingChannels;

  /**
   * tvTime1 to tvTime4 come from tv_time_1 to tv_time_4, and tvDesc1 to tvDesc4 come from
   * tv_desc_1 to tv_desc_4. bind fetches the four desc views before the four time views.
   */
  public final TextView tvTime1;

  public final TextView tvTime2;

  public final TextView tvTime3;

  public final TextView tvTime4;

  /**
   * Like palleteOverlayView, these two are plain View fields with no cast.
   */
  public final View vHorizontalLine;

  public final View viewMainShadowBottomUp;

  /**
   * Only bind calls this, and its argument list must follow this parameter order exactly. Many
   * neighbouring parameters share a type, such as the nine Guidelines or the TextViews, so
   * swapping two of them still compiles but gives the wrong view to a field.
   */
  private FragmentLiveBinding(ConstraintLayout rootView,
      ConstraintLayout clCategories, ConstraintLayout clChannels,
      ConstraintLayout clEpg, ConstraintLayout clPlayer,
      LinearLayout containerDownloadingSmartersEpg,
      LinearLayout containerLoadingCategories,
      LinearLayout containerLoadingChannels,
      LinearLayout containerSwitchChannelsView,
      MyCustomEditText etSearchCategories, MyCustomEditText etSearchChannels,
      Guideline guideline5, Guideline guidelineBottom,
      Guideline guidelineCategoriesAndChannels,
      Guideline guidelineCenterHorizontal, Guideline guidelineCenterVertical,
      Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineShadowTop, Guideline guidelineTop,
      ImageView ivChannelLogoEpgSection, ImageView ivFavUnfav,
      ConstraintLayout layoutRoot,
      SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk,
      TextView noCategoryFound, TextView noChannelFound,
      View palleteOverlayView, ProgressBar progressEpgLoading,
      DpadRecyclerView rvCategories, DpadRecyclerView rvChannels,
      TextView tvChannelNameEpgSection, TextView tvDesc1,
      TextView tvDesc2, TextView tvDesc3, TextView tvDesc4,
      TextView tvEpgDownloading, TextView tvEpgNotAvailable,
      TextView tvGuideMessageFirsttime, TextView tvLoadingCategories,
      TextView tvLoadingChannels, TextView tvTime1, TextView tvTime2,
      TextView tvTime3, TextView tvTime4, View vHorizontalLine,
      View viewMainShadowBottomUp) {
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
    this.layoutRoot = layoutRoot;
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
   * Returns the root passed to bind, which is the same instance as layoutRoot.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. With a null parent the inflater has no parent to build layout params
   * from, and nothing is attached.
   */
  public static FragmentLiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLiveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only to build the root's layout
    // params. Attachment, when requested, happens below through addView, so the root is added at
    // most once.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    // With attachToParent true and a null parent, parent.addView throws a NullPointerException.
    // With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes straight to bind, so both inflate overloads share bind's lookup order
    // and failure rule.
    return bind(root);
  }

  public static FragmentLiveBinding bind(View rootView) {
    // Declared outside the labeled block and set before every lookup, so after a break it still
    // holds the ID that was not found. The error message at the end relies on this.
    int id;
    // A break missingId jumps past the return to the error path. Reaching the return means every
    // required lookup in the block succeeded.
    missingId: {
      id = R.id.cl_categories;
      // findChildViewById searches the root's descendants for the ID and returns null when none
      // matches. The cast runs first, so a view of the wrong class throws ClassCastException
      // before the null check.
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

      // A cast, not a lookup. If the root is not a ConstraintLayout, this throws
      // ClassCastException, and only after the 21 lookups above it have all succeeded.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_smarters_player_live_ijk;
      // Kept as a plain View because it is only handed to the nested binding. The null check below
      // makes sure that binding never receives null from here.
      View layoutSmartersPlayerLiveIjk = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartersPlayerLiveIjk == null) {
        break missingId;
      }
      // Leaves the lookups inside the included layout to SmartersPlayerIjkLiveTvBinding.bind.
      // Whatever that call does on a gap of its own is not covered by the missingId path of this
      // method.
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

      id = R.id.palleteOverlayView;
      // Plain View lookup with no cast, so only presence is checked for this ID.
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.progress_epg_loading;
      ProgressBar progressEpgLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressEpgLoading == null) {
        break missingId;
      }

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

      id = R.id.tv_channel_name_epg_section;
      TextView tvChannelNameEpgSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNameEpgSection == null) {
        break missingId;
      }

      // The four tv_desc lookups run in order 1 to 4. Whichever is absent first is the one named
      // in the error.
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

      // The tv_time lookups follow the desc ones. A layout missing both tv_desc_2 and tv_time_1
      // reports tv_desc_2, because it comes earlier.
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

      // The last two lookups are plain View fields. Once both pass, the constructor call below
      // runs.
      id = R.id.v_horizontal_line;
      View vHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalLine == null) {
        break missingId;
      }

      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The first argument, the cast
      // rootView, and layoutRoot refer to the same object.
      return new FragmentLiveBinding((ConstraintLayout) rootView, clCategories, clChannels, clEpg,
          clPlayer, containerDownloadingSmartersEpg, containerLoadingCategories,
          containerLoadingChannels, containerSwitchChannelsView, etSearchCategories,
          etSearchChannels, guideline5, guidelineBottom, guidelineCategoriesAndChannels,
          guidelineCenterHorizontal, guidelineCenterVertical, guidelineLeft, guidelineRight,
          guidelineShadowTop, guidelineTop, ivChannelLogoEpgSection, ivFavUnfav, layoutRoot,
          binding_layoutSmartersPlayerLiveIjk, noCategoryFound, noChannelFound, palleteOverlayView,
          progressEpgLoading, rvCategories, rvChannels, tvChannelNameEpgSection, tvDesc1, tvDesc2,
          tvDesc3, tvDesc4, tvEpgDownloading, tvEpgNotAvailable, tvGuideMessageFirsttime,
          tvLoadingCategories, tvLoadingChannels, tvTime1, tvTime2, tvTime3, tvTime4,
          vHorizontalLine, viewMainShadowBottomUp);
    }
    // Turns the numeric ID into its full resource name, in the package:type/entry form. For
    // example, if tv_time_3 is absent, every lookup through tv_time_2 passes, id is set to
    // R.id.tv_time_3, its lookup returns null, the break runs, and the message ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause. Only the first
    // missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
