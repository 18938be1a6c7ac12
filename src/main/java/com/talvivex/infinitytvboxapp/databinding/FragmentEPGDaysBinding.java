/*
 * Holds typed references for R.layout.fragment_e_p_g_days: two TextView fields named as buttons,
 * their two subtitle texts and a back icon. Both inflate overloads build the tree and hand it to
 * bind, which resolves the five ids in turn and throws with the first unresolved id's resource
 * name. btnPastDays and btnFutureDays are typed as TextView, so the binding offers only TextView
 * and View methods on them.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_e_p_g_days.
 * Every field is a required view found below the root.
 */
public final class FragmentEPGDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPastDays;

  @NonNull
  public final TextView btnFutureDays;

  @NonNull
  public final TextView tvPastDaysSubtitle;

  @NonNull
  public final TextView tvFutureDaysSubtitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Four TextView parameters sit side by side, so their order must match the argument order in
   * bind, or fields would swap without any compile error.
   */
  private FragmentEPGDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPastDays, @NonNull TextView btnFutureDays,
      @NonNull TextView tvPastDaysSubtitle, @NonNull TextView tvFutureDaysSubtitle,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnPastDays = btnPastDays;
    this.btnFutureDays = btnFutureDays;
    this.tvPastDaysSubtitle = tvPastDaysSubtitle;
    this.tvFutureDaysSubtitle = tvFutureDaysSubtitle;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEPGDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEPGDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_e_p_g_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEPGDaysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_past_days is checked first; when several ids are missing, the message names the
      // earliest one in this order.
      id = R.id.btn_past_days;
      TextView btnPastDays = ViewBindings.findChildViewById(rootView, id);
      if (btnPastDays == null) {
        break missingId;
      }

      id = R.id.btn_future_days;
      TextView btnFutureDays = ViewBindings.findChildViewById(rootView, id);
      if (btnFutureDays == null) {
        break missingId;
      }

      id = R.id.tv_past_days_subtitle;
      TextView tvPastDaysSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPastDaysSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_future_days_subtitle;
      TextView tvFutureDaysSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureDaysSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new FragmentEPGDaysBinding((ConstraintLayout) rootView, btnPastDays, btnFutureDays,
          tvPastDaysSubtitle, tvFutureDaysSubtitle, ivBack);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
