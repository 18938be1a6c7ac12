/*
 * Binds the views of the fragment_manage_epg_reminders layout to typed final fields, so callers
 * can reach them without repeated findViewById lookups. Both inflate methods end in bind, and bind
 * can also be called directly on a root that was inflated elsewhere. bind looks up each required
 * child by resource id in a fixed order, casts it to its declared widget type and passes all of
 * them to the private constructor. If any lookup returns null, bind throws instead of building a
 * partial binding. The resulting object only holds references and adds no behavior of its own.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

/**
 * Instances are created only through bind, so every public field is non-null for the life of the
 * binding. The fields are final, so a binding never switches to a different view tree.
 */
public final class FragmentManageEpgRemindersBinding {
  /**
   * This is the root of the bound tree. It is the same object that llContainer holds.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout btnEnableDisableAutoClearPastEpgReminders;

  public final LinearLayout btnPastRemindersLimit;

  public final LinearLayout btnReminderPopupDuration;

  public final LinearLayout containerDropDown;

  public final LinearLayout containerDropDownReminderPopupDuration;

  public final ImageView ivBack;

  public final ImageView ivDropDownIcon;

  public final ImageView ivDropDownReminderPopupDuration;

  /**
   * This is not a separate child: bind casts the root view itself for this field rather than
   * searching for it, so it and getRoot() return one and the same ConstraintLayout.
   */
  public final ConstraintLayout llContainer;

  public final SwitchCompat switchAutoClearPastEpgReminders;

  public final TextView tvDropDownReminderPopupDuration;

  public final TextView tvHistoryLimit;

  public final TextView tvHistoryLimitCount;

  public final TextView tvReminderPopupDuration;

  public final TextView tvReminderPopupDurationHint;

  public final TextView tvSwitchEnableDisableAutoClearPastEpgReminders;

  public final TextView tvTitle;

  private FragmentManageEpgRemindersBinding(ConstraintLayout rootView,
      ConstraintLayout btnEnableDisableAutoClearPastEpgReminders,
      LinearLayout btnPastRemindersLimit, LinearLayout btnReminderPopupDuration,
      LinearLayout containerDropDown,
      LinearLayout containerDropDownReminderPopupDuration, ImageView ivBack,
      ImageView ivDropDownIcon, ImageView ivDropDownReminderPopupDuration,
      ConstraintLayout llContainer, SwitchCompat switchAutoClearPastEpgReminders,
      TextView tvDropDownReminderPopupDuration, TextView tvHistoryLimit,
      TextView tvHistoryLimitCount, TextView tvReminderPopupDuration,
      TextView tvReminderPopupDurationHint,
      TextView tvSwitchEnableDisableAutoClearPastEpgReminders, TextView tvTitle) {
    // The constructor only stores the references and does no lookup or validation, so bind is the
    // place that guarantees none of them is null.
    this.rootView = rootView;
    this.btnEnableDisableAutoClearPastEpgReminders = btnEnableDisableAutoClearPastEpgReminders;
    this.btnPastRemindersLimit = btnPastRemindersLimit;
    this.btnReminderPopupDuration = btnReminderPopupDuration;
    this.containerDropDown = containerDropDown;
    this.containerDropDownReminderPopupDuration = containerDropDownReminderPopupDuration;
    this.ivBack = ivBack;
    this.ivDropDownIcon = ivDropDownIcon;
    this.ivDropDownReminderPopupDuration = ivDropDownReminderPopupDuration;
    this.llContainer = llContainer;
    this.switchAutoClearPastEpgReminders = switchAutoClearPastEpgReminders;
    this.tvDropDownReminderPopupDuration = tvDropDownReminderPopupDuration;
    this.tvHistoryLimit = tvHistoryLimit;
    this.tvHistoryLimitCount = tvHistoryLimitCount;
    this.tvReminderPopupDuration = tvReminderPopupDuration;
    this.tvReminderPopupDurationHint = tvReminderPopupDurationHint;
    this.tvSwitchEnableDisableAutoClearPastEpgReminders = tvSwitchEnableDisableAutoClearPastEpgReminders;
    this.tvTitle = tvTitle;
  }

