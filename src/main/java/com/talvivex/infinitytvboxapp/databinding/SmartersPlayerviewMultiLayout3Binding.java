/*
 * Binds the views of smarters_playerview_multi_layout_3, a layout whose ids carry a 3 suffix and
 * whose player view is a SmartersPlayerIJKMultiscreen3 under video_view_3. Callers create
 * instances through inflate or bind; inflate builds the tree and may attach it to a parent before
 * passing the root to bind. bind looks up the 27 ids in a fixed order and either constructs the
 * binding with every view or throws for the first id it cannot find. Once built, the object only
 * hands out these references.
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
import com.talvivex.infinitytvboxapp.player.SmartersPlayerIJKMultiscreen3;

/**
 * Typed references to the views of R.layout.smarters_playerview_multi_layout_3.
 * Every field is a required view found below the root.
 */
public final class SmartersPlayerviewMultiLayout3Binding implements ViewBinding {
  /**
   * Supplied by bind after casting the view it was given, so the outermost element of the layout
   * must be a ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appAspectRatioText3;

  @NonNull
  public final ConstraintLayout appVideoBox3;

  @NonNull
  public final ProgressBar appVideoLoading3;

  @NonNull
  public final LinearLayout appVideoStatus3;

  @NonNull
  public final TextView appVideoStatusText3;

  @NonNull
  public final TextView customSubtitleTextView;

  @NonNull
  public final ImageView ivAudioSubtitleTrack3;

  @NonNull
  public final ImageView ivBack3;

  @NonNull
  public final ImageView ivBackSettings3;

  @NonNull
  public final ImageView ivChannelLogo3;

  @NonNull
  public final ImageView ivPause3;

  @NonNull
  public final ImageView ivPlay3;

  @NonNull
  public final LinearLayout llAddChannel3;

  @NonNull
  public final LinearLayout llAspectRatio3;

  @NonNull
  public final LinearLayout llCrop3;

  @NonNull
  public final LinearLayout llPlayerHeaderFooter3;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RelativeLayout rlSettingsBox3;

  @NonNull
  public final CardView subtitleContainer;

  @NonNull
  public final LinearLayout tempView3;

  @NonNull
  public final TextView tvCurrentProgram3;

  @NonNull
  public final TextView tvCurrentTime3;

  @NonNull
  public final TextView tvEpisodeName3;

  @NonNull
  public final TextView tvNextProgram3;

  @NonNull
  public final TextView tvNextProgramTime3;

  /**
   * Typed as SmartersPlayerIJKMultiscreen3; the unchecked generic cast in bind means a different
   * view class under video_view_3 fails with ClassCastException at that assignment, not with the
   * missing-view message.
   */
  @NonNull
  public final SmartersPlayerIJKMultiscreen3 videoView3;

  @NonNull
  public final View viewDialogShadow3;

