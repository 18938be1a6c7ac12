/*
 * Holds typed references to the views of the activity_m3u_categories layout, including an
 * EditText, a DpadRecyclerView and several TextViews. inflate creates the view tree from the
 * layout resource and passes its root to bind. bind resolves each child by id, casts it, and
 * constructs an immutable binding. bind can also wrap a root that was inflated elsewhere.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Can be obtained only through bind or inflate. Every field of an instance is non-null, because
 * bind throws before construction when any child is missing.
 */
public final class ActivityM3uCategoriesBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout background;

  public final ConstraintLayout clSwitchPlaylistButton;

  /**
   * Here container is a ConstraintLayout, so a layout whose container id holds another class makes
   * bind throw ClassCastException.
   */
  public final ConstraintLayout container;

  public final LinearLayout containerLoadingChannels;

  public final EditText etSearch;

  public final Guideline guidelineBottom;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Guideline guidelineTop;

  public final ImageView ivLogo;

  public final TextView noChannelFound;

  /**
   * A DpadRecyclerView, which is a RecyclerView subclass from the dpadrecyclerview library;
   * callers can use it without casting.
   */
  public final DpadRecyclerView rvCategories;

  public final TextView tvSwitchPlaylistButton;

  public final TextView tvTitle;

  /**
   * Left as a plain View, with no cast applied in bind.
   */
  public final View viewDialogShadow;

  /**
   * Stores each resolved view unchanged. Several adjacent parameters share a type, so the order of
   * arguments in bind's call must match this list exactly.
   */
  private ActivityM3uCategoriesBinding(final ConstraintLayout rootView,
      final ConstraintLayout background, final ConstraintLayout clSwitchPlaylistButton,
      final ConstraintLayout container, final LinearLayout containerLoadingChannels,
      final EditText etSearch, final Guideline guidelineBottom,
      final Guideline guidelineLeft, final Guideline guidelineRight,
      final Guideline guidelineTop, final ImageView ivLogo,
      final TextView noChannelFound, final DpadRecyclerView rvCategories,
      final TextView tvSwitchPlaylistButton, final TextView tvTitle,
      final View viewDialogShadow) {
    this.rootView = rootView;
    this.background = background;
    this.clSwitchPlaylistButton = clSwitchPlaylistButton;
    this.container = container;
    this.containerLoadingChannels = containerLoadingChannels;
    this.etSearch = etSearch;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivLogo = ivLogo;
    this.noChannelFound = noChannelFound;
    this.rvCategories = rvCategories;
    this.tvSwitchPlaylistButton = tvSwitchPlaylistButton;
    this.tvTitle = tvTitle;
    this.viewDialogShadow = viewDialogShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must itself be a ConstraintLayout, because it is cast at once and stored as both
   * rootView and background. The other 14 views are then found by id beneath it.
   */
  public static ActivityM3uCategoriesBinding bind(final View rootView) {
    final ConstraintLayout background = (ConstraintLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this block with id still set to the missing view's id,
    // skipping the return. The block cannot be left by falling off its end, so the lines after it
    // run only on failure.
    missingId: {
      id = R.id.cl_switch_playlist_button;
      final ConstraintLayout clSwitchPlaylistButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSwitchPlaylistButton == null) {
        break missingId;
      }

      id = R.id.container;
      final ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_loading_channels;
      final LinearLayout containerLoadingChannels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingChannels == null) {
        break missingId;
      }

      id = R.id.et_search;
      final EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      final Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      final Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      final Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      final Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      final ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.no_channel_found;
      final TextView noChannelFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noChannelFound == null) {
        break missingId;
      }

      // If this id exists but names a plain RecyclerView, the cast fails with ClassCastException
      // instead of producing the missing-view message.
      id = R.id.rv_categories;
      final DpadRecyclerView rvCategories = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.tv_switch_playlist_button;
      final TextView tvSwitchPlaylistButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPlaylistButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      final TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      final View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      return new ActivityM3uCategoriesBinding(
          (ConstraintLayout) rootView, background, clSwitchPlaylistButton, container,
          containerLoadingChannels, etSearch, guidelineBottom, guidelineLeft, guidelineRight,
          guidelineTop, ivLogo, noChannelFound, rvCategories, tvSwitchPlaylistButton, tvTitle,
          viewDialogShadow);
    }
    // For a missing et_search, the message becomes "Missing required view with ID: " followed by a
    // name such as com.talvivex.infinitytvboxapp:id/et_search.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Uses no parent and does not attach, so the root comes back detached and its layout_ attributes
   * are not resolved against any parent.
   */
  public static ActivityM3uCategoriesBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityM3uCategoriesBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind needs; with true
    // it would return parent instead. The caller's attachToParent is honoured by the addView
    // below, which requires a non-null parent.
    final View root = inflater.inflate(R.layout.activity_m3u_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
