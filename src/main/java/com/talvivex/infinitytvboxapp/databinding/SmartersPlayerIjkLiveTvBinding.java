/*
 * Builds one object holding 54 typed view references plus the root of
 * R.layout.smarters_player_ijk_live_tv, so callers reach each view through a field instead of
 * repeated lookups. Control runs from either inflate overload to bind and then to the private
 * constructor. inflate creates the view tree and hands its root to bind. bind looks up every
 * required id below that root and passes all the results to the constructor in one call. No object
 * is built unless all 54 lookups succeed; the first absent id ends binding with a
 * NullPointerException naming it, and the finished binding holds only final references that never
 * change.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOLive;
import com.talvivex.infinitytvboxapp.player.SmartersPlayerIJKLive;
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCLive;

/**
 * Typed references to the views of R.layout.smarters_player_ijk_live_tv.
 * Every field is a required view found below the root.
 */
public final class SmartersPlayerIjkLiveTvBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts whatever root it is given to
   * ConstraintLayout, so the layout's top element must be one or binding fails with
   * ClassCastException after all lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appAspectRatioText;

  @NonNull
  public final ProgressBar appVideoLoading;

  @NonNull
  public final LinearLayout appVideoStatus;

  @NonNull
  public final TextView appVideoStatusText;

  @NonNull
  public final TextView customSubtitleTextView;

  @NonNull
  public final ImageView ivAudioSubtitleTrack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackSettings;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivNetworkSpeed;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSwitchPlayer;

  @NonNull
  public final LinearLayout llAspectRatio;

  @NonNull
  public final LinearLayout llAudioSubtitleSettings;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBackClick;

  @NonNull
  public final LinearLayout llBottomFooterIcons;

  @NonNull
  public final LinearLayout llBrightness;

  @NonNull
  public final LinearLayout llChannelsList;

  @NonNull
  public final LinearLayout llClickToPlay;

  @NonNull
  public final LinearLayout llCrop;

  @NonNull
  public final LinearLayout llMultiScreen;

  @NonNull
  public final LinearLayout llNextChannel;

  @NonNull
  public final LinearLayout llPausePlay;

  @NonNull
  public final LinearLayout llPlayerHeaderFooter;

  @NonNull
  public final LinearLayout llPreviousChannel;

  @NonNull
  public final LinearLayout llRelatedChannels;

  @NonNull
  public final LinearLayout llTopLeftBack;

  @NonNull
  public final LinearLayout llTopRightSetting;

  @NonNull
  public final LinearLayout llTopRightSwitchPlayer;

  @NonNull
  public final LinearLayout llTvSwitchPlayer;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * A second ProgressBar, separate from appVideoLoading; each has its own id and both must be
   * present.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as ConstraintLayout despite its rl prefix; the declared type, not the prefix, is what
   * the layout element must match, since a different element type under this id fails with
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final ConstraintLayout rlEpisodesBox;

  @NonNull
  public final RelativeLayout rlSettingsBox;

  /**
   * A DpadRecyclerView from an external library, so the layout element under rv_channels must be
   * that class or a subclass of it.
   */
  @NonNull
  public final DpadRecyclerView rvChannels;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final CardView subtitleContainer;

  @NonNull
  public final LinearLayout tempView;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvCurrentProgram;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvEpisodeName;

  @NonNull
  public final TextView tvNetworkSpeed;

  @NonNull
  public final TextView tvNextProgram;

  @NonNull
  public final TextView tvNextProgramTime;

  @NonNull
  public final TextView tvRelatedChannels;

  @NonNull
  public final TextView tvVolume;

  /**
   * Three player views of different classes are each held as a required field. The layout must
   * therefore contain all three ids, video_view, video_view_exo_player and video_view_vlc_player,
   * for binding to succeed.
   */
  @NonNull
  public final SmartersPlayerIJKLive videoView;

  @NonNull
  public final SmartersPlayerEXOLive videoViewExoPlayer;

  @NonNull
  public final SmartersPlayerVLCLive videoViewVlcPlayer;

  /**
   * Typed as plain View, so any element type is accepted under this id; its id constant keeps the
   * camelCase spelling viewDialogShadow, unlike the snake_case ids of the other fields.
   */
  @NonNull
  public final View viewDialogShadow;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many neighbouring parameters share a type, such as the long run of LinearLayouts, so a swapped
   * argument in bind's call would still compile but store the wrong view in a field; the order
   * here and in that call must stay aligned.
   */
  private SmartersPlayerIjkLiveTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appAspectRatioText, @NonNull ProgressBar appVideoLoading,
      @NonNull LinearLayout appVideoStatus, @NonNull TextView appVideoStatusText,
      @NonNull TextView customSubtitleTextView, @NonNull ImageView ivAudioSubtitleTrack,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackSettings,
      @NonNull ImageView ivChannelLogo, @NonNull ImageView ivNetworkSpeed,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull ImageView ivSwitchPlayer,
      @NonNull LinearLayout llAspectRatio, @NonNull LinearLayout llAudioSubtitleSettings,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBackClick,
      @NonNull LinearLayout llBottomFooterIcons, @NonNull LinearLayout llBrightness,
      @NonNull LinearLayout llChannelsList, @NonNull LinearLayout llClickToPlay,
      @NonNull LinearLayout llCrop, @NonNull LinearLayout llMultiScreen,
      @NonNull LinearLayout llNextChannel, @NonNull LinearLayout llPausePlay,
      @NonNull LinearLayout llPlayerHeaderFooter, @NonNull LinearLayout llPreviousChannel,
      @NonNull LinearLayout llRelatedChannels, @NonNull LinearLayout llTopLeftBack,
      @NonNull LinearLayout llTopRightSetting, @NonNull LinearLayout llTopRightSwitchPlayer,
      @NonNull LinearLayout llTvSwitchPlayer, @NonNull LinearLayout llVolume,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rlEpisodesBox,
      @NonNull RelativeLayout rlSettingsBox, @NonNull DpadRecyclerView rvChannels,
      @NonNull SeekBar sbBrightness, @NonNull SeekBar sbVolume,
      @NonNull CardView subtitleContainer, @NonNull LinearLayout tempView,
      @NonNull TextView tvBrightness, @NonNull TextView tvCurrentProgram,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvEpisodeName,
      @NonNull TextView tvNetworkSpeed, @NonNull TextView tvNextProgram,
      @NonNull TextView tvNextProgramTime, @NonNull TextView tvRelatedChannels,
      @NonNull TextView tvVolume, @NonNull SmartersPlayerIJKLive videoView,
      @NonNull SmartersPlayerEXOLive videoViewExoPlayer,
      @NonNull SmartersPlayerVLCLive videoViewVlcPlayer, @NonNull View viewDialogShadow) {
    // Plain copies with no checks of their own; the non-null promise of every field rests entirely
    // on the lookups in bind.
    this.rootView = rootView;
    this.appAspectRatioText = appAspectRatioText;
    this.appVideoLoading = appVideoLoading;
    this.appVideoStatus = appVideoStatus;
    this.appVideoStatusText = appVideoStatusText;
    this.customSubtitleTextView = customSubtitleTextView;
    this.ivAudioSubtitleTrack = ivAudioSubtitleTrack;
    this.ivBack = ivBack;
    this.ivBackSettings = ivBackSettings;
    this.ivChannelLogo = ivChannelLogo;
    this.ivNetworkSpeed = ivNetworkSpeed;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivSwitchPlayer = ivSwitchPlayer;
    this.llAspectRatio = llAspectRatio;
    this.llAudioSubtitleSettings = llAudioSubtitleSettings;
    this.llBack = llBack;
    this.llBackClick = llBackClick;
    this.llBottomFooterIcons = llBottomFooterIcons;
    this.llBrightness = llBrightness;
    this.llChannelsList = llChannelsList;
    this.llClickToPlay = llClickToPlay;
    this.llCrop = llCrop;
    this.llMultiScreen = llMultiScreen;
    this.llNextChannel = llNextChannel;
    this.llPausePlay = llPausePlay;
    this.llPlayerHeaderFooter = llPlayerHeaderFooter;
    this.llPreviousChannel = llPreviousChannel;
    this.llRelatedChannels = llRelatedChannels;
    this.llTopLeftBack = llTopLeftBack;
    this.llTopRightSetting = llTopRightSetting;
    this.llTopRightSwitchPlayer = llTopRightSwitchPlayer;
    this.llTvSwitchPlayer = llTvSwitchPlayer;
    this.llVolume = llVolume;
    this.progressBar = progressBar;
    this.rlEpisodesBox = rlEpisodesBox;
    this.rlSettingsBox = rlSettingsBox;
    this.rvChannels = rvChannels;
    this.sbBrightness = sbBrightness;
    this.sbVolume = sbVolume;
    this.subtitleContainer = subtitleContainer;
    this.tempView = tempView;
    this.tvBrightness = tvBrightness;
    this.tvCurrentProgram = tvCurrentProgram;
    this.tvCurrentTime = tvCurrentTime;
    this.tvEpisodeName = tvEpisodeName;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.tvNextProgram = tvNextProgram;
    this.tvNextProgramTime = tvNextProgramTime;
    this.tvRelatedChannels = tvRelatedChannels;
    this.tvVolume = tvVolume;
    this.videoView = videoView;
    this.videoViewExoPlayer = videoViewExoPlayer;
    this.videoViewVlcPlayer = videoViewVlcPlayer;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, returning the very object bind
   * received, so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the new root receives no layout params from a
   * container and stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static SmartersPlayerIjkLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive layout params from it while the tree stays detached;
   * attachment, when requested, is done here by addView before bind runs. A true attachToParent
   * with a null parent makes addView throw NullPointerException, so that pairing needs a non-null
   * parent.
   */
  @NonNull
  public static SmartersPlayerIjkLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true because with true LayoutInflater
    // returns parent instead of the layout's own root, and bind needs the layout's root to search
    // and cast.
    View root = inflater.inflate(R.layout.smarters_player_ijk_live_tv, parent, false);
    if (attachToParent) {
      // addView with one argument appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id among the root's descendants in a fixed order, one local per field,
   * and on success returns a binding holding them all. The first lookup that yields null stops the
   * search, and only that id is reported. Example: if both iv_back and ll_volume are absent,
   * iv_back is checked first, so the exception names iv_back and ll_volume is never looked up.
   */
  @NonNull
  public static SmartersPlayerIjkLiveTvBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Labelled block used as an early exit: each break missingId jumps past the return to the
    // error path at the end, so only falling through every check produces a binding.
    missingId: {
      // Every step assigns id before its lookup, so at any break id equals the view that was just
      // found missing.
      id = R.id.app_aspect_ratio_text;
      // findChildViewById returns its generic type through an unchecked cast, so an element of a
      // different class under this id throws ClassCastException at this assignment instead of
      // yielding null.
      TextView appAspectRatioText = ViewBindings.findChildViewById(rootView, id);
      if (appAspectRatioText == null) {
        break missingId;
      }

      id = R.id.app_video_loading;
      ProgressBar appVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (appVideoLoading == null) {
        break missingId;
      }

      id = R.id.app_video_status;
      LinearLayout appVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatus == null) {
        break missingId;
      }

      id = R.id.app_video_status_text;
      TextView appVideoStatusText = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatusText == null) {
        break missingId;
      }

      id = R.id.custom_subtitle_text_view;
      TextView customSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (customSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.iv_audio_subtitle_track;
      ImageView ivAudioSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSubtitleTrack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_settings;
      ImageView ivBackSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSettings == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_network_speed;
      ImageView ivNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_switch_player;
      ImageView ivSwitchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPlayer == null) {
        break missingId;
      }

      id = R.id.ll_aspect_ratio;
      LinearLayout llAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (llAspectRatio == null) {
        break missingId;
      }

      id = R.id.ll_audio_subtitle_settings;
      LinearLayout llAudioSubtitleSettings = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSubtitleSettings == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_back_click;
      LinearLayout llBackClick = ViewBindings.findChildViewById(rootView, id);
      if (llBackClick == null) {
        break missingId;
      }

      id = R.id.ll_bottom_footer_icons;
      LinearLayout llBottomFooterIcons = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFooterIcons == null) {
        break missingId;
      }

      id = R.id.ll_brightness;
      LinearLayout llBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.ll_channels_list;
      LinearLayout llChannelsList = ViewBindings.findChildViewById(rootView, id);
      if (llChannelsList == null) {
        break missingId;
      }

      id = R.id.ll_click_to_play;
      LinearLayout llClickToPlay = ViewBindings.findChildViewById(rootView, id);
      if (llClickToPlay == null) {
        break missingId;
      }

      id = R.id.ll_crop;
      LinearLayout llCrop = ViewBindings.findChildViewById(rootView, id);
      if (llCrop == null) {
        break missingId;
      }

      id = R.id.ll_multi_screen;
      LinearLayout llMultiScreen = ViewBindings.findChildViewById(rootView, id);
      if (llMultiScreen == null) {
        break missingId;
      }

      id = R.id.ll_next_channel;
      LinearLayout llNextChannel = ViewBindings.findChildViewById(rootView, id);
      if (llNextChannel == null) {
        break missingId;
      }

      id = R.id.ll_pause_play;
      LinearLayout llPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (llPausePlay == null) {
        break missingId;
      }

      id = R.id.ll_player_header_footer;
      LinearLayout llPlayerHeaderFooter = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeaderFooter == null) {
        break missingId;
      }

      id = R.id.ll_previous_channel;
      LinearLayout llPreviousChannel = ViewBindings.findChildViewById(rootView, id);
      if (llPreviousChannel == null) {
        break missingId;
      }

      id = R.id.ll_related_channels;
      LinearLayout llRelatedChannels = ViewBindings.findChildViewById(rootView, id);
      if (llRelatedChannels == null) {
        break missingId;
      }

      id = R.id.ll_top_left_back;
      LinearLayout llTopLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (llTopLeftBack == null) {
        break missingId;
      }

      id = R.id.ll_top_right_setting;
      LinearLayout llTopRightSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTopRightSetting == null) {
        break missingId;
      }

      id = R.id.ll_top_right_switch_player;
      LinearLayout llTopRightSwitchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llTopRightSwitchPlayer == null) {
        break missingId;
      }

      id = R.id.ll_tv_switch_player;
      LinearLayout llTvSwitchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llTvSwitchPlayer == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Here the looked-up type is ConstraintLayout; changing the layout element to another class
      // requires changing this local and the field together.
      id = R.id.rl_episodes_box;
      ConstraintLayout rlEpisodesBox = ViewBindings.findChildViewById(rootView, id);
      if (rlEpisodesBox == null) {
        break missingId;
      }

      id = R.id.rl_settings_box;
      RelativeLayout rlSettingsBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsBox == null) {
        break missingId;
      }

      // If the layout used a plain RecyclerView under this id, the lookup would find it but the
      // assignment to DpadRecyclerView would fail with ClassCastException.
      id = R.id.rv_channels;
      DpadRecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      SeekBar sbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.subtitle_container;
      CardView subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.temp_view;
      LinearLayout tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_current_program;
      TextView tvCurrentProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_episode_name;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      id = R.id.tv_network_speed;
      TextView tvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.tv_next_program;
      TextView tvNextProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgram == null) {
        break missingId;
      }

      id = R.id.tv_next_program_time;
      TextView tvNextProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgramTime == null) {
        break missingId;
      }

      id = R.id.tv_related_channels;
      TextView tvRelatedChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedChannels == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The three player lookups run one after another; dropping any one of these elements from
      // the layout ends binding here with that id in the message.
      id = R.id.video_view;
      SmartersPlayerIJKLive videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_exo_player;
      SmartersPlayerEXOLive videoViewExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewExoPlayer == null) {
        break missingId;
      }

      id = R.id.video_view_vlc_player;
      SmartersPlayerVLCLive videoViewVlcPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewVlcPlayer == null) {
        break missingId;
      }

      // Last of the 54 checks, so reaching the return below means every required view was found.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // The cast of rootView is the one step not guarded by a lookup: a root of any other class
      // passes all the checks yet fails here with ClassCastException. Arguments follow the
      // constructor's parameter order one for one.
      return new SmartersPlayerIjkLiveTvBinding((ConstraintLayout) rootView, appAspectRatioText,
          appVideoLoading, appVideoStatus, appVideoStatusText, customSubtitleTextView,
          ivAudioSubtitleTrack, ivBack, ivBackSettings, ivChannelLogo, ivNetworkSpeed, ivPause,
          ivPlay, ivSwitchPlayer, llAspectRatio, llAudioSubtitleSettings, llBack, llBackClick,
          llBottomFooterIcons, llBrightness, llChannelsList, llClickToPlay, llCrop,
          llMultiScreen, llNextChannel, llPausePlay, llPlayerHeaderFooter, llPreviousChannel,
          llRelatedChannels, llTopLeftBack, llTopRightSetting, llTopRightSwitchPlayer,
          llTvSwitchPlayer, llVolume, progressBar, rlEpisodesBox, rlSettingsBox, rvChannels,
          sbBrightness, sbVolume, subtitleContainer, tempView, tvBrightness, tvCurrentProgram,
          tvCurrentTime, tvEpisodeName, tvNetworkSpeed, tvNextProgram, tvNextProgramTime,
          tvRelatedChannels, tvVolume, videoView, videoViewExoPlayer, videoViewVlcPlayer,
          viewDialogShadow);
    }
    // Reached only through a break. getResourceName turns the failed id into its full name of the
    // form package:id/entry, for example ending in id/tv_volume, and throws
    // Resources.NotFoundException instead if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never get a partly filled binding; concat
    // appends the resource name after the fixed message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
