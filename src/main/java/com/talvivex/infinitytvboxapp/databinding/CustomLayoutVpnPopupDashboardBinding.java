/*
 * Binds the VPN popup layout, with an exit control, three text actions and four guidelines inside
 * an announcement container, to typed fields. Both inflate overloads inflate the layout
 * unattached, add it to the parent only if asked, and pass the root to bind. bind finds each
 * required child by id and builds the object only when all are present. Otherwise it throws,
 * naming the first id it could not find.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutVpnPopupDashboardBinding {
  private final ConstraintLayout rootView;

  public final TextView btnExit;

  public final ConstraintLayout containerAnnouncement;

  public final Guideline guidelineBottom;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final Guideline guidelineTop;

  public final TextView tvConnectVpn;

  public final TextView tvDisconnectVpn;

  public final TextView tvViewProfiles;

  private CustomLayoutVpnPopupDashboardBinding(ConstraintLayout rootView,
      TextView btnExit, ConstraintLayout containerAnnouncement,
      Guideline guidelineBottom, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTop,
      TextView tvConnectVpn, TextView tvDisconnectVpn,
      TextView tvViewProfiles) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.containerAnnouncement = containerAnnouncement;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.tvConnectVpn = tvConnectVpn;
    this.tvDisconnectVpn = tvDisconnectVpn;
    this.tvViewProfiles = tvViewProfiles;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomLayoutVpnPopupDashboardBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomLayoutVpnPopupDashboardBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout's own root, which bind must
    // search and cast. A parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_layout_vpn_popup_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and the first null exits the labeled block with id pointing
   * at that view. For example, a layout without guideline_top passes the first five checks, stops
   * there, and never looks up the three text views.
   */
  public static CustomLayoutVpnPopupDashboardBinding bind(View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.container_announcement;
      // Unlike the root, this container is a separate child found by id, so it must exist as a
      // ConstraintLayout inside the root.
      ConstraintLayout containerAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (containerAnnouncement == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.tv_connect_vpn;
      TextView tvConnectVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectVpn == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_vpn;
      TextView tvDisconnectVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectVpn == null) {
        break missingId;
      }

      id = R.id.tv_view_profiles;
      TextView tvViewProfiles = ViewBindings.findChildViewById(rootView, id);
      if (tvViewProfiles == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup has succeeded.
      return new CustomLayoutVpnPopupDashboardBinding((ConstraintLayout) rootView, btnExit,
          containerAnnouncement, guidelineBottom, guidelineEnd, guidelineStart, guidelineTop,
          tvConnectVpn, tvDisconnectVpn, tvViewProfiles);
    }
    // Turns the failing numeric id into its resource name so the NullPointerException message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
