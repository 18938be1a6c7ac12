/*
 * Turns one inflated copy of layout smarters_playerview_multi_layout_1_vlc into an object that
 * keeps its 27 required child views in final fields, so each view is reached through a typed field
 * instead of a lookup at the call site. Both inflate overloads inflate the layout and pass the new
 * root to bind, which a caller may also call directly with a root it inflated itself. bind checks
 * the ids one by one in a fixed order and throws, naming the first missing id, or else passes the
 * root and every view to the private constructor. Apart from these references an instance keeps no
 * state.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1;

/**
 * Typed references to the views of R.layout.smarters_playerview_multi_layout_1_vlc.
 * Every field is a required view found below the root.
 */
public final class SmartersPlayerviewMultiLayout1VlcBinding implements ViewBinding {
  /**
   * Holds the root given to bind, narrowed to ConstraintLayout by the cast there; getRoot returns
   * exactly this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appAspectRatioText1;

  @NonNull
  public final ConstraintLayout appVideoBox1;

  @NonNull
  public final ProgressBar appVideoLoading1;

  @NonNull
  public final LinearLayout appVideoStatus1;

  @NonNull
  public final TextView appVideoStatusText1;

  @NonNull
  public final TextView customSubtitleTextView;

  @NonNull
  public final ImageView ivAudioSubtitleTrack1;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final ImageView ivBackSettings1;

  @NonNull
  public final ImageView ivChannelLogo1;

  @NonNull
  public final ImageView ivPause1;

  @NonNull
  public final ImageView ivPlay1;

  @NonNull
  public final LinearLayout llAddChannel1;

  @NonNull
  public final LinearLayout llAspectRatio1;

  @NonNull
  public final LinearLayout llCrop1;

  @NonNull
  public final LinearLayout llPlayerHeaderFooter1;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rlSettingsBox1;

  @NonNull
  public final CardView subtitleContainer;

  @NonNull
  public final LinearLayout tempView1;

  @NonNull
  public final TextView tvCurrentProgram1;

  @NonNull
  public final TextView tvCurrentTime1;

  @NonNull
  public final TextView tvEpisodeName1;

  @NonNull
  public final TextView tvNextProgram1;

  @NonNull
  public final TextView tvNextProgramTime1;

  /**
   * The one field whose type is an app class instead of a framework widget; its lookup in bind
   * fixes the type the layout element must have.
   */
  @NonNull
  public final SmartersPlayerVLCMultiscreen1 videoViewVlcPlayer;

  @NonNull
  public final View viewDialogShadow1;