  /**
   * bind is the sole caller and passes non-null views only, after all lookups succeeded; the
   * constructor copies the references and checks nothing.
   */
  private SmartersPlayerviewMultiLayout3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appAspectRatioText3, @NonNull ConstraintLayout appVideoBox3,
      @NonNull ProgressBar appVideoLoading3, @NonNull LinearLayout appVideoStatus3,
      @NonNull TextView appVideoStatusText3, @NonNull TextView customSubtitleTextView,
      @NonNull ImageView ivAudioSubtitleTrack3, @NonNull ImageView ivBack3,
      @NonNull ImageView ivBackSettings3, @NonNull ImageView ivChannelLogo3,
      @NonNull ImageView ivPause3, @NonNull ImageView ivPlay3,
      @NonNull LinearLayout llAddChannel3, @NonNull LinearLayout llAspectRatio3,
      @NonNull LinearLayout llCrop3, @NonNull LinearLayout llPlayerHeaderFooter3,
      @NonNull ProgressBar progressBar3, @NonNull RelativeLayout rlSettingsBox3,
      @NonNull CardView subtitleContainer, @NonNull LinearLayout tempView3,
      @NonNull TextView tvCurrentProgram3, @NonNull TextView tvCurrentTime3,
      @NonNull TextView tvEpisodeName3, @NonNull TextView tvNextProgram3,
      @NonNull TextView tvNextProgramTime3,
      @NonNull SmartersPlayerIJKMultiscreen3 videoView3, @NonNull View viewDialogShadow3) {
    this.rootView = rootView;
    this.appAspectRatioText3 = appAspectRatioText3;
    this.appVideoBox3 = appVideoBox3;
    this.appVideoLoading3 = appVideoLoading3;
    this.appVideoStatus3 = appVideoStatus3;
    this.appVideoStatusText3 = appVideoStatusText3;
    this.customSubtitleTextView = customSubtitleTextView;
    this.ivAudioSubtitleTrack3 = ivAudioSubtitleTrack3;
    this.ivBack3 = ivBack3;
    this.ivBackSettings3 = ivBackSettings3;
    this.ivChannelLogo3 = ivChannelLogo3;
    this.ivPause3 = ivPause3;
    this.ivPlay3 = ivPlay3;
    this.llAddChannel3 = llAddChannel3;
    this.llAspectRatio3 = llAspectRatio3;
    this.llCrop3 = llCrop3;
    this.llPlayerHeaderFooter3 = llPlayerHeaderFooter3;
    this.progressBar3 = progressBar3;
    this.rlSettingsBox3 = rlSettingsBox3;
    this.subtitleContainer = subtitleContainer;
    this.tempView3 = tempView3;
    this.tvCurrentProgram3 = tvCurrentProgram3;
    this.tvCurrentTime3 = tvCurrentTime3;
    this.tvEpisodeName3 = tvEpisodeName3;
    this.tvNextProgram3 = tvNextProgram3;
    this.tvNextProgramTime3 = tvNextProgramTime3;
    this.videoView3 = videoView3;
    this.viewDialogShadow3 = viewDialogShadow3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartersPlayerviewMultiLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartersPlayerviewMultiLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false for attachToRoot lets the inflater build layout params
    // from the root's layout_ attributes yet still return the layout root, whatever attachToParent
    // says.
    View root = inflater.inflate(R.layout.smarters_playerview_multi_layout_3, parent, false);
    // A null parent is allowed only with attachToParent false; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes after attaching, a layout missing a required id throws while its root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static SmartersPlayerviewMultiLayout3Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break.
    int id;
    // Each step assigns id before its lookup and breaks out on null, stopping at the first missing
    // id in this order. For instance, if only iv_back_3 were missing, seven lookups succeed, id is
    // left as R.id.iv_back_3, and the nineteen after it are never attempted.
    missingId: {
      id = R.id.app_aspect_ratio_text_3;
      // findChildViewById searches below rootView, excluding rootView itself, returning null on no
      // match; its return type is taken from the declared variable.
      TextView appAspectRatioText3 = ViewBindings.findChildViewById(rootView, id);
      if (appAspectRatioText3 == null) {
        break missingId;
      }

      id = R.id.app_video_box_3;
      ConstraintLayout appVideoBox3 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoBox3 == null) {
        break missingId;
      }

      id = R.id.app_video_loading_3;
      ProgressBar appVideoLoading3 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoLoading3 == null) {
        break missingId;
      }

      id = R.id.app_video_status_3;
      LinearLayout appVideoStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatus3 == null) {
        break missingId;
      }

      id = R.id.app_video_status_text_3;
      TextView appVideoStatusText3 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatusText3 == null) {
        break missingId;
      }

      // custom_subtitle_text_view and subtitle_container keep unsuffixed ids here, the same ones
      // the two layout 2 bindings look up.
      id = R.id.custom_subtitle_text_view;
      TextView customSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (customSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.iv_audio_subtitle_track_3;
      ImageView ivAudioSubtitleTrack3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSubtitleTrack3 == null) {
        break missingId;
      }

      id = R.id.iv_back_3;
      ImageView ivBack3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack3 == null) {
        break missingId;
      }

      id = R.id.iv_back_settings_3;
      ImageView ivBackSettings3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSettings3 == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo_3;
      ImageView ivChannelLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo3 == null) {
        break missingId;
      }

      id = R.id.iv_pause_3;
      ImageView ivPause3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPause3 == null) {
        break missingId;
      }

      id = R.id.iv_play_3;
      ImageView ivPlay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay3 == null) {
        break missingId;
      }

      id = R.id.ll_add_channel_3;
      LinearLayout llAddChannel3 = ViewBindings.findChildViewById(rootView, id);
      if (llAddChannel3 == null) {
        break missingId;
      }

      id = R.id.ll_aspect_ratio_3;
      LinearLayout llAspectRatio3 = ViewBindings.findChildViewById(rootView, id);
      if (llAspectRatio3 == null) {
        break missingId;
      }

      id = R.id.ll_crop_3;
      LinearLayout llCrop3 = ViewBindings.findChildViewById(rootView, id);
      if (llCrop3 == null) {
        break missingId;
      }

      id = R.id.ll_player_header_footer_3;
      LinearLayout llPlayerHeaderFooter3 = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeaderFooter3 == null) {
        break missingId;
      }

      id = R.id.progressBar_3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.rl_settings_box_3;
      RelativeLayout rlSettingsBox3 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsBox3 == null) {
        break missingId;
      }

      id = R.id.subtitle_container;
      CardView subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.temp_view_3;
      LinearLayout tempView3 = ViewBindings.findChildViewById(rootView, id);
      if (tempView3 == null) {
        break missingId;
      }

      id = R.id.tv_current_program_3;
      TextView tvCurrentProgram3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram3 == null) {
        break missingId;
      }

      id = R.id.tv_current_time_3;
      TextView tvCurrentTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime3 == null) {
        break missingId;
      }

      id = R.id.tv_episode_name_3;
      TextView tvEpisodeName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName3 == null) {
        break missingId;
      }

      id = R.id.tv_next_program_3;
      TextView tvNextProgram3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgram3 == null) {
        break missingId;
      }

      id = R.id.tv_next_program_time_3;
      TextView tvNextProgramTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgramTime3 == null) {
        break missingId;
      }

      id = R.id.video_view_3;
      SmartersPlayerIJKMultiscreen3 videoView3 =
          ViewBindings.findChildViewById(rootView, id);
      if (videoView3 == null) {
        break missingId;
      }

      // Declared as plain View, so this lookup accepts any view class and checks only that the id
      // exists.
      id = R.id.viewDialogShadow3;
      View viewDialogShadow3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow3 == null) {
        break missingId;
      }

      // Reached only once all 27 lookups found a view; the cast of rootView throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new SmartersPlayerviewMultiLayout3Binding((ConstraintLayout) rootView,
          appAspectRatioText3, appVideoBox3, appVideoLoading3, appVideoStatus3,
          appVideoStatusText3, customSubtitleTextView, ivAudioSubtitleTrack3, ivBack3,
          ivBackSettings3, ivChannelLogo3, ivPause3, ivPlay3, llAddChannel3, llAspectRatio3,
          llCrop3, llPlayerHeaderFooter3, progressBar3, rlSettingsBox3, subtitleContainer,
          tempView3, tvCurrentProgram3, tvCurrentTime3, tvEpisodeName3, tvNextProgram3,
          tvNextProgramTime3, videoView3, viewDialogShadow3);
    }
    // Converts the failing id into its resource name through the root's Resources; with iv_back_3
    // missing, the message ends in id/iv_back_3.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception instead of a null return, which is why every field and
    // the result can be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