  /**
   * The result is typed as ConstraintLayout because bind casts the root to that class before
   * constructing the binding.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes have no parent to turn them
   * into LayoutParams and are not applied. The new view is left unattached.
   */
  public static FragmentManageEpgRemindersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentManageEpgRemindersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent; with true, bind would search
    // and cast the parent instead of the new root. The parent is still used here to build
    // LayoutParams from the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_manage_epg_reminders, parent, false);
    if (attachToParent) {
      // Attaching happens here instead. When attachToParent is true, parent must be non-null or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentManageEpgRemindersBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each break leaves the block at the first null lookup, skipping the constructor and every
    // later lookup. The block can only end normally through the return at its bottom.
    missingId: {
      id = R.id.btn_enable_disable_auto_clear_past_epg_reminders;
      // findChildViewById searches the views below rootView. If a view with this id has a
      // different class, the cast throws ClassCastException here rather than the view being
      // reported as missing.
      ConstraintLayout btnEnableDisableAutoClearPastEpgReminders = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEnableDisableAutoClearPastEpgReminders == null) {
        break missingId;
      }

      id = R.id.btn_past_reminders_limit;
      LinearLayout btnPastRemindersLimit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPastRemindersLimit == null) {
        break missingId;
      }

      id = R.id.btn_reminder_popup_duration;
      LinearLayout btnReminderPopupDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnReminderPopupDuration == null) {
        break missingId;
      }

      id = R.id.container_drop_down;
      LinearLayout containerDropDown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDropDown == null) {
        break missingId;
      }

      id = R.id.container_drop_down_reminder_popup_duration;
      LinearLayout containerDropDownReminderPopupDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDropDownReminderPopupDuration == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_drop_down_icon;
      ImageView ivDropDownIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropDownIcon == null) {
        break missingId;
      }

      id = R.id.iv_drop_down_reminder_popup_duration;
      ImageView ivDropDownReminderPopupDuration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropDownReminderPopupDuration == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself is cast. If the root is not a
      // ConstraintLayout, this fails with ClassCastException before any missing-view message can
      // be built.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.switch_auto_clear_past_epg_reminders;
      SwitchCompat switchAutoClearPastEpgReminders = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchAutoClearPastEpgReminders == null) {
        break missingId;
      }

      id = R.id.tv_drop_down_reminder_popup_duration;
      TextView tvDropDownReminderPopupDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDropDownReminderPopupDuration == null) {
        break missingId;
      }

      id = R.id.tv_history_limit;
      TextView tvHistoryLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLimit == null) {
        break missingId;
      }

      id = R.id.tv_history_limit_count;
      TextView tvHistoryLimitCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLimitCount == null) {
        break missingId;
      }

      id = R.id.tv_reminder_popup_duration;
      TextView tvReminderPopupDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderPopupDuration == null) {
        break missingId;
      }

      id = R.id.tv_reminder_popup_duration_hint;
      TextView tvReminderPopupDurationHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderPopupDurationHint == null) {
        break missingId;
      }

      id = R.id.tv_switch_enable_disable_auto_clear_past_epg_reminders;
      TextView tvSwitchEnableDisableAutoClearPastEpgReminders = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchEnableDisableAutoClearPastEpgReminders == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so the root is stored twice, once as
      // rootView and once as llContainer.
      return new FragmentManageEpgRemindersBinding((ConstraintLayout) rootView,
          btnEnableDisableAutoClearPastEpgReminders, btnPastRemindersLimit,
          btnReminderPopupDuration, containerDropDown, containerDropDownReminderPopupDuration,
          ivBack, ivDropDownIcon, ivDropDownReminderPopupDuration, llContainer,
          switchAutoClearPastEpgReminders, tvDropDownReminderPopupDuration, tvHistoryLimit,
          tvHistoryLimitCount, tvReminderPopupDuration, tvReminderPopupDurationHint,
          tvSwitchEnableDisableAutoClearPastEpgReminders, tvTitle);
    }
    // getResourceName returns the full name in the form package:type/entry. For example, if
    // tv_title is absent, the message ends with id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to catch it. A layout that lacks
    // any required id fails the same way on every bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
