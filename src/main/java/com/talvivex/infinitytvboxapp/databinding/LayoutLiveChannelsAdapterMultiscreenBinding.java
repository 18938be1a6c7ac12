/*
 * Wraps the live-channels multiscreen row layout, exposing its eleven views, including the root
 * twice, as typed final fields for a list adapter. inflate builds the tree from the layout
 * resource and always delegates to bind. bind resolves each child id in a fixed order, from the
 * divider through the program text, and stops at the first one that is absent. The lookup order
 * decides which id the resulting NullPointerException names, so reordering the checks changes the
 * reported view but not whether binding succeeds.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class LayoutLiveChannelsAdapterMultiscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLiveChannel;

  @NonNull
  public final View dividerChannelNumVertical;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivArrowIconRight;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final SeekBar pbProgram;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelNum;

  @NonNull
  public final TextView tvProgramDuration;

  @NonNull
  public final TextView tvProgramInfo;

  private LayoutLiveChannelsAdapterMultiscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveChannel, @NonNull View dividerChannelNumVertical,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivArrowIconRight, @NonNull ImageView ivChannelLogo,
      @NonNull SeekBar pbProgram, @NonNull TextView tvChannelName, @NonNull TextView tvChannelNum,
      @NonNull TextView tvProgramDuration, @NonNull TextView tvProgramInfo) {
    this.rootView = rootView;
    this.clLiveChannel = clLiveChannel;
    this.dividerChannelNumVertical = dividerChannelNumVertical;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivArrowIconRight = ivArrowIconRight;
    this.ivChannelLogo = ivChannelLogo;
    this.pbProgram = pbProgram;
    this.tvChannelName = tvChannelName;
    this.tvChannelNum = tvChannelNum;
    this.tvProgramDuration = tvProgramDuration;
    this.tvProgramInfo = tvProgramInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveChannelsAdapterMultiscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for building a detached row. The layout_ attributes on the root take effect only
    // once a container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveChannelsAdapterMultiscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params generated by that parent. Adding is done
    // separately and only when asked, and a true flag with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.layout_live_channels_adapter_multiscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveChannelsAdapterMultiscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The channel container is the root view itself. The cast runs before any lookup, so a root
      // of another type throws ClassCastException instead of the missing-view error.
      ConstraintLayout clLiveChannel = (ConstraintLayout) rootView;

      id = R.id.divider_channel_num_vertical;
      View dividerChannelNumVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerChannelNumVertical == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      // Guidelines are looked up like ordinary children, so both guideline ids must exist in the
      // layout or binding fails even though they draw nothing.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iv_arrow_icon_right;
      ImageView ivArrowIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIconRight == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.pb_program;
      // findChildViewById returns whatever type the caller asks for, so a view with this id that
      // is not a SeekBar fails with a ClassCastException on this assignment rather than reaching
      // the null check.
      SeekBar pbProgram = ViewBindings.findChildViewById(rootView, id);
      if (pbProgram == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_num;
      TextView tvChannelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNum == null) {
        break missingId;
      }

      id = R.id.tv_program_duration;
      TextView tvProgramDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDuration == null) {
        break missingId;
      }

      id = R.id.tv_program_info;
      TextView tvProgramInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramInfo == null) {
        break missingId;
      }

      return new LayoutLiveChannelsAdapterMultiscreenBinding((ConstraintLayout) rootView,
          clLiveChannel, dividerChannelNumVertical, guidelineLeft, guidelineRight,
          ivArrowIconRight, ivChannelLogo, pbProgram, tvChannelName, tvChannelNum,
          tvProgramDuration, tvProgramInfo);
    }
    // Example: if the first nine lookups succeed and tv_program_info is absent, id holds
    // R.id.tv_program_info here. Its resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
