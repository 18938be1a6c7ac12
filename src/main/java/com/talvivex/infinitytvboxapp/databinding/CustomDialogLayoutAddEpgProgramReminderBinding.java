/*
 * Holds typed references to the thirty-three required child views of the
 * custom_dialog_layout_add_epg_program_reminder layout under a ConstraintLayout root. inflate
 * builds the tree and hands it to bind. bind searches for each child by id in a fixed order and
 * creates the binding only when all are present; a caller with an already inflated tree may call
 * bind directly. The fields are final and public, so callers read and change the views through
 * them. The binding does not track or validate their contents.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class CustomDialogLayoutAddEpgProgramReminderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final LinearLayout containerErrorMessage;

  @NonNull
  public final LinearLayout containerSuggestions;

  /**
   * Typed as a TextView despite its container name, so text is set on it directly and not on any
   * children.
   */
  @NonNull
  public final TextView containerTop;

  /**
   * The binding only exposes this EditText and does no checking of what is typed; any limits on
   * the value are left to the caller.
   */
  @NonNull
  public final EditText etHours;

  @NonNull
  public final EditText etMinutes;

  /**
   * A Guideline only positions other views inside the ConstraintLayout, yet bind still requires
   * all three, so taking one out of the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final Guideline guidelineEndVertical;

  @NonNull
  public final Guideline guidelineStartVertical;

  /**
   * A recycler view from the dpadrecyclerview library; the binding only locates it, and the caller
   * must set an adapter and layout before it shows any items.
   */
  @NonNull
  public final DpadRecyclerView rvSuggestions;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView titleSuggestions;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvColun;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinMax;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteReminderInBackground;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvProgramReminderPreview;

  @NonNull
  public final TextView tvProgramTime;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final TextView tvRemindMeBeforeTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Typed as a plain View, so bind accepts any view class under this id; unlike the other ids,
   * this one is written in camel case.
   */
  @NonNull
  public final View viewDialogShadow;

  /**
   * Parameters come in the same order as the fields, sorted by id name. bind must pass its
   * arguments in exactly this order. Most of them share the TextView type, so a swap would still
   * compile but bind each field to the wrong view.
   */
  private CustomDialogLayoutAddEpgProgramReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnSave,
      @NonNull LinearLayout containerBtn, @NonNull LinearLayout containerErrorMessage,
      @NonNull LinearLayout containerSuggestions, @NonNull TextView containerTop,
      @NonNull EditText etHours, @NonNull EditText etMinutes,
      @NonNull Guideline guidelineCenterVertical, @NonNull Guideline guidelineEndVertical,
      @NonNull Guideline guidelineStartVertical, @NonNull DpadRecyclerView rvSuggestions,
      @NonNull TableLayout tableLayout, @NonNull TextView titleSuggestions,
      @NonNull TextView tvCancel, @NonNull TextView tvChannelName,
      @NonNull TextView tvChannelTitle, @NonNull TextView tvColun,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvHour, @NonNull TextView tvHourMax,
      @NonNull TextView tvMin, @NonNull TextView tvMinMax, @NonNull TextView tvNote,
      @NonNull TextView tvNoteReminderInBackground, @NonNull TextView tvProgramName,
      @NonNull TextView tvProgramReminderPreview, @NonNull TextView tvProgramTime,
      @NonNull TextView tvProgramTitle, @NonNull TextView tvRemindMeBeforeTitle,
      @NonNull TextView tvSave, @NonNull TextView tvTimeTitle, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerBtn = containerBtn;
    this.containerErrorMessage = containerErrorMessage;
    this.containerSuggestions = containerSuggestions;
    this.containerTop = containerTop;
    this.etHours = etHours;
    this.etMinutes = etMinutes;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.guidelineEndVertical = guidelineEndVertical;
    this.guidelineStartVertical = guidelineStartVertical;
    this.rvSuggestions = rvSuggestions;
    this.tableLayout = tableLayout;
    this.titleSuggestions = titleSuggestions;
    this.tvCancel = tvCancel;
    this.tvChannelName = tvChannelName;
    this.tvChannelTitle = tvChannelTitle;
    this.tvColun = tvColun;
    this.tvErrorMessage = tvErrorMessage;
    this.tvHour = tvHour;
    this.tvHourMax = tvHourMax;
    this.tvMin = tvMin;
    this.tvMinMax = tvMinMax;
    this.tvNote = tvNote;
    this.tvNoteReminderInBackground = tvNoteReminderInBackground;
    this.tvProgramName = tvProgramName;
    this.tvProgramReminderPreview = tvProgramReminderPreview;
    this.tvProgramTime = tvProgramTime;
    this.tvProgramTitle = tvProgramTitle;
    this.tvRemindMeBeforeTitle = tvRemindMeBeforeTitle;
    this.tvSave = tvSave;
    this.tvTimeTitle = tvTimeTitle;
    this.viewDialogShadow = viewDialogShadow;
  }

  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout as getRootLayout, widened to View for callers that need
    // only a View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutAddEpgProgramReminderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutAddEpgProgramReminderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params for the root can be built from it, while attaching
    // stays false here so that the explicit addView below is the only place the view is added.
    View root = inflater.inflate(R.layout.custom_dialog_layout_add_epg_program_reminder, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null, since addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutAddEpgProgramReminderBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each step writes its id before searching, so a break out of this labelled block leaves id
    // naming the view that failed. The return inside is reached only when all thirty-three lookups
    // succeed.
    missingId: {
      // Lookups stop at the first miss. If both et_hours and tv_save were absent, only et_hours
      // would be reported, because it comes earlier in the order.
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_error_message;
      LinearLayout containerErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerErrorMessage == null) {
        break missingId;
      }

      id = R.id.container_suggestions;
      LinearLayout containerSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (containerSuggestions == null) {
        break missingId;
      }

      id = R.id.container_top;
      TextView containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.et_hours;
      EditText etHours = ViewBindings.findChildViewById(rootView, id);
      if (etHours == null) {
        break missingId;
      }

      id = R.id.et_minutes;
      EditText etMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etMinutes == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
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

      id = R.id.rv_suggestions;
      DpadRecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.title_suggestions;
      TextView titleSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (titleSuggestions == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tv_colun;
      TextView tvColun = ViewBindings.findChildViewById(rootView, id);
      if (tvColun == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_hour_max;
      TextView tvHourMax = ViewBindings.findChildViewById(rootView, id);
      if (tvHourMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_min_max;
      TextView tvMinMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMax == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_reminder_in_background;
      TextView tvNoteReminderInBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteReminderInBackground == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_program_reminder_preview;
      TextView tvProgramReminderPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramReminderPreview == null) {
        break missingId;
      }

      id = R.id.tv_program_time;
      TextView tvProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTime == null) {
        break missingId;
      }

      id = R.id.tv_program_title;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      id = R.id.tv_remind_me_before_title;
      TextView tvRemindMeBeforeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMeBeforeTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Last lookup in the order, so a layout missing only this view fails after all thirty-two
      // earlier searches have succeeded.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other class throws
      // ClassCastException here even though every child was found.
      return new CustomDialogLayoutAddEpgProgramReminderBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, containerBtn, containerErrorMessage, containerSuggestions, containerTop, etHours,
          etMinutes, guidelineCenterVertical, guidelineEndVertical, guidelineStartVertical,
          rvSuggestions, tableLayout, titleSuggestions, tvCancel, tvChannelName, tvChannelTitle,
          tvColun, tvErrorMessage, tvHour, tvHourMax, tvMin, tvMinMax, tvNote,
          tvNoteReminderInBackground, tvProgramName, tvProgramReminderPreview, tvProgramTime,
          tvProgramTitle, tvRemindMeBeforeTitle, tvSave, tvTimeTitle, viewDialogShadow);
    }
    // Turns the stored id into its full resource name; if tv_colun is the first absent view, the
    // name ends in id/tv_colun.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so no binding with a null field can exist and later field access needs
    // no null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
