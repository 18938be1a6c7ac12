/*
 * Holds typed references to every child view of the smarters_player_ijk_vod_series layout, so
 * callers can reach each one without repeated id lookups. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or call bind on a root view that
 * is already inflated. bind resolves each child by resource id in a fixed order and wraps two
 * included sub-layouts in their own binding classes. It then hands everything to the private
 * constructor, which only stores the references. If a required child is absent, bind stops at that
 * child and throws a NullPointerException naming its resource, so no partly filled instance is
 * ever returned.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOCore;
import com.talvivex.infinitytvboxapp.player.SmartersPlayerIJKCore;
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCCore;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Immutable holder: every field is final and set once in the private constructor, so instances
 * come only from bind, directly or through inflate. Every public field is non-null because bind
 * builds an instance only after every lookup has succeeded.
 */
public final class SmartersPlayerIjkVodSeriesBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind stores this same object in appVideoBox as well, so a
   * change made through either name affects one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appAspectRatioText;

  /**
   * Not a separate child: bind casts the root view itself into this field instead of searching by
   * id, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout appVideoBox;

  /**
   * Each widget field below is typed to match its view in the layout; findChildViewById casts at
   * the call site, so a type change in XML must be matched here.
   */
  @NonNull
  public final ProgressBar appVideoLoading;

  @NonNull
  public final LinearLayout appVideoStatus;

  @NonNull
  public final TextView appVideoStatusText;

  /**
   * A binding for an included sub-layout rather than a raw view; bind wraps the found child view
   * in AutoPlayPopupLayoutBinding before storing it.
   */
  @NonNull
  public final AutoPlayPopupLayoutBinding autoPlayPopupLayout;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final TextView customSubtitleTextView;

  /**
   * Left and right seek frames come in pairs, with matching count and label text views further
   * down; bind requires all of them, both sides included.
   */
  @NonNull
  public final FrameLayout flSeekLeft;

  @NonNull
  public final FrameLayout flSeekRight;

  /**
   * A ConstraintLayout guideline that is still a required child here, so removing it from the
   * layout makes bind throw even though no code in this class uses it.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final SeekBar hpSeekbar;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final ImageView iconAudioTrack;

  @NonNull
  public final ImageView ivAudioSubtitleTrack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackEpisodes;

  @NonNull
  public final ImageView ivBackSettings;

  @NonNull
  public final ImageView ivHpLock;

  @NonNull
  public final ImageView ivHpPlayFromBeginning;

  @NonNull
  public final ImageView ivHpSwitchPlayer;

  @NonNull
  public final ImageView ivMoviePosterBox;

  @NonNull
  public final ImageView ivMovieTitleImage;

  @NonNull
  public final ImageView ivNetworkSpeed;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayback;

  @NonNull
  public final ImageView ivUnlockButton;

  @NonNull
  public final LinearLayout llAspectRatio;

  @NonNull
  public final LinearLayout llAudioSubtitleSettings;

  @NonNull
  public final LinearLayout llAudioSubtitleSettingsClick;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBackClick;

  @NonNull
  public final LinearLayout llBrightness;

  @NonNull
  public final LinearLayout llCastingToTv;

  @NonNull
  public final LinearLayout llChromecastClick;

  @NonNull
  public final LinearLayout llCrop;

  @NonNull
  public final LinearLayout llEpisodes;

  @NonNull
  public final LinearLayout llHpLockClick;

  @NonNull
  public final LinearLayout llHpPlayFromBeginningClick;

  @NonNull
  public final LinearLayout llHpSwitchPlayer;

  @NonNull
  public final LinearLayout llNextEpisode;

  @NonNull
  public final LinearLayout llPausePlay;

  @NonNull
  public final LinearLayout llPlaybackSpeed;

  @NonNull
  public final LinearLayout llPlayerFooter;

  @NonNull
  public final LinearLayout llPlayerHeader;

  @NonNull
  public final LinearLayout llPlayerHeaderFooter;

  @NonNull
  public final LinearLayout llPlayerInnerIcons;

  @NonNull
  public final LinearLayout llRestart;

  @NonNull
  public final LinearLayout llScreenLocked;

  @NonNull
  public final LinearLayout llSwitchPlayer;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * The first of three player views, with the EXO and VLC core views near the end; each is a
   * required child, so all three must stay in the layout for bind to succeed.
   */
  @NonNull
  public final SmartersPlayerIJKCore mVideoView;

  @NonNull
  public final ConstraintLayout rlEpisodesBox;

  @NonNull
  public final RelativeLayout rlMoviePosterBox;

  @NonNull
  public final RelativeLayout rlSettingsBox;

  /**
   * Typed as the DpadRecyclerView library class rather than a plain RecyclerView, so callers get
   * that type directly without casting.
   */
  @NonNull
  public final DpadRecyclerView rvEpisodes;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final CardView subtitleContainer;

  /**
   * A second included sub-layout exposed as its binding object; bind finds it as a plain View and
   * wraps it in HpSubtitleLayoutBinding.
   */
  @NonNull
  public final HpSubtitleLayoutBinding subtitleLayout;

  @NonNull
  public final LinearLayout tempView;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvCastingStatusText;

  @NonNull
  public final TextView tvCurrentSeason;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEpisodeName;

  @NonNull
  public final TextView tvEpisodes;

  @NonNull
  public final TextView tvNetworkSpeed;

  @NonNull
  public final TextView tvSeekCountLeft;

  @NonNull
  public final TextView tvSeekCountRight;

  @NonNull
  public final TextView tvSeekLeft;

  @NonNull
  public final TextView tvSeekRight;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final SmartersPlayerEXOCore videoViewExoPlayer;

  @NonNull
  public final SmartersPlayerVLCCore videoViewVlcPlayer;

  /**
   * Typed only as View, so widget-specific calls need a cast; like mVideoView its id uses the
   * camelCase name R.id.viewDialogShadow rather than snake case.
   */
  @NonNull
  public final View viewDialogShadow;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument; the body only assigns the references it receives, with no checks of its own.
   */
  private SmartersPlayerIjkVodSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appAspectRatioText, @NonNull ConstraintLayout appVideoBox,
      @NonNull ProgressBar appVideoLoading, @NonNull LinearLayout appVideoStatus,
      @NonNull TextView appVideoStatusText, @NonNull AutoPlayPopupLayoutBinding autoPlayPopupLayout,
      @NonNull MediaRouteButton castButton, @NonNull TextView customSubtitleTextView,
      @NonNull FrameLayout flSeekLeft, @NonNull FrameLayout flSeekRight,
      @NonNull Guideline guidelineCenter, @NonNull SeekBar hpSeekbar, @NonNull TableLayout hudView,
      @NonNull ImageView iconAudioTrack, @NonNull ImageView ivAudioSubtitleTrack,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackEpisodes, @NonNull ImageView ivBackSettings,
      @NonNull ImageView ivHpLock, @NonNull ImageView ivHpPlayFromBeginning,
      @NonNull ImageView ivHpSwitchPlayer, @NonNull ImageView ivMoviePosterBox,
      @NonNull ImageView ivMovieTitleImage, @NonNull ImageView ivNetworkSpeed,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayback,
      @NonNull ImageView ivUnlockButton, @NonNull LinearLayout llAspectRatio,
      @NonNull LinearLayout llAudioSubtitleSettings,
      @NonNull LinearLayout llAudioSubtitleSettingsClick, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBackClick, @NonNull LinearLayout llBrightness,
      @NonNull LinearLayout llCastingToTv, @NonNull LinearLayout llChromecastClick,
      @NonNull LinearLayout llCrop, @NonNull LinearLayout llEpisodes,
      @NonNull LinearLayout llHpLockClick, @NonNull LinearLayout llHpPlayFromBeginningClick,
      @NonNull LinearLayout llHpSwitchPlayer, @NonNull LinearLayout llNextEpisode,
      @NonNull LinearLayout llPausePlay, @NonNull LinearLayout llPlaybackSpeed,
      @NonNull LinearLayout llPlayerFooter, @NonNull LinearLayout llPlayerHeader,
      @NonNull LinearLayout llPlayerHeaderFooter, @NonNull LinearLayout llPlayerInnerIcons,
      @NonNull LinearLayout llRestart, @NonNull LinearLayout llScreenLocked,
      @NonNull LinearLayout llSwitchPlayer, @NonNull LinearLayout llVolume,
      @NonNull SmartersPlayerIJKCore mVideoView, @NonNull ConstraintLayout rlEpisodesBox,
      @NonNull RelativeLayout rlMoviePosterBox, @NonNull RelativeLayout rlSettingsBox,
      @NonNull DpadRecyclerView rvEpisodes, @NonNull SeekBar sbBrightness, @NonNull SeekBar sbVolume,
      @NonNull CardView subtitleContainer, @NonNull HpSubtitleLayoutBinding subtitleLayout,
      @NonNull LinearLayout tempView, @NonNull TextView tvBrightness,
      @NonNull TextView tvCastingStatusText, @NonNull TextView tvCurrentSeason,
      @NonNull TextView tvEndTime, @NonNull TextView tvEpisodeName, @NonNull TextView tvEpisodes,
      @NonNull TextView tvNetworkSpeed, @NonNull TextView tvSeekCountLeft,
      @NonNull TextView tvSeekCountRight, @NonNull TextView tvSeekLeft,
      @NonNull TextView tvSeekRight, @NonNull TextView tvSpeed, @NonNull TextView tvStartTime,
      @NonNull TextView tvVolume, @NonNull SmartersPlayerEXOCore videoViewExoPlayer,
      @NonNull SmartersPlayerVLCCore videoViewVlcPlayer, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.appAspectRatioText = appAspectRatioText;
    this.appVideoBox = appVideoBox;
    this.appVideoLoading = appVideoLoading;
    this.appVideoStatus = appVideoStatus;
    this.appVideoStatusText = appVideoStatusText;
    this.autoPlayPopupLayout = autoPlayPopupLayout;
    this.castButton = castButton;
    this.customSubtitleTextView = customSubtitleTextView;
    this.flSeekLeft = flSeekLeft;
    this.flSeekRight = flSeekRight;
    this.guidelineCenter = guidelineCenter;
    this.hpSeekbar = hpSeekbar;
    this.hudView = hudView;
    this.iconAudioTrack = iconAudioTrack;
    this.ivAudioSubtitleTrack = ivAudioSubtitleTrack;
    this.ivBack = ivBack;
    this.ivBackEpisodes = ivBackEpisodes;
    this.ivBackSettings = ivBackSettings;
    this.ivHpLock = ivHpLock;
    this.ivHpPlayFromBeginning = ivHpPlayFromBeginning;
    this.ivHpSwitchPlayer = ivHpSwitchPlayer;
    this.ivMoviePosterBox = ivMoviePosterBox;
    this.ivMovieTitleImage = ivMovieTitleImage;
    this.ivNetworkSpeed = ivNetworkSpeed;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPlayback = ivPlayback;
    this.ivUnlockButton = ivUnlockButton;
    this.llAspectRatio = llAspectRatio;
    this.llAudioSubtitleSettings = llAudioSubtitleSettings;
    this.llAudioSubtitleSettingsClick = llAudioSubtitleSettingsClick;
    this.llBack = llBack;
    this.llBackClick = llBackClick;
    this.llBrightness = llBrightness;
    this.llCastingToTv = llCastingToTv;
    this.llChromecastClick = llChromecastClick;
    this.llCrop = llCrop;
    this.llEpisodes = llEpisodes;
    this.llHpLockClick = llHpLockClick;
    this.llHpPlayFromBeginningClick = llHpPlayFromBeginningClick;
    this.llHpSwitchPlayer = llHpSwitchPlayer;
    this.llNextEpisode = llNextEpisode;
    this.llPausePlay = llPausePlay;
    this.llPlaybackSpeed = llPlaybackSpeed;
    this.llPlayerFooter = llPlayerFooter;
    this.llPlayerHeader = llPlayerHeader;
    this.llPlayerHeaderFooter = llPlayerHeaderFooter;
    this.llPlayerInnerIcons = llPlayerInnerIcons;
    this.llRestart = llRestart;
    this.llScreenLocked = llScreenLocked;
    this.llSwitchPlayer = llSwitchPlayer;
    this.llVolume = llVolume;
    this.mVideoView = mVideoView;
    this.rlEpisodesBox = rlEpisodesBox;
    this.rlMoviePosterBox = rlMoviePosterBox;
    this.rlSettingsBox = rlSettingsBox;
    this.rvEpisodes = rvEpisodes;
    this.sbBrightness = sbBrightness;
    this.sbVolume = sbVolume;
    this.subtitleContainer = subtitleContainer;
    this.subtitleLayout = subtitleLayout;
    this.tempView = tempView;
    this.tvBrightness = tvBrightness;
    this.tvCastingStatusText = tvCastingStatusText;
    this.tvCurrentSeason = tvCurrentSeason;
    this.tvEndTime = tvEndTime;
    this.tvEpisodeName = tvEpisodeName;
    this.tvEpisodes = tvEpisodes;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.tvSeekCountLeft = tvSeekCountLeft;
    this.tvSeekCountRight = tvSeekCountRight;
    this.tvSeekLeft = tvSeekLeft;
    this.tvSeekRight = tvSeekRight;
    this.tvSpeed = tvSpeed;
    this.tvStartTime = tvStartTime;
    this.tvVolume = tvVolume;
    this.videoViewExoPlayer = videoViewExoPlayer;
    this.videoViewVlcPlayer = videoViewVlcPlayer;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Satisfies ViewBinding by returning the view that bind received; it is the same object as
   * appVideoBox, and it is the view to attach to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static SmartersPlayerIjkVodSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when attachToParent is true, parent is
   * dereferenced by addView.
   */
  @NonNull
  public static SmartersPlayerIjkVodSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent; parent is still passed so the root gets layout params that fit it. For example, with
    // a FrameLayout parent the root receives FrameLayout.LayoutParams built from its XML layout
    // attributes.
    View root = inflater.inflate(R.layout.smarters_player_ijk_vod_series, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation, and bind then runs on the inflated root rather than on
      // parent, so lookups stay within this layout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, including one inflated elsewhere. The root must be
   * a ConstraintLayout, or the casts throw ClassCastException before any binding is returned.
   */
  @NonNull
  public static SmartersPlayerIjkVodSeriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return inside. The code
    // after the block therefore runs only on failure, with id still holding the resource that was
    // not found.
    missingId: {
      id = R.id.app_aspect_ratio_text;
      // findChildViewById searches the descendants of rootView for this id. A child that is
      // present but has the wrong type fails with ClassCastException at this assignment, not on
      // the null path.
      TextView appAspectRatioText = ViewBindings.findChildViewById(rootView, id);
      if (appAspectRatioText == null) {
        break missingId;
      }

      // No lookup and no null check, because the root is this view itself. The cast comes after
      // the first lookup, so a root that is not a ConstraintLayout but is also missing
      // app_aspect_ratio_text fails with the NullPointerException instead.
      ConstraintLayout appVideoBox = (ConstraintLayout) rootView;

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

      id = R.id.auto_play_popup_layout;
      // Looked up as a plain View because it is the root of an included layout; it is wrapped only
      // after the null check passes.
      View autoPlayPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayPopupLayout == null) {
        break missingId;
      }
      // Wrapped here so the field exposes the sub-layout's binding type rather than a View; the
      // wrapped object is what goes to the constructor.
      AutoPlayPopupLayoutBinding binding_autoPlayPopupLayout =
          AutoPlayPopupLayoutBinding.bind(autoPlayPopupLayout);

      id = R.id.cast_button;
      MediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.custom_subtitle_text_view;
      TextView customSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (customSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.fl_seek_left;
      FrameLayout flSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (flSeekLeft == null) {
        break missingId;
      }

      id = R.id.fl_seek_right;
      FrameLayout flSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (flSeekRight == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.hp_seekbar;
      SeekBar hpSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (hpSeekbar == null) {
        break missingId;
      }

      id = R.id.hud_view;
      TableLayout hudView = ViewBindings.findChildViewById(rootView, id);
      if (hudView == null) {
        break missingId;
      }

      id = R.id.icon_audio_track;
      ImageView iconAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (iconAudioTrack == null) {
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

      id = R.id.iv_back_episodes;
      ImageView ivBackEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (ivBackEpisodes == null) {
        break missingId;
      }

      id = R.id.iv_back_settings;
      ImageView ivBackSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSettings == null) {
        break missingId;
      }

      id = R.id.iv_hp_lock;
      ImageView ivHpLock = ViewBindings.findChildViewById(rootView, id);
      if (ivHpLock == null) {
        break missingId;
      }

      id = R.id.iv_hp_play_from_beginning;
      ImageView ivHpPlayFromBeginning = ViewBindings.findChildViewById(rootView, id);
      if (ivHpPlayFromBeginning == null) {
        break missingId;
      }

      id = R.id.iv_hp_switch_player;
      ImageView ivHpSwitchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivHpSwitchPlayer == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster_box;
      ImageView ivMoviePosterBox = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePosterBox == null) {
        break missingId;
      }

      id = R.id.iv_movie_title_image;
      ImageView ivMovieTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMovieTitleImage == null) {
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

      id = R.id.iv_playback;
      ImageView ivPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayback == null) {
        break missingId;
      }

      id = R.id.iv_unlock_button;
      ImageView ivUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockButton == null) {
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

      id = R.id.ll_audio_subtitle_settings_click;
      LinearLayout llAudioSubtitleSettingsClick = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSubtitleSettingsClick == null) {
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

      id = R.id.ll_brightness;
      LinearLayout llBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.ll_casting_to_tv;
      LinearLayout llCastingToTv = ViewBindings.findChildViewById(rootView, id);
      if (llCastingToTv == null) {
        break missingId;
      }

      id = R.id.ll_chromecast_click;
      LinearLayout llChromecastClick = ViewBindings.findChildViewById(rootView, id);
      if (llChromecastClick == null) {
        break missingId;
      }

      id = R.id.ll_crop;
      LinearLayout llCrop = ViewBindings.findChildViewById(rootView, id);
      if (llCrop == null) {
        break missingId;
      }

      id = R.id.ll_episodes;
      LinearLayout llEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (llEpisodes == null) {
        break missingId;
      }

      id = R.id.ll_hp_lock_click;
      LinearLayout llHpLockClick = ViewBindings.findChildViewById(rootView, id);
      if (llHpLockClick == null) {
        break missingId;
      }

      id = R.id.ll_hp_play_from_beginning_click;
      LinearLayout llHpPlayFromBeginningClick = ViewBindings.findChildViewById(rootView, id);
      if (llHpPlayFromBeginningClick == null) {
        break missingId;
      }

      id = R.id.ll_hp_switch_player;
      LinearLayout llHpSwitchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llHpSwitchPlayer == null) {
        break missingId;
      }

      id = R.id.ll_next_episode;
      LinearLayout llNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llNextEpisode == null) {
        break missingId;
      }

      id = R.id.ll_pause_play;
      LinearLayout llPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (llPausePlay == null) {
        break missingId;
      }

      id = R.id.ll_playback_speed;
      LinearLayout llPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.ll_player_footer;
      LinearLayout llPlayerFooter = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerFooter == null) {
        break missingId;
      }

      id = R.id.ll_player_header;
      LinearLayout llPlayerHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeader == null) {
        break missingId;
      }

      id = R.id.ll_player_header_footer;
      LinearLayout llPlayerHeaderFooter = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeaderFooter == null) {
        break missingId;
      }

      id = R.id.ll_player_inner_icons;
      LinearLayout llPlayerInnerIcons = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerInnerIcons == null) {
        break missingId;
      }

      id = R.id.ll_restart;
      LinearLayout llRestart = ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) {
        break missingId;
      }

      id = R.id.ll_screen_locked;
      LinearLayout llScreenLocked = ViewBindings.findChildViewById(rootView, id);
      if (llScreenLocked == null) {
        break missingId;
      }

      id = R.id.ll_switch_player;
      LinearLayout llSwitchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchPlayer == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      // Same pattern as every other widget: a missing player view breaks out with id set to
      // R.id.mVideoView, and the exception message names that resource.
      SmartersPlayerIJKCore mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.rl_episodes_box;
      ConstraintLayout rlEpisodesBox = ViewBindings.findChildViewById(rootView, id);
      if (rlEpisodesBox == null) {
        break missingId;
      }

      id = R.id.rl_movie_poster_box;
      RelativeLayout rlMoviePosterBox = ViewBindings.findChildViewById(rootView, id);
      if (rlMoviePosterBox == null) {
        break missingId;
      }

      id = R.id.rl_settings_box;
      RelativeLayout rlSettingsBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsBox == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      DpadRecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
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

      id = R.id.subtitle_layout;
      // The second included layout follows the same two steps: a plain View lookup with a null
      // check, then wrapping in its own binding class.
      View subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }
      // The name binding_subtitleLayout keeps the wrapper apart from the raw View local named
      // subtitleLayout; the constructor receives the wrapper.
      HpSubtitleLayoutBinding binding_subtitleLayout = HpSubtitleLayoutBinding.bind(subtitleLayout);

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

      id = R.id.tv_casting_status_text;
      TextView tvCastingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvCastingStatusText == null) {
        break missingId;
      }

      id = R.id.tv_current_season;
      TextView tvCurrentSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSeason == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_episode_name;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_network_speed;
      TextView tvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.tv_seek_count_left;
      TextView tvSeekCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekCountLeft == null) {
        break missingId;
      }

      id = R.id.tv_seek_count_right;
      TextView tvSeekCountRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekCountRight == null) {
        break missingId;
      }

      id = R.id.tv_seek_left;
      TextView tvSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekLeft == null) {
        break missingId;
      }

      id = R.id.tv_seek_right;
      TextView tvSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekRight == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.video_view_exo_player;
      // The EXO and VLC core views are checked one after the other, so if both are missing, only
      // the EXO id appears in the exception message.
      SmartersPlayerEXOCore videoViewExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewExoPlayer == null) {
        break missingId;
      }

      id = R.id.video_view_vlc_player;
      SmartersPlayerVLCCore videoViewVlcPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewVlcPlayer == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      // The last required lookup; reaching the return below means every id in this method resolved
      // to a non-null view of the expected type.
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The two included layouts are
      // passed as their binding objects, and appVideoBox is the cast root, so the first and third
      // arguments are the same instance.
      return new SmartersPlayerIjkVodSeriesBinding((ConstraintLayout) rootView, appAspectRatioText,
          appVideoBox, appVideoLoading, appVideoStatus, appVideoStatusText,
          binding_autoPlayPopupLayout, castButton, customSubtitleTextView, flSeekLeft, flSeekRight,
          guidelineCenter, hpSeekbar, hudView, iconAudioTrack, ivAudioSubtitleTrack, ivBack,
          ivBackEpisodes, ivBackSettings, ivHpLock, ivHpPlayFromBeginning, ivHpSwitchPlayer,
          ivMoviePosterBox, ivMovieTitleImage, ivNetworkSpeed, ivPause, ivPlay, ivPlayback,
          ivUnlockButton, llAspectRatio, llAudioSubtitleSettings, llAudioSubtitleSettingsClick,
          llBack, llBackClick, llBrightness, llCastingToTv, llChromecastClick, llCrop, llEpisodes,
          llHpLockClick, llHpPlayFromBeginningClick, llHpSwitchPlayer, llNextEpisode, llPausePlay,
          llPlaybackSpeed, llPlayerFooter, llPlayerHeader, llPlayerHeaderFooter, llPlayerInnerIcons,
          llRestart, llScreenLocked, llSwitchPlayer, llVolume, mVideoView, rlEpisodesBox,
          rlMoviePosterBox, rlSettingsBox, rvEpisodes, sbBrightness, sbVolume, subtitleContainer,
          binding_subtitleLayout, tempView, tvBrightness, tvCastingStatusText, tvCurrentSeason,
          tvEndTime, tvEpisodeName, tvEpisodes, tvNetworkSpeed, tvSeekCountLeft, tvSeekCountRight,
          tvSeekLeft, tvSeekRight, tvSpeed, tvStartTime, tvVolume, videoViewExoPlayer,
          videoViewVlcPlayer, viewDialogShadow);
    }
    // id holds whichever lookup broke out of the block. getResourceName returns the full
    // package:type/entry form, so a missing first child yields a name ending in
    // id/app_aspect_ratio_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child ends here with the same exception type, and only the message tells which
    // id failed. Only the first missing child is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
