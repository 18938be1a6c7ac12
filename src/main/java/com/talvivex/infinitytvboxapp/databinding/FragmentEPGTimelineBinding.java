/*
 * Gives typed access to the views of the fragment_e_p_g_timeline layout through an
 * inflate-then-bind path: the inflate overloads create the tree and pass its root to bind. bind
 * checks eight child views by id in order, uses the root itself as llContainer, and constructs the
 * holder only when every lookup succeeded. A missing view ends in a NullPointerException naming
 * its resource id, and a root that is not a ConstraintLayout fails with ClassCastException when
 * the cast is reached.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class FragmentEPGTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerChannelsWithEpg;

  @NonNull
  public final LinearLayout containerShowAllChannels;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as the root, not a separate child; bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  /**
   * Holds the button only; nothing here links the two radio buttons or sets which one is checked.
   */
  @NonNull
  public final RadioButton rbChannelsWithEpg;

  @NonNull
  public final RadioButton rbShowAllChannels;

  @NonNull
  public final TextView tvChannelsWithEpg;

  @NonNull
  public final TextView tvShowAllChannels;

  @NonNull
  public final TextView tvTitle;

  private FragmentEPGTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerChannelsWithEpg,
      @NonNull LinearLayout containerShowAllChannels, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llContainer, @NonNull RadioButton rbChannelsWithEpg,
      @NonNull RadioButton rbShowAllChannels, @NonNull TextView tvChannelsWithEpg,
      @NonNull TextView tvShowAllChannels, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerChannelsWithEpg = containerChannelsWithEpg;
    this.containerShowAllChannels = containerShowAllChannels;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.rbChannelsWithEpg = rbChannelsWithEpg;
    this.rbShowAllChannels = rbShowAllChannels;
    this.tvChannelsWithEpg = tvChannelsWithEpg;
    this.tvShowAllChannels = tvShowAllChannels;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEPGTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEPGTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent, so false keeps the returned
    // binding wrapped around the inflated root while the parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_e_p_g_timeline, parent, false);
    // A true flag with a null parent throws from addView before any binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEPGTimelineBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the id that produced
    // null.
    int id;
    missingId: {
      id = R.id.container_channels_with_epg;
      LinearLayout containerChannelsWithEpg = ViewBindings.findChildViewById(rootView, id);
      if (containerChannelsWithEpg == null) {
        break missingId;
      }

      id = R.id.container_show_all_channels;
      LinearLayout containerShowAllChannels = ViewBindings.findChildViewById(rootView, id);
      if (containerShowAllChannels == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Placed after the ivBack check, so a missing container or back icon is reported before a
      // wrong root type is noticed.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rb_channels_with_epg;
      RadioButton rbChannelsWithEpg = ViewBindings.findChildViewById(rootView, id);
      if (rbChannelsWithEpg == null) {
        break missingId;
      }

      id = R.id.rb_show_all_channels;
      RadioButton rbShowAllChannels = ViewBindings.findChildViewById(rootView, id);
      if (rbShowAllChannels == null) {
        break missingId;
      }

      id = R.id.tv_channels_with_epg;
      TextView tvChannelsWithEpg = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelsWithEpg == null) {
        break missingId;
      }

      id = R.id.tv_show_all_channels;
      TextView tvShowAllChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllChannels == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentEPGTimelineBinding((ConstraintLayout) rootView, containerChannelsWithEpg,
          containerShowAllChannels, ivBack, llContainer, rbChannelsWithEpg, rbShowAllChannels,
          tvChannelsWithEpg, tvShowAllChannels, tvTitle);
    }
    // Example: if rb_show_all_channels is absent while the earlier views exist, the exception
    // reads "Missing required view with ID: " followed by a name of the form
    // package:id/rb_show_all_channels.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
