/*
 * Holds typed references into an inflated smarters_playerview_multi_layout_2_vlc tree, with the
 * same 26 non-player views and ids as the layout 2 EXO binding and a SmartersPlayerVLCMultiscreen2
 * under video_view_vlc_player. Construction goes through the static factories only. inflate builds
 * the tree and optionally attaches it to a parent, then hands the root to bind. bind walks the ids
 * in a fixed order and either returns a fully populated binding or throws for the first id it
 * cannot find. Beyond the view references it keeps no state.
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
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2;

/**
 * Typed references to the views of R.layout.smarters_playerview_multi_layout_2_vlc.
 * Every field is a required view found below the root.
 */
public final class SmartersPlayerviewMultiLayout2VlcBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from casting the view given to bind, so the layout's outermost
   * element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appAspectRatioText2;

  @NonNull
  public final ConstraintLayout appVideoBox2;

  @NonNull
  public final ProgressBar appVideoLoading2;

  @NonNull
  public final LinearLayout appVideoStatus2;

  @NonNull
  public final TextView appVideoStatusText2;

  @NonNull
  public final TextView customSubtitleTextView;

  @NonNull
  public final ImageView ivAudioSubtitleTrack2;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivBackSettings2;

  @NonNull
  public final ImageView ivChannelLogo2;

  @NonNull
  public final ImageView ivPause2;

  @NonNull
  public final ImageView ivPlay2;

  @NonNull
  public final LinearLayout llAddChannel2;

  @NonNull
  public final LinearLayout llAspectRatio2;

  @NonNull
  public final LinearLayout llCrop2;

  @NonNull
  public final LinearLayout llPlayerHeaderFooter2;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RelativeLayout rlSettingsBox2;

  @NonNull
  public final CardView subtitleContainer;

  @NonNull
  public final LinearLayout tempView2;

  @NonNull
  public final TextView tvCurrentProgram2;

  @NonNull
  public final TextView tvCurrentTime2;

  @NonNull
  public final TextView tvEpisodeName2;

  @NonNull
  public final TextView tvNextProgram2;

  @NonNull
  public final TextView tvNextProgramTime2;

  /**
   * Declared as SmartersPlayerVLCMultiscreen2; because the lookup in bind is an unchecked generic
   * cast, a different view class under video_view_vlc_player throws ClassCastException at that
   * assignment instead of the missing-view error.
   */
  @NonNull
  public final SmartersPlayerVLCMultiscreen2 videoViewVlcPlayer;

  @NonNull
  public final View viewDialogShadow2;

  /**
   * Only bind calls this constructor, and only after every lookup returned a view, so no field can
   * be null; nothing is validated here.
   */
  private SmartersPlayerviewMultiLayout2VlcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appAspectRatioText2, @NonNull ConstraintLayout appVideoBox2,
      @NonNull ProgressBar appVideoLoading2, @NonNull LinearLayout appVideoStatus2,
      @NonNull TextView appVideoStatusText2, @NonNull TextView customSubtitleTextView,
      @NonNull ImageView ivAudioSubtitleTrack2, @NonNull ImageView ivBack2,
      @NonNull ImageView ivBackSettings2, @NonNull ImageView ivChannelLogo2,
      @NonNull ImageView ivPause2, @NonNull ImageView ivPlay2,
      @NonNull LinearLayout llAddChannel2, @NonNull LinearLayout llAspectRatio2,
      @NonNull LinearLayout llCrop2, @NonNull LinearLayout llPlayerHeaderFooter2,
      @NonNull ProgressBar progressBar2, @NonNull RelativeLayout rlSettingsBox2,
      @NonNull CardView subtitleContainer, @NonNull LinearLayout tempView2,
      @NonNull TextView tvCurrentProgram2, @NonNull TextView tvCurrentTime2,
      @NonNull TextView tvEpisodeName2, @NonNull TextView tvNextProgram2,
      @NonNull TextView tvNextProgramTime2,
      @NonNull SmartersPlayerVLCMultiscreen2 videoViewVlcPlayer, @NonNull View viewDialogShadow2) {
    this.rootView = rootView;
    this.appAspectRatioText2 = appAspectRatioText2;
    this.appVideoBox2 = appVideoBox2;
    this.appVideoLoading2 = appVideoLoading2;
    this.appVideoStatus2 = appVideoStatus2;
    this.appVideoStatusText2 = appVideoStatusText2;
    this.customSubtitleTextView = customSubtitleTextView;
    this.ivAudioSubtitleTrack2 = ivAudioSubtitleTrack2;
    this.ivBack2 = ivBack2;
    this.ivBackSettings2 = ivBackSettings2;
    this.ivChannelLogo2 = ivChannelLogo2;
    this.ivPause2 = ivPause2;
    this.ivPlay2 = ivPlay2;
    this.llAddChannel2 = llAddChannel2;
    this.llAspectRatio2 = llAspectRatio2;
    this.llCrop2 = llCrop2;
    this.llPlayerHeaderFooter2 = llPlayerHeaderFooter2;
    this.progressBar2 = progressBar2;
    this.rlSettingsBox2 = rlSettingsBox2;
    this.subtitleContainer = subtitleContainer;
    this.tempView2 = tempView2;
    this.tvCurrentProgram2 = tvCurrentProgram2;
    this.tvCurrentTime2 = tvCurrentTime2;
    this.tvEpisodeName2 = tvEpisodeName2;
    this.tvNextProgram2 = tvNextProgram2;
    this.tvNextProgramTime2 = tvNextProgramTime2;
    this.videoViewVlcPlayer = videoViewVlcPlayer;
    this.viewDialogShadow2 = viewDialogShadow2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartersPlayerviewMultiLayout2VlcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartersPlayerviewMultiLayout2VlcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params from the root's layout_
    // attributes, while attachToRoot false keeps the return value the layout root; the attach step
    // is done separately just below.
    View root = inflater.inflate(R.layout.smarters_playerview_multi_layout_2_vlc, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing id throws while the root is already
    // a child of the parent.
    return bind(root);
  }

  @NonNull
  public static SmartersPlayerviewMultiLayout2VlcBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it still names the lookup that failed.
    int id;
    // Every lookup first records its id, then leaves the block on null, so the first missing id in
    // order wins. If only video_view_vlc_player were absent, the twenty-five lookups before it
    // succeed, id stays R.id.video_view_vlc_player, and the single lookup after it is skipped.
    missingId: {
      id = R.id.app_aspect_ratio_text_2;
      // findChildViewById looks only among the descendants of rootView, never rootView itself, and
      // yields null when no view has the id; the assigned type comes from the variable.
      TextView appAspectRatioText2 = ViewBindings.findChildViewById(rootView, id);
      if (appAspectRatioText2 == null) {
        break missingId;
      }

      id = R.id.app_video_box_2;
      ConstraintLayout appVideoBox2 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoBox2 == null) {
        break missingId;
      }

      id = R.id.app_video_loading_2;
      ProgressBar appVideoLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoLoading2 == null) {
        break missingId;
      }

      id = R.id.app_video_status_2;
      LinearLayout appVideoStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatus2 == null) {
        break missingId;
      }

      id = R.id.app_video_status_text_2;
      TextView appVideoStatusText2 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatusText2 == null) {
        break missingId;
      }

      // This id lacks the numeric suffix the other lookups mostly use, and is shared with the
      // layout 2 EXO and layout 3 bindings.
      id = R.id.custom_subtitle_text_view;
      TextView customSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (customSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.iv_audio_subtitle_track_2;
      ImageView ivAudioSubtitleTrack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSubtitleTrack2 == null) {
        break missingId;
      }

      id = R.id.iv_back_2;
      ImageView ivBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.iv_back_settings_2;
      ImageView ivBackSettings2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSettings2 == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo_2;
      ImageView ivChannelLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo2 == null) {
        break missingId;
      }

      id = R.id.iv_pause_2;
      ImageView ivPause2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPause2 == null) {
        break missingId;
      }

      id = R.id.iv_play_2;
      ImageView ivPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.ll_add_channel_2;
      LinearLayout llAddChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (llAddChannel2 == null) {
        break missingId;
      }

      id = R.id.ll_aspect_ratio_2;
      LinearLayout llAspectRatio2 = ViewBindings.findChildViewById(rootView, id);
      if (llAspectRatio2 == null) {
        break missingId;
      }

      id = R.id.ll_crop_2;
      LinearLayout llCrop2 = ViewBindings.findChildViewById(rootView, id);
      if (llCrop2 == null) {
        break missingId;
      }

      id = R.id.ll_player_header_footer_2;
      LinearLayout llPlayerHeaderFooter2 = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeaderFooter2 == null) {
        break missingId;
      }

      id = R.id.progressBar_2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_settings_box_2;
      RelativeLayout rlSettingsBox2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsBox2 == null) {
        break missingId;
      }

      id = R.id.subtitle_container;
      CardView subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.temp_view_2;
      LinearLayout tempView2 = ViewBindings.findChildViewById(rootView, id);
      if (tempView2 == null) {
        break missingId;
      }

      id = R.id.tv_current_program_2;
      TextView tvCurrentProgram2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram2 == null) {
        break missingId;
      }

      id = R.id.tv_current_time_2;
      TextView tvCurrentTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime2 == null) {
        break missingId;
      }

      id = R.id.tv_episode_name_2;
      TextView tvEpisodeName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName2 == null) {
        break missingId;
      }

      id = R.id.tv_next_program_2;
      TextView tvNextProgram2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgram2 == null) {
        break missingId;
      }

      id = R.id.tv_next_program_time_2;
      TextView tvNextProgramTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgramTime2 == null) {
        break missingId;
      }

      id = R.id.video_view_vlc_player;
      SmartersPlayerVLCMultiscreen2 videoViewVlcPlayer =
          ViewBindings.findChildViewById(rootView, id);
      if (videoViewVlcPlayer == null) {
        break missingId;
      }

      // Any view class satisfies this plain View lookup; only the presence of the id is required.
      id = R.id.viewDialogShadow2;
      View viewDialogShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow2 == null) {
        break missingId;
      }

      // Runs only after all 27 views were found; casting rootView throws ClassCastException when
      // the layout's top element is not a ConstraintLayout.
      return new SmartersPlayerviewMultiLayout2VlcBinding((ConstraintLayout) rootView,
          appAspectRatioText2, appVideoBox2, appVideoLoading2, appVideoStatus2,
          appVideoStatusText2, customSubtitleTextView, ivAudioSubtitleTrack2, ivBack2,
          ivBackSettings2, ivChannelLogo2, ivPause2, ivPlay2, llAddChannel2, llAspectRatio2,
          llCrop2, llPlayerHeaderFooter2, progressBar2, rlSettingsBox2, subtitleContainer,
          tempView2, tvCurrentProgram2, tvCurrentTime2, tvEpisodeName2, tvNextProgram2,
          tvNextProgramTime2, videoViewVlcPlayer, viewDialogShadow2);
    }
    // Maps the failing numeric id back to its resource name via the root's Resources; in the
    // video_view_vlc_player case above the message ends in id/video_view_vlc_player.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing, never by returning null, which keeps the NonNull marks on
    // every field and on the return value true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
