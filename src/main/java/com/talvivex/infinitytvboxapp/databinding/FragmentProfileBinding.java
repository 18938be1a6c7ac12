/*
 * Holds typed references to every view in the profile fragment layout, so callers read them as
 * fields instead of looking them up by id again. Either inflate variant builds the layout and
 * hands its root to bind. bind finds each required child by id, checks that it is present, and
 * passes all of them to the private constructor in one call. It checks the children in a fixed
 * order and fails with the id of the first one that is absent. The root itself is reused as
 * rootLayout rather than looked up, and every field is final and set only by the constructor.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvivex.infinitytvboxapp.R;

public final class FragmentProfileBinding {
  /**
   * The root view handed to bind, cast to ConstraintLayout; getRoot and getRootLayout both return
   * it, and it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAnnouncements;

  @NonNull
  public final ConstraintLayout clCatchup;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clMultiscreen;

  @NonNull
  public final ConstraintLayout clProfileName;

  @NonNull
  public final ConstraintLayout clRefreshContent;

  @NonNull
  public final ConstraintLayout clReminders;

  @NonNull
  public final ConstraintLayout clSettings;

  @NonNull
  public final ConstraintLayout clSwitchPlaylist;

  @NonNull
  public final ConstraintLayout clTvGuide;

  @NonNull
  public final LinearLayout containerAnnouncementBadge;

  @NonNull
  public final LinearLayout containerUpcomingRemindersCount;

  @NonNull
  public final LinearLayout containerVersion;

  /**
   * A constraint helper rather than a drawn view, yet bind still requires it and fails if the
   * layout omits it.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivAnnouncements;

  @NonNull
  public final ImageView ivCatchup;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivMultiscreen;

  @NonNull
  public final ImageView ivMyAccount;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSwitchPlaylist;

  /**
   * Not found by id: bind fills it with the root view itself, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAnnouncements;

  @NonNull
  public final TextView tvAnnouncementsCount;

  @NonNull
  public final TextView tvCatchup;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvMultiscreen;

  @NonNull
  public final TextView tvMyAccount;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvSwitchPlaylist;

  @NonNull
  public final TextView tvUpcomingRemindersCount;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, after it has confirmed every argument is non-null. The argument order
   * must match the field list and the single call in bind, because many arguments share a type and
   * a swapped pair would still compile.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnnouncements, @NonNull ConstraintLayout clCatchup,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clMultiscreen,
      @NonNull ConstraintLayout clProfileName, @NonNull ConstraintLayout clRefreshContent,
      @NonNull ConstraintLayout clReminders, @NonNull ConstraintLayout clSettings,
      @NonNull ConstraintLayout clSwitchPlaylist, @NonNull ConstraintLayout clTvGuide,
      @NonNull LinearLayout containerAnnouncementBadge,
      @NonNull LinearLayout containerUpcomingRemindersCount,
      @NonNull LinearLayout containerVersion, @NonNull Guideline guidelineCenter,
      @NonNull ImageView ivAnnouncements, @NonNull ImageView ivCatchup, @NonNull ImageView ivGuide,
      @NonNull ImageView ivMultiscreen, @NonNull ImageView ivMyAccount,
      @NonNull ImageView ivReminder, @NonNull ImageView ivSettings,
      @NonNull ImageView ivSwitchPlaylist, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvAnnouncements, @NonNull TextView tvAnnouncementsCount,
      @NonNull TextView tvCatchup, @NonNull TextView tvGuide, @NonNull TextView tvMultiscreen,
      @NonNull TextView tvMyAccount, @NonNull TextView tvProfileName, @NonNull TextView tvReminder,
      @NonNull TextView tvSettings, @NonNull TextView tvSwitchPlaylist,
      @NonNull TextView tvUpcomingRemindersCount, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clAnnouncements = clAnnouncements;
    this.clCatchup = clCatchup;
    this.clContainer = clContainer;
    this.clMultiscreen = clMultiscreen;
    this.clProfileName = clProfileName;
    this.clRefreshContent = clRefreshContent;
    this.clReminders = clReminders;
    this.clSettings = clSettings;
    this.clSwitchPlaylist = clSwitchPlaylist;
    this.clTvGuide = clTvGuide;
    this.containerAnnouncementBadge = containerAnnouncementBadge;
    this.containerUpcomingRemindersCount = containerUpcomingRemindersCount;
    this.containerVersion = containerVersion;
    this.guidelineCenter = guidelineCenter;
    this.ivAnnouncements = ivAnnouncements;
    this.ivCatchup = ivCatchup;
    this.ivGuide = ivGuide;
    this.ivMultiscreen = ivMultiscreen;
    this.ivMyAccount = ivMyAccount;
    this.ivReminder = ivReminder;
    this.ivSettings = ivSettings;
    this.ivSwitchPlaylist = ivSwitchPlaylist;
    this.rootLayout = rootLayout;
    this.tvAnnouncements = tvAnnouncements;
    this.tvAnnouncementsCount = tvAnnouncementsCount;
    this.tvCatchup = tvCatchup;
    this.tvGuide = tvGuide;
    this.tvMultiscreen = tvMultiscreen;
    this.tvMyAccount = tvMyAccount;
    this.tvProfileName = tvProfileName;
    this.tvReminder = tvReminder;
    this.tvSettings = tvSettings;
    this.tvSwitchPlaylist = tvSwitchPlaylist;
    this.tvUpcomingRemindersCount = tvUpcomingRemindersCount;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View for callers that need nothing
   * more specific.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and, if asked, adds the root to parent afterwards, so bind sees the
   * same tree in both cases; a non-null parent still supplies layout parameters. Passing
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaching by hand here, instead of through inflate's third argument, keeps root equal to the
    // inflated layout itself rather than the parent, which bind needs because it casts root to
    // ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only if every required child is found under rootView, and otherwise throws
   * a NullPointerException naming the first missing id. A child whose view has a different type
   * than its cast throws ClassCastException, and rootView must itself be a ConstraintLayout.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so when a break leaves the block, id still names
    // the view just found missing. For example, if cl_announcements is found but cl_catchup is
    // not, id holds cl_catchup's id at the break and the exception names it; views after it are
    // never looked up.
    missingId: {
      id = R.id.cl_announcements;
      // The cast runs on whatever findChild returns: a null passes the cast and is caught by the
      // check below, while a view of another type throws ClassCastException here.
      ConstraintLayout clAnnouncements = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAnnouncements == null) {
        break missingId;
      }

      id = R.id.cl_catchup;
      ConstraintLayout clCatchup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCatchup == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_multiscreen;
      ConstraintLayout clMultiscreen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMultiscreen == null) {
        break missingId;
      }

      id = R.id.cl_profile_name;
      ConstraintLayout clProfileName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfileName == null) {
        break missingId;
      }

      id = R.id.cl_refresh_content;
      ConstraintLayout clRefreshContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRefreshContent == null) {
        break missingId;
      }

      id = R.id.cl_reminders;
      ConstraintLayout clReminders = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReminders == null) {
        break missingId;
      }

      id = R.id.cl_settings;
      ConstraintLayout clSettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSettings == null) {
        break missingId;
      }

      id = R.id.cl_switch_playlist;
      ConstraintLayout clSwitchPlaylist = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSwitchPlaylist == null) {
        break missingId;
      }

      id = R.id.cl_tv_guide;
      ConstraintLayout clTvGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTvGuide == null) {
        break missingId;
      }

      id = R.id.container_announcement_badge;
      LinearLayout containerAnnouncementBadge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerAnnouncementBadge == null) {
        break missingId;
      }

      id = R.id.container_upcoming_reminders_count;
      LinearLayout containerUpcomingRemindersCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerUpcomingRemindersCount == null) {
        break missingId;
      }

      id = R.id.container_version;
      LinearLayout containerVersion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerVersion == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.iv_announcements;
      ImageView ivAnnouncements = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncements == null) {
        break missingId;
      }

      id = R.id.iv_catchup;
      ImageView ivCatchup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCatchup == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_multiscreen;
      ImageView ivMultiscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMultiscreen == null) {
        break missingId;
      }

      id = R.id.iv_my_account;
      ImageView ivMyAccount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyAccount == null) {
        break missingId;
      }

      id = R.id.iv_reminder;
      ImageView ivReminder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReminder == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_switch_playlist;
      ImageView ivSwitchPlaylist = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPlaylist == null) {
        break missingId;
      }

      // The root is used as it is, with no lookup or null check. This cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any of the text views
      // below are searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_announcements;
      TextView tvAnnouncements = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncements == null) {
        break missingId;
      }

      id = R.id.tv_announcements_count;
      TextView tvAnnouncementsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementsCount == null) {
        break missingId;
      }

      id = R.id.tv_catchup;
      TextView tvCatchup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCatchup == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_multiscreen;
      TextView tvMultiscreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMultiscreen == null) {
        break missingId;
      }

      id = R.id.tv_my_account;
      TextView tvMyAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccount == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_switch_playlist;
      TextView tvSwitchPlaylist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_upcoming_reminders_count;
      TextView tvUpcomingRemindersCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingRemindersCount == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required child has been found and construction can
      // proceed.
      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field, so it is the same object as rootLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, clAnnouncements, clCatchup,
          clContainer, clMultiscreen, clProfileName, clRefreshContent, clReminders, clSettings,
          clSwitchPlaylist, clTvGuide, containerAnnouncementBadge, containerUpcomingRemindersCount,
          containerVersion, guidelineCenter, ivAnnouncements, ivCatchup, ivGuide, ivMultiscreen,
          ivMyAccount, ivReminder, ivSettings, ivSwitchPlaylist, rootLayout, tvAnnouncements,
          tvAnnouncementsCount, tvCatchup, tvGuide, tvMultiscreen, tvMyAccount, tvProfileName,
          tvReminder, tvSettings, tvSwitchPlaylist, tvUpcomingRemindersCount, tvVersion);
    }
    // Runs only after a break. It turns the numeric id into its resource name for the message, so
    // a layout change that drops or renames a view is reported by name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
