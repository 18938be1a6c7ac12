/*
 * Holds typed, non-null references to the seventeen identified views of the dashboard TV layout,
 * so callers can reach them without repeated lookups. Both inflate methods build the view tree and
 * pass its root to bind. bind looks up each view by ID in a fixed order and hands them all to the
 * private constructor. If any lookup fails, bind throws a NullPointerException naming the first
 * missing ID instead of returning a partial object. getRoot returns the root ConstraintLayout for
 * the caller to display or attach.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.activity_dashboard_tv.
 * Every field is a required view found below the root.
 */
public final class ActivityDashboardTvBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is exposed only through getRoot, and bind casts it to
   * ConstraintLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView announcementDot;

  @NonNull
  public final LinearLayout containerHeader;

  @NonNull
  public final CardView cvAnnouncement;

  @NonNull
  public final CardView cvProfile;

  @NonNull
  public final CardView cvVpn;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final FrameLayout profileFragmentContainer;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final View shadowProfileFragment;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabLive;

  @NonNull
  public final TextView tabMovies;

  @NonNull
  public final TextView tabSearch;

  @NonNull
  public final TextView tabSeries;

  @NonNull
  public final View viewDialogShadow;

  /**
   * The constructor is private, so bind is the only way to get an instance. Every instance
   * therefore carries all seventeen views non-null, and because the fields are final, the
   * references never change afterwards.
   */
  private ActivityDashboardTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView announcementDot, @NonNull LinearLayout containerHeader, @NonNull CardView cvAnnouncement, @NonNull CardView cvProfile, @NonNull CardView cvVpn, @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivLogo, @NonNull ImageView ivProfile, @NonNull FrameLayout profileFragmentContainer, @NonNull ProgressBar progressLoader, @NonNull View shadowProfileFragment, @NonNull TextView tabHome, @NonNull TextView tabLive, @NonNull TextView tabMovies, @NonNull TextView tabSearch, @NonNull TextView tabSeries, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.announcementDot = announcementDot;
    this.containerHeader = containerHeader;
    this.cvAnnouncement = cvAnnouncement;
    this.cvProfile = cvProfile;
    this.cvVpn = cvVpn;
    this.fragmentContainer = fragmentContainer;
    this.ivLogo = ivLogo;
    this.ivProfile = ivProfile;
    this.profileFragmentContainer = profileFragmentContainer;
    this.progressLoader = progressLoader;
    this.shadowProfileFragment = shadowProfileFragment;
    this.tabHome = tabHome;
    this.tabLive = tabLive;
    this.tabMovies = tabMovies;
    this.tabSearch = tabSearch;
    this.tabSeries = tabSeries;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that was passed to bind, not a copy, so views reached through the
    // fields live inside it.
    return rootView;
  }

  @NonNull
  public static ActivityDashboardTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the view is added by hand below. That way
    // root is the layout's own ConstraintLayout; attaching during inflation would return the
    // parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.activity_dashboard_tv, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardTvBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a break leaves the block it still
    // names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block at once, so later views are never searched. The
    // order below decides which ID is reported when several are missing.
    missingId: {
      id = R.id.announcement_dot;
      // findChildViewById is generic, and the assignment casts its result. A view that exists
      // under this ID but is not an ImageView throws ClassCastException here, not the missing-view
      // error.
      ImageView announcementDot = ViewBindings.findChildViewById(rootView, id);
      if (announcementDot == null) {
        break missingId;
      }

      id = R.id.container_header;
      LinearLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.cv_announcement;
      CardView cvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (cvAnnouncement == null) {
        break missingId;
      }

      id = R.id.cv_profile;
      CardView cvProfile = ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) {
        break missingId;
      }

      id = R.id.cv_vpn;
      CardView cvVpn = ViewBindings.findChildViewById(rootView, id);
      if (cvVpn == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.profileFragmentContainer;
      FrameLayout profileFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.shadow_profile_fragment;
      View shadowProfileFragment = ViewBindings.findChildViewById(rootView, id);
      if (shadowProfileFragment == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TextView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_live;
      TextView tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tab_movies;
      TextView tabMovies = ViewBindings.findChildViewById(rootView, id);
      if (tabMovies == null) {
        break missingId;
      }

      id = R.id.tab_search;
      TextView tabSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) {
        break missingId;
      }

      id = R.id.tab_series;
      TextView tabSeries = ViewBindings.findChildViewById(rootView, id);
      if (tabSeries == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ActivityDashboardTvBinding((ConstraintLayout) rootView, announcementDot, containerHeader, cvAnnouncement, cvProfile, cvVpn, fragmentContainer, ivLogo, ivProfile, profileFragmentContainer, progressLoader, shadowProfileFragment, tabHome, tabLive, tabMovies, tabSearch, tabSeries, viewDialogShadow);
    }
    // getResourceName returns the full "package:id/name" form. For example, if tab_live is absent
    // but the earlier views exist, id equals R.id.tab_live and the message ends in ":id/tab_live".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
