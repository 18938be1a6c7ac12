/*
 * Binds the views of the activity_login_with_mobile layout to typed final fields. Both inflate
 * overloads delegate to bind, which resolves each required child by id. It calls the private
 * constructor only once all of them are found, so a returned instance holds no null fields. A
 * missing id ends in a NullPointerException that names it. The root is exposed only through
 * getRoot, not as a separate public field.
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

public final class ActivityLoginWithMobileBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout only at construction, after all
   * child lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRefreshCode;

  @NonNull
  public final LinearLayout containerCode;

  @NonNull
  public final LinearLayout containerQr;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottom2;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvRefreshCodeSec;

  @NonNull
  public final TextView tvYourCode;

  @NonNull
  public final View viewDialogShadow;

  /**
   * Called only from bind, so every argument has already been checked non-null.
   */
  private ActivityLoginWithMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRefreshCode, @NonNull LinearLayout containerCode,
      @NonNull LinearLayout containerQr, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineBottom2, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivLogo, @NonNull ImageView ivQrCode,
      @NonNull TextView tvRefreshCodeSec, @NonNull TextView tvYourCode,
      @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.btnRefreshCode = btnRefreshCode;
    this.containerCode = containerCode;
    this.containerQr = containerQr;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottom2 = guidelineBottom2;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.tvRefreshCodeSec = tvRefreshCodeSec;
    this.tvYourCode = tvYourCode;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Returns the view bind received; the root is never looked up by id, so this is the only way to
   * reach it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; parent, when given, only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_login_with_mobile, parent, false);
    // Attaching calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root type is checked last: a root that is not a ConstraintLayout passes every child
   * lookup and then fails with ClassCastException at construction.
   */
  @NonNull
  public static ActivityLoginWithMobileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block to the exception below, with id still holding
    // the id that was just sought.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the earliest one in
      // the sequence is reported.
      id = R.id.btn_refresh_code;
      // Returns null when no view under rootView has the id; a view of another class under this id
      // throws ClassCastException on assignment rather than being reported missing.
      TextView btnRefreshCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshCode == null) {
        break missingId;
      }

      id = R.id.container_code;
      LinearLayout containerCode = ViewBindings.findChildViewById(rootView, id);
      if (containerCode == null) {
        break missingId;
      }

      id = R.id.container_qr;
      LinearLayout containerQr = ViewBindings.findChildViewById(rootView, id);
      if (containerQr == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_2;
      Guideline guidelineBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom2 == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_refresh_code_sec;
      TextView tvRefreshCodeSec = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshCodeSec == null) {
        break missingId;
      }

      id = R.id.tv_your_code;
      TextView tvYourCode = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCode == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only when every lookup found a view.
      return new ActivityLoginWithMobileBinding((ConstraintLayout) rootView, btnRefreshCode,
          containerCode, containerQr, guidelineBottom, guidelineBottom2, guidelineCenter,
          guidelineEnd, guidelineStart, guidelineTop, ivLogo, ivQrCode, tvRefreshCodeSec,
          tvYourCode, viewDialogShadow);
    }
    // Converts the numeric id into its full resource name for the message, e.g. one ending in
    // id/iv_qr_code when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
