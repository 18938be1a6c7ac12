/*
 * Wraps the reminder-info layout so callers reach its child views through typed final fields
 * instead of repeated id lookups. Both inflate overloads load the layout and pass its root to
 * bind, and bind can also be called on a view that was inflated elsewhere. bind looks up every
 * required child by id in a fixed order and hands them all to the private constructor, so a
 * binding is only ever created with every field filled. After that the object keeps only these
 * references, and getRoot returns the top ConstraintLayout.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutViewEpgReminderInfoBinding {
  /**
   * Private so the root is reached only through getRoot; it is the same object bind received, cast
   * to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout btnDelete;

  public final LinearLayout btnUpdate;

  public final LinearLayout containerBtn;

  /**
   * The guidelines are checked like every other view, so removing one from the layout makes bind
   * fail even though nothing here reads it.
   */
  public final Guideline guidelineEndVertical;

  public final Guideline guidelineStartVertical;

  public final ImageView ivChannelLogo;

  public final TableLayout tableLayout;

  public final TextView tvChannelName;

  public final TextView tvChannelTitle;

  public final TextView tvDelete;

  public final TextView tvProgramDescription;

  public final TextView tvProgramDescriptionTitle;

  public final TextView tvProgramName;

  public final TextView tvProgramTime;

  public final TextView tvProgramTimeTitle;

  public final TextView tvProgramTitle;

  public final TextView tvRemindbefore;

  public final TextView tvRemindbeforeTitle;

  public final TextView tvStatus;

  public final TextView tvStatusTitle;

  public final TextView tvTitle;

  public final TextView tvTriggered;

  public final TextView tvTriggeredTitle;

  public final TextView tvUpdate;

  public final View viewDialogShadow;

  /**
   * Only bind calls this, after each view has been found and null-checked, so the constructor
   * stores the references without checking them again.
   */
  private CustomLayoutViewEpgReminderInfoBinding(ConstraintLayout rootView,
      LinearLayout btnDelete, LinearLayout btnUpdate,
      LinearLayout containerBtn, Guideline guidelineEndVertical,
      Guideline guidelineStartVertical, ImageView ivChannelLogo,
      TableLayout tableLayout, TextView tvChannelName,
      TextView tvChannelTitle, TextView tvDelete,
      TextView tvProgramDescription, TextView tvProgramDescriptionTitle,
      TextView tvProgramName, TextView tvProgramTime,
      TextView tvProgramTimeTitle, TextView tvProgramTitle,
      TextView tvRemindbefore, TextView tvRemindbeforeTitle,
      TextView tvStatus, TextView tvStatusTitle, TextView tvTitle,
      TextView tvTriggered, TextView tvTriggeredTitle, TextView tvUpdate,
      View viewDialogShadow) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.containerBtn = containerBtn;
    this.guidelineEndVertical = guidelineEndVertical;
    this.guidelineStartVertical = guidelineStartVertical;
    this.ivChannelLogo = ivChannelLogo;
    this.tableLayout = tableLayout;
    this.tvChannelName = tvChannelName;
    this.tvChannelTitle = tvChannelTitle;
    this.tvDelete = tvDelete;
    this.tvProgramDescription = tvProgramDescription;
    this.tvProgramDescriptionTitle = tvProgramDescriptionTitle;
    this.tvProgramName = tvProgramName;
    this.tvProgramTime = tvProgramTime;
    this.tvProgramTimeTitle = tvProgramTimeTitle;
    this.tvProgramTitle = tvProgramTitle;
    this.tvRemindbefore = tvRemindbefore;
    this.tvRemindbeforeTitle = tvRemindbeforeTitle;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTitle = tvTitle;
    this.tvTriggered = tvTriggered;
    this.tvTriggeredTitle = tvTriggeredTitle;
    this.tvUpdate = tvUpdate;
    this.viewDialogShadow = viewDialogShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no parent to resolve the root's layout_ attributes against,
   * so those attributes are dropped until the view is added somewhere.
   */
  public static CustomLayoutViewEpgReminderInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomLayoutViewEpgReminderInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asks to attach. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search and cast the wrong view. The parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.custom_layout_view_epg_reminder_info, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views one by one in the order written. The first lookup that returns null breaks
   * out of the block with id still holding that view's id. For example, if btn_delete and
   * btn_update are both present but container_btn is missing, the loop stops at container_btn, the
   * later lookups never run, and the error names only container_btn.
   */
  public static CustomLayoutViewEpgReminderInfoBinding bind(View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block works as an early exit. The success path returns from inside the block, so
    // the code after it runs only when a break has happened.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById searches the views below rootView. Its generic result is assigned to the
      // declared type, so a view with this id but a different class throws ClassCastException
      // instead of giving null.
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_update;
      LinearLayout btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.guideline_end_vertical;
      Guideline guidelineEndVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndVertical == null) {
        break missingId;
      }

      id = R.id.guideline_start_vertical;
      Guideline guidelineStartVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartVertical == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_title;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_program_description;
      TextView tvProgramDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDescription == null) {
        break missingId;
      }

      id = R.id.tv_program_description_title;
      TextView tvProgramDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_program_time;
      TextView tvProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTime == null) {
        break missingId;
      }

      id = R.id.tv_program_time_title;
      TextView tvProgramTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_program_title;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      id = R.id.tv_remindbefore;
      TextView tvRemindbefore = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindbefore == null) {
        break missingId;
      }

      id = R.id.tv_remindbefore_title;
      TextView tvRemindbeforeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindbeforeTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_triggered;
      TextView tvTriggered = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggered == null) {
        break missingId;
      }

      id = R.id.tv_triggered_title;
      TextView tvTriggeredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggeredTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. It runs only after all
      // lookups succeed, so a wrong root type fails here and not earlier.
      return new CustomLayoutViewEpgReminderInfoBinding((ConstraintLayout) rootView, btnDelete,
          btnUpdate, containerBtn, guidelineEndVertical, guidelineStartVertical, ivChannelLogo,
          tableLayout, tvChannelName, tvChannelTitle, tvDelete, tvProgramDescription,
          tvProgramDescriptionTitle, tvProgramName, tvProgramTime, tvProgramTimeTitle,
          tvProgramTitle, tvRemindbefore, tvRemindbeforeTitle, tvStatus, tvStatusTitle, tvTitle,
          tvTriggered, tvTriggeredTitle, tvUpdate, viewDialogShadow);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time, so a layout that does not match fails at once rather than through a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
