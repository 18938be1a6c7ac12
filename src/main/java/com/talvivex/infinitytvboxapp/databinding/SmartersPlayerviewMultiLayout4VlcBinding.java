/*
 * Holds one typed reference to each view in the layout whose video view is a
 * SmartersPlayerVLCMultiscreen4. It mirrors the EXO binding above field for field, except for the
 * layout resource and the video view's class, field and id. inflate leads to bind. bind looks up
 * each id under the root in field order, then either returns the finished holder or throws naming
 * the first id not found. Each instance is tied to the tree it was bound to and holds nothing but
 * final view references.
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
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4;

/**
 * Typed references to the views of R.layout.smarters_playerview_multi_layout_4_vlc.
 * Every field is a required view found below the root.
 */
public final class SmartersPlayerviewMultiLayout4VlcBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appAspectRatioText4;

  @NonNull
  public final ConstraintLayout appVideoBox4;

  @NonNull
  public final ProgressBar appVideoLoading4;

  @NonNull
  public final LinearLayout appVideoStatus4;

  @NonNull
  public final TextView appVideoStatusText4;

  /**
   * Looked up by custom_subtitle_text_view, an id without the _4 suffix that the EXO binding also
   * uses.
   */
  @NonNull
  public final TextView customSubtitleTextView;

  @NonNull
  public final ImageView ivAudioSubtitleTrack4;

  @NonNull
  public final ImageView ivBack4;

  @NonNull
  public final ImageView ivBackSettings4;

  @NonNull
  public final ImageView ivChannelLogo4;

  @NonNull
  public final ImageView ivPause4;

  @NonNull
  public final ImageView ivPlay4;

  @NonNull
  public final LinearLayout llAddChannel4;

  @NonNull
  public final LinearLayout llAspectRatio4;

  @NonNull
  public final LinearLayout llCrop4;

  @NonNull
  public final LinearLayout llPlayerHeaderFooter4;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final RelativeLayout rlSettingsBox4;

  @NonNull
  public final CardView subtitleContainer;

  @NonNull
  public final LinearLayout tempView4;

  @NonNull
  public final TextView tvCurrentProgram4;

  @NonNull
  public final TextView tvCurrentTime4;

  @NonNull
  public final TextView tvEpisodeName4;

  @NonNull
  public final TextView tvNextProgram4;

  @NonNull
  public final TextView tvNextProgramTime4;

  /**
   * Assigned from a generic lookup, so a view with id video_view_vlc_player of a different class
   * causes ClassCastException in bind.
   */
  @NonNull
  public final SmartersPlayerVLCMultiscreen4 videoViewVlcPlayer;

  /**
   * A plain View field, so the lookup accepts a view of any class that has R.id.viewDialogShadow4.
   */
  @NonNull
  public final View viewDialogShadow4;

  private SmartersPlayerviewMultiLayout4VlcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appAspectRatioText4, @NonNull ConstraintLayout appVideoBox4,
      @NonNull ProgressBar appVideoLoading4, @NonNull LinearLayout appVideoStatus4,
      @NonNull TextView appVideoStatusText4, @NonNull TextView customSubtitleTextView,
      @NonNull ImageView ivAudioSubtitleTrack4, @NonNull ImageView ivBack4,
      @NonNull ImageView ivBackSettings4, @NonNull ImageView ivChannelLogo4,
      @NonNull ImageView ivPause4, @NonNull ImageView ivPlay4,
      @NonNull LinearLayout llAddChannel4, @NonNull LinearLayout llAspectRatio4,
      @NonNull LinearLayout llCrop4, @NonNull LinearLayout llPlayerHeaderFooter4,
      @NonNull ProgressBar progressBar4, @NonNull RelativeLayout rlSettingsBox4,
      @NonNull CardView subtitleContainer, @NonNull LinearLayout tempView4,
      @NonNull TextView tvCurrentProgram4, @NonNull TextView tvCurrentTime4,
      @NonNull TextView tvEpisodeName4, @NonNull TextView tvNextProgram4,
      @NonNull TextView tvNextProgramTime4,
      @NonNull SmartersPlayerVLCMultiscreen4 videoViewVlcPlayer, @NonNull View viewDialogShadow4) {
    this.rootView = rootView;
    this.appAspectRatioText4 = appAspectRatioText4;
    this.appVideoBox4 = appVideoBox4;
    this.appVideoLoading4 = appVideoLoading4;
    this.appVideoStatus4 = appVideoStatus4;
    this.appVideoStatusText4 = appVideoStatusText4;
    this.customSubtitleTextView = customSubtitleTextView;
    this.ivAudioSubtitleTrack4 = ivAudioSubtitleTrack4;
    this.ivBack4 = ivBack4;
    this.ivBackSettings4 = ivBackSettings4;
    this.ivChannelLogo4 = ivChannelLogo4;
    this.ivPause4 = ivPause4;
    this.ivPlay4 = ivPlay4;
    this.llAddChannel4 = llAddChannel4;
    this.llAspectRatio4 = llAspectRatio4;
    this.llCrop4 = llCrop4;
    this.llPlayerHeaderFooter4 = llPlayerHeaderFooter4;
    this.progressBar4 = progressBar4;
    this.rlSettingsBox4 = rlSettingsBox4;
    this.subtitleContainer = subtitleContainer;
    this.tempView4 = tempView4;
    this.tvCurrentProgram4 = tvCurrentProgram4;
    this.tvCurrentTime4 = tvCurrentTime4;
    this.tvEpisodeName4 = tvEpisodeName4;
    this.tvNextProgram4 = tvNextProgram4;
    this.tvNextProgramTime4 = tvNextProgramTime4;
    this.videoViewVlcPlayer = videoViewVlcPlayer;
    this.viewDialogShadow4 = viewDialogShadow4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given LayoutParams from a container;
   * the caller adds getRoot() where needed.
   */
  @NonNull
  public static SmartersPlayerviewMultiLayout4VlcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called without a null
   * check.
   */
  @NonNull
  public static SmartersPlayerviewMultiLayout4VlcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is used only to build LayoutParams for the
    // root, and attaching is left to the addView step below.
    View root = inflater.inflate(R.layout.smarters_playerview_multi_layout_4_vlc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after any addView, so a view tree missing an id is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, for example one set as an activity's content, and
   * returns a binding only when all lookups succeed.
   */
  @NonNull
  public static SmartersPlayerviewMultiLayout4VlcBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so when a lookup fails it names the missing view for the
    // error message.
    int id;
    // A failed lookup jumps out of this labelled block past the return, to the code that throws;
    // success returns from inside the block.
    missingId: {
      id = R.id.app_aspect_ratio_text_4;
      // The generic result is cast to TextView on assignment, so a view of another class with this
      // id throws ClassCastException rather than the missing-view error.
      TextView appAspectRatioText4 = ViewBindings.findChildViewById(rootView, id);
      if (appAspectRatioText4 == null) {
        // The first null ends the checks, so later ids go untested and only this one is reported.
        break missingId;
      }

      id = R.id.app_video_box_4;
      ConstraintLayout appVideoBox4 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoBox4 == null) {
        break missingId;
      }

      id = R.id.app_video_loading_4;
      ProgressBar appVideoLoading4 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoLoading4 == null) {
        break missingId;
      }

      id = R.id.app_video_status_4;
      LinearLayout appVideoStatus4 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatus4 == null) {
        break missingId;
      }

      id = R.id.app_video_status_text_4;
      TextView appVideoStatusText4 = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatusText4 == null) {
        break missingId;
      }

      id = R.id.custom_subtitle_text_view;
      TextView customSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (customSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.iv_audio_subtitle_track_4;
      ImageView ivAudioSubtitleTrack4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSubtitleTrack4 == null) {
        break missingId;
      }

      id = R.id.iv_back_4;
      ImageView ivBack4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack4 == null) {
        break missingId;
      }

      id = R.id.iv_back_settings_4;
      ImageView ivBackSettings4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSettings4 == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo_4;
      ImageView ivChannelLogo4 = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo4 == null) {
        break missingId;
      }

      id = R.id.iv_pause_4;
      ImageView ivPause4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPause4 == null) {
        break missingId;
      }

      id = R.id.iv_play_4;
      ImageView ivPlay4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay4 == null) {
        break missingId;
      }

      id = R.id.ll_add_channel_4;
      LinearLayout llAddChannel4 = ViewBindings.findChildViewById(rootView, id);
      if (llAddChannel4 == null) {
        break missingId;
      }

      id = R.id.ll_aspect_ratio_4;
      LinearLayout llAspectRatio4 = ViewBindings.findChildViewById(rootView, id);
      if (llAspectRatio4 == null) {
        break missingId;
      }

      id = R.id.ll_crop_4;
      LinearLayout llCrop4 = ViewBindings.findChildViewById(rootView, id);
      if (llCrop4 == null) {
        break missingId;
      }

      id = R.id.ll_player_header_footer_4;
      LinearLayout llPlayerHeaderFooter4 = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeaderFooter4 == null) {
        break missingId;
      }

      // The id uses the style progressBar_4, unlike the snake_case ids around it, while the field
      // is progressBar4.
      id = R.id.progressBar_4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.rl_settings_box_4;
      RelativeLayout rlSettingsBox4 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsBox4 == null) {
        break missingId;
      }

      // The same id name as in the EXO binding, with no _4 suffix.
      id = R.id.subtitle_container;
      CardView subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.temp_view_4;
      LinearLayout tempView4 = ViewBindings.findChildViewById(rootView, id);
      if (tempView4 == null) {
        break missingId;
      }

      id = R.id.tv_current_program_4;
      TextView tvCurrentProgram4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram4 == null) {
        break missingId;
      }

      id = R.id.tv_current_time_4;
      TextView tvCurrentTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime4 == null) {
        break missingId;
      }

      id = R.id.tv_episode_name_4;
      TextView tvEpisodeName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName4 == null) {
        break missingId;
      }

      id = R.id.tv_next_program_4;
      TextView tvNextProgram4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgram4 == null) {
        break missingId;
      }

      id = R.id.tv_next_program_time_4;
      TextView tvNextProgramTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgramTime4 == null) {
        break missingId;
      }

      id = R.id.video_view_vlc_player;
      SmartersPlayerVLCMultiscreen4 videoViewVlcPlayer =
          ViewBindings.findChildViewById(rootView, id);
      if (videoViewVlcPlayer == null) {
        break missingId;
      }

      // Final lookup; past this point, every view the constructor needs has been found.
      id = R.id.viewDialogShadow4;
      View viewDialogShadow4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow4 == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout assumes the layout's root element has that class; any
      // other root throws ClassCastException here.
      return new SmartersPlayerviewMultiLayout4VlcBinding((ConstraintLayout) rootView,
          appAspectRatioText4, appVideoBox4, appVideoLoading4, appVideoStatus4,
          appVideoStatusText4, customSubtitleTextView, ivAudioSubtitleTrack4, ivBack4,
          ivBackSettings4, ivChannelLogo4, ivPause4, ivPlay4, llAddChannel4, llAspectRatio4,
          llCrop4, llPlayerHeaderFooter4, progressBar4, rlSettingsBox4, subtitleContainer,
          tempView4, tvCurrentProgram4, tvCurrentTime4, tvEpisodeName4, tvNextProgram4,
          tvNextProgramTime4, videoViewVlcPlayer, viewDialogShadow4);
    }
    // Maps the int id to its package-qualified name. For example, if tv_current_time_4 is missing,
    // the twenty-one earlier lookups succeed, id is R.id.tv_current_time_4, and the name ends in
    // id/tv_current_time_4.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