  /**
   * Kept private so instances come only from bind, after every argument has passed its null check;
   * the body just copies each argument into the matching field.
   */
  private SmartersPlayerviewMultiLayout1VlcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appAspectRatioText1, @NonNull ConstraintLayout appVideoBox1,
      @NonNull ProgressBar appVideoLoading1, @NonNull LinearLayout appVideoStatus1,
      @NonNull TextView appVideoStatusText1, @NonNull TextView customSubtitleTextView,
      @NonNull ImageView ivAudioSubtitleTrack1, @NonNull ImageView ivBack1,
      @NonNull ImageView ivBackSettings1, @NonNull ImageView ivChannelLogo1,
      @NonNull ImageView ivPause1, @NonNull ImageView ivPlay1,
      @NonNull LinearLayout llAddChannel1, @NonNull LinearLayout llAspectRatio1,
      @NonNull LinearLayout llCrop1, @NonNull LinearLayout llPlayerHeaderFooter1,
      @NonNull ProgressBar progressBar1, @NonNull RelativeLayout rlSettingsBox1,
      @NonNull CardView subtitleContainer, @NonNull LinearLayout tempView1,
      @NonNull TextView tvCurrentProgram1, @NonNull TextView tvCurrentTime1,
      @NonNull TextView tvEpisodeName1, @NonNull TextView tvNextProgram1,
      @NonNull TextView tvNextProgramTime1,
      @NonNull SmartersPlayerVLCMultiscreen1 videoViewVlcPlayer, @NonNull View viewDialogShadow1) {
    this.rootView = rootView;
    this.appAspectRatioText1 = appAspectRatioText1;
    this.appVideoBox1 = appVideoBox1;
    this.appVideoLoading1 = appVideoLoading1;
    this.appVideoStatus1 = appVideoStatus1;
    this.appVideoStatusText1 = appVideoStatusText1;
    this.customSubtitleTextView = customSubtitleTextView;
    this.ivAudioSubtitleTrack1 = ivAudioSubtitleTrack1;
    this.ivBack1 = ivBack1;
    this.ivBackSettings1 = ivBackSettings1;
    this.ivChannelLogo1 = ivChannelLogo1;
    this.ivPause1 = ivPause1;
    this.ivPlay1 = ivPlay1;
    this.llAddChannel1 = llAddChannel1;
    this.llAspectRatio1 = llAspectRatio1;
    this.llCrop1 = llCrop1;
    this.llPlayerHeaderFooter1 = llPlayerHeaderFooter1;
    this.progressBar1 = progressBar1;
    this.rlSettingsBox1 = rlSettingsBox1;
    this.subtitleContainer = subtitleContainer;
    this.tempView1 = tempView1;
    this.tvCurrentProgram1 = tvCurrentProgram1;
    this.tvCurrentTime1 = tvCurrentTime1;
    this.tvEpisodeName1 = tvEpisodeName1;
    this.tvNextProgram1 = tvNextProgram1;
    this.tvNextProgramTime1 = tvNextProgramTime1;
    this.videoViewVlcPlayer = videoViewVlcPlayer;
    this.viewDialogShadow1 = viewDialogShadow1;
  }

  /**
   * Required by ViewBinding; returning ConstraintLayout rather than View spares callers a cast
   * when they need layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so no layout params for
   * the root come from a parent and the root is left unattached.
   */
  @NonNull
  public static SmartersPlayerviewMultiLayout1VlcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a new view tree and returns a new binding for it; with attachToParent true
   * the parent is used directly and must be non-null.
   */
  @NonNull
  public static SmartersPlayerviewMultiLayout1VlcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params suited to parent
    // without attaching it, and makes the call return the layout root rather than parent.
    View root = inflater.inflate(R.layout.smarters_playerview_multi_layout_1_vlc, parent, false);
    // Attaching happens before bind validates the tree, so if an id is missing the exception is
    // thrown while the root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that was already inflated from this layout, not just one made by inflate; it
   * throws unless that root is a ConstraintLayout containing every id looked up below.
   */
  @NonNull
  public static SmartersPlayerviewMultiLayout1VlcBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its last value survives a break and can be turned into a
    // name for the error.
    int id;
    // A null result at any step breaks out of this block, skipping the return and reaching the
    // throw; since lookups follow the written order, a layout lacking both iv_play_1 and
    // tv_current_time_1 reports iv_play_1.
    missingId: {
      id = R.id.app_aspect_ratio_text_1;
      // findChildViewById looks only among the root's descendants, never at the root itself; the
      // generic result is cast to TextView when it is assigned here.
      TextView appAspectRatioText1 = ViewBindings.findChildViewById(rootView, id);
      if (appAspectRatioText1 == null) {
        break missingId;
      }

      id = R.id.app_video_box_1;
      ConstraintLayout appVideoBox1 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoBox1 == null) {
        break missingId;
      }

      id = R.id.app_video_loading_1;
      ProgressBar appVideoLoading1 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoLoading1 == null) {
        break missingId;
      }

      id = R.id.app_video_status_1;
      LinearLayout appVideoStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatus1 == null) {
        break missingId;
      }

      id = R.id.app_video_status_text_1;
      TextView appVideoStatusText1 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatusText1 == null) {
        break missingId;
      }

      // This id and subtitle_container have no screen suffix, and the layout_2 binding looks up
      // the same two ids; searching from this binding's own root keeps each binding tied to the
      // views under that root, even when several such layouts share one hierarchy.
      id = R.id.custom_subtitle_text_view;
      TextView customSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (customSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.iv_audio_subtitle_track_1;
      ImageView ivAudioSubtitleTrack1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSubtitleTrack1 == null) {
        break missingId;
      }

      id = R.id.iv_back_1;
      ImageView ivBack1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack1 == null) {
        break missingId;
      }

      id = R.id.iv_back_settings_1;
      ImageView ivBackSettings1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSettings1 == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo_1;
      ImageView ivChannelLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo1 == null) {
        break missingId;
      }

      id = R.id.iv_pause_1;
      ImageView ivPause1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPause1 == null) {
        break missingId;
      }

      id = R.id.iv_play_1;
      ImageView ivPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.ll_add_channel_1;
      LinearLayout llAddChannel1 = ViewBindings.findChildViewById(rootView, id);
      if (llAddChannel1 == null) {
        break missingId;
      }

      id = R.id.ll_aspect_ratio_1;
      LinearLayout llAspectRatio1 = ViewBindings.findChildViewById(rootView, id);
      if (llAspectRatio1 == null) {
        break missingId;
      }

      id = R.id.ll_crop_1;
      LinearLayout llCrop1 = ViewBindings.findChildViewById(rootView, id);
      if (llCrop1 == null) {
        break missingId;
      }

      id = R.id.ll_player_header_footer_1;
      LinearLayout llPlayerHeaderFooter1 = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeaderFooter1 == null) {
        break missingId;
      }

      id = R.id.progressBar_1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rl_settings_box_1;
      RelativeLayout rlSettingsBox1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsBox1 == null) {
        break missingId;
      }

      id = R.id.subtitle_container;
      CardView subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.temp_view_1;
      LinearLayout tempView1 = ViewBindings.findChildViewById(rootView, id);
      if (tempView1 == null) {
        break missingId;
      }

      id = R.id.tv_current_program_1;
      TextView tvCurrentProgram1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram1 == null) {
        break missingId;
      }

      id = R.id.tv_current_time_1;
      TextView tvCurrentTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime1 == null) {
        break missingId;
      }

      id = R.id.tv_episode_name_1;
      TextView tvEpisodeName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName1 == null) {
        break missingId;
      }

      id = R.id.tv_next_program_1;
      TextView tvNextProgram1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgram1 == null) {
        break missingId;
      }

      id = R.id.tv_next_program_time_1;
      TextView tvNextProgramTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgramTime1 == null) {
        break missingId;
      }

      // If the element with this id is some other class, it is non-null and passes the check, but
      // the assignment throws ClassCastException.
      id = R.id.video_view_vlc_player;
      SmartersPlayerVLCMultiscreen1 videoViewVlcPlayer =
          ViewBindings.findChildViewById(rootView, id);
      if (videoViewVlcPlayer == null) {
        break missingId;
      }

      // Final lookup; getting past it means all 27 required views exist under the root.
      id = R.id.viewDialogShadow1;
      View viewDialogShadow1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow1 == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-ConstraintLayout root fails with
      // ClassCastException after all child lookups have succeeded.
      return new SmartersPlayerviewMultiLayout1VlcBinding((ConstraintLayout) rootView,
          appAspectRatioText1, appVideoBox1, appVideoLoading1, appVideoStatus1,
          appVideoStatusText1, customSubtitleTextView, ivAudioSubtitleTrack1, ivBack1,
          ivBackSettings1, ivChannelLogo1, ivPause1, ivPlay1, llAddChannel1, llAspectRatio1,
          llCrop1, llPlayerHeaderFooter1, progressBar1, rlSettingsBox1, subtitleContainer,
          tempView1, tvCurrentProgram1, tvCurrentTime1, tvEpisodeName1, tvNextProgram1,
          tvNextProgramTime1, videoViewVlcPlayer, viewDialogShadow1);
    }
    // Resolves the failing id into its full resource name in package:type/entry form for the
    // message; id still holds the value assigned just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null guarantees that every binding bind or inflate
    // returns has all of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
