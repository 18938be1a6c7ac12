/*
 * Binds the views of the activity_all_m3_ulist layout to final typed fields. The root is a
 * ConstraintLayout exposed both through getRoot and as background. Other fields include a separate
 * inner ConstraintLayout named container, a search field, a list, and the text views around them.
 * inflate creates the tree from the layout and always funnels into bind. bind either returns a
 * binding with every field non-null or throws before any binding exists, so callers never see a
 * half-filled instance.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class ActivityAllM3UlistBinding {
  /**
   * Same object as background; both come from the one root passed to bind.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout background;

  public final ConstraintLayout clSwitchPlaylistButton;

  /**
   * A child found by id, distinct from the root even though both are ConstraintLayouts.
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

  public final DpadRecyclerView rvContent;

  public final TextView tvSwitchPlaylistButton;

  public final TextView tvTitle;

  public final View viewDialogShadow;

  /**
   * Only bind calls this, and only once all fourteen child lookups have returned views.
   */
  private ActivityAllM3UlistBinding(ConstraintLayout rootView, ConstraintLayout background,
      ConstraintLayout clSwitchPlaylistButton, ConstraintLayout container,
      LinearLayout containerLoadingChannels, EditText etSearch,
      Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, ImageView ivLogo, TextView noChannelFound,
      DpadRecyclerView rvContent, TextView tvSwitchPlaylistButton, TextView tvTitle,
      View viewDialogShadow) {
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
    this.rvContent = rvContent;
    this.tvSwitchPlaylistButton = tvSwitchPlaylistButton;
    this.tvTitle = tvTitle;
    this.viewDialogShadow = viewDialogShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's own layout params are not
   * matched to any container.
   */
  public static ActivityAllM3UlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAllM3UlistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is always off at inflation time, so this call yields the inflated root itself.
    // The optional parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_all_m3_ulist, parent, false);
    // Adding to the parent happens here, after inflation. A null parent with attachToParent true
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child under rootView in a fixed order and gives up at the first absent
   * one. If et_search and rv_content were both missing, only et_search would appear in the
   * message. A rootView that is not a ConstraintLayout fails at the cast before any search.
   */
  public static ActivityAllM3UlistBinding bind(View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this block to the single throw below. Only a full set of
    // views leaves through the return inside it.
    missingId: {
      ConstraintLayout background = (ConstraintLayout) rootView;

      // id is written before each search so that, after a break, it still names the view that was
      // not found.
      id = R.id.cl_switch_playlist_button;
      ConstraintLayout clSwitchPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchPlaylistButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_loading_channels;
      LinearLayout containerLoadingChannels = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingChannels == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.no_channel_found;
      TextView noChannelFound = ViewBindings.findChildViewById(rootView, id);
      if (noChannelFound == null) {
        break missingId;
      }

      id = R.id.rv_content;
      DpadRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_switch_playlist_button;
      TextView tvSwitchPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPlaylistButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This id is camelCase while the others are snake_case. Any id renamed in the layout must be
      // renamed here as well, or binding throws.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // rootView is cast again here. This value and background are the same ConstraintLayout.
      return new ActivityAllM3UlistBinding((ConstraintLayout) rootView, background,
          clSwitchPlaylistButton, container, containerLoadingChannels, etSearch, guidelineBottom,
          guidelineLeft, guidelineRight, guidelineTop, ivLogo, noChannelFound, rvContent,
          tvSwitchPlaylistButton, tvTitle, viewDialogShadow);
    }
    // The numeric id is turned into a readable resource name so the error points at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the missing id's name. No binding is returned on
    // this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
