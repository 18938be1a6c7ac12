/*
 * Holds the required child views of one layout as public final fields, built through inflate or
 * bind. Both inflate overloads create the tree and pass its root to bind. bind casts that root to
 * ConstraintLayout for both clReminder and the private root, then looks up each remaining child by
 * id in a fixed order. Only when every lookup succeeds does it call the private constructor, so a
 * returned instance has no null fields. The first absent child instead raises a
 * NullPointerException carrying that child's resource name.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutViewAllRemindersAdapterBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes both from the root itself rather than from a child lookup.
   */
  public final ConstraintLayout clReminder;

  public final LinearLayout containerChannel;

  public final LinearLayout containerProgram;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  /**
   * The one ImageView here. Like every other field, bind requires it to be present in the layout.
   */
  public final ImageView ivChannelLogo;

  public final TextView titleChannel;

  public final TextView titleProgram;

  public final TextView titleRemindmebefore;

  public final TextView titleStatus;

  public final TextView titleTime;

  public final TextView tvChannel;

  public final TextView tvProgram;

  public final TextView tvRemindmebefore;

  public final TextView tvStatus;

  public final TextView tvTime;

  public final TextView tvTriggerAt;

  /**
   * Argument order must match the call in bind. Eleven parameters are TextView and four are
   * Guideline, so a swap compiles silently and binds the wrong views.
   */
  private CustomLayoutViewAllRemindersAdapterBinding(ConstraintLayout rootView,
      ConstraintLayout clReminder, LinearLayout containerChannel,
      LinearLayout containerProgram, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4,
      ImageView ivChannelLogo, TextView titleChannel,
      TextView titleProgram, TextView titleRemindmebefore,
      TextView titleStatus, TextView titleTime, TextView tvChannel,
      TextView tvProgram, TextView tvRemindmebefore, TextView tvStatus,
      TextView tvTime, TextView tvTriggerAt) {
    this.rootView = rootView;
    this.clReminder = clReminder;
    this.containerChannel = containerChannel;
    this.containerProgram = containerProgram;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivChannelLogo = ivChannelLogo;
    this.titleChannel = titleChannel;
    this.titleProgram = titleProgram;
    this.titleRemindmebefore = titleRemindmebefore;
    this.titleStatus = titleStatus;
    this.titleTime = titleTime;
    this.tvChannel = tvChannel;
    this.tvProgram = tvProgram;
    this.tvRemindmebefore = tvRemindmebefore;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTriggerAt = tvTriggerAt;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and receives no layout params from a
   * container.
   */
  public static CustomLayoutViewAllRemindersAdapterBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomLayoutViewAllRemindersAdapterBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a non-null parent shape the root's layout params while leaving
    // attachment to the check below.
    View root = inflater.inflate(R.layout.custom_layout_view_all_reminders_adapter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id looked up below. If it is not a
   * ConstraintLayout, the cast fails before any id is checked.
   */
  public static CustomLayoutViewAllRemindersAdapterBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // A break out of this labeled block skips the return. id then holds the id whose lookup
    // failed, for the code after the block to report.
    missingId: {
      // The root is taken by cast, not looked up, because ViewBindings.findChildViewById searches
      // only the root's children. A root of another type throws ClassCastException here, before
      // any id check.
      ConstraintLayout clReminder = (ConstraintLayout) rootView;

      // id is set before each lookup so that, on a break, it names the missing child and not the
      // previous one found.
      id = R.id.container_channel;
      LinearLayout containerChannel = ViewBindings.findChildViewById(rootView, id);
      if (containerChannel == null) {
        break missingId;
      }

      id = R.id.container_program;
      LinearLayout containerProgram = ViewBindings.findChildViewById(rootView, id);
      if (containerProgram == null) {
        break missingId;
      }

      // The four guideline ids are checked in numeric order. If guideline_2 is missing, the block
      // stops there, and guideline_3 and guideline_4 are never looked up.
      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline_4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.title_channel;
      TextView titleChannel = ViewBindings.findChildViewById(rootView, id);
      if (titleChannel == null) {
        break missingId;
      }

      id = R.id.title_program;
      TextView titleProgram = ViewBindings.findChildViewById(rootView, id);
      if (titleProgram == null) {
        break missingId;
      }

      id = R.id.title_remindmebefore;
      TextView titleRemindmebefore = ViewBindings.findChildViewById(rootView, id);
      if (titleRemindmebefore == null) {
        break missingId;
      }

      id = R.id.title_status;
      TextView titleStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleStatus == null) {
        break missingId;
      }

      id = R.id.title_time;
      TextView titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_program;
      TextView tvProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.tv_remindmebefore;
      TextView tvRemindmebefore = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindmebefore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_triggerAt;
      TextView tvTriggerAt = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerAt == null) {
        break missingId;
      }

      // This cast repeats the one at the top of the block and cannot fail here, so clReminder and
      // the root field are the same object.
      return new CustomLayoutViewAllRemindersAdapterBinding((ConstraintLayout) rootView,
          clReminder, containerChannel, containerProgram, guideline1, guideline2, guideline3,
          guideline4, ivChannelLogo, titleChannel, titleProgram, titleRemindmebefore, titleStatus,
          titleTime, tvChannel, tvProgram, tvRemindmebefore, tvStatus, tvTime, tvTriggerAt);
    }
    // Reached only by a break. For example, if tv_triggerAt is the first absent child, id is left
    // at that id, and the message ends with ":id/tv_triggerAt" in getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
