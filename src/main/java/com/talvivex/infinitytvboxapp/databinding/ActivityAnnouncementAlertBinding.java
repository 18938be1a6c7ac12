/*
 * Binds the ten child views of the activity_announcement_alert layout, plus its ConstraintLayout
 * root, to final typed fields. inflate builds the tree and always hands it to bind. bind looks up
 * each child by id and returns a binding only when all are present. Otherwise it throws, naming
 * the first missing id. getRoot returns the same object stored in clRoot.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class ActivityAnnouncementAlertBinding {
  /**
   * Top of the tree, identical to clRoot, since bind casts rootView for both.
   */
  private final ConstraintLayout rootView;

  public final TextView announcementDate;

  public final TextView announcementMessage;

  public final TextView announcementTitle;

  public final ConstraintLayout clRoot;

  public final View div;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final Guideline guidelineTop;

  public final TextView tvTitle;

  public final View viewDialogShadow;

  /**
   * Reachable only from bind, after all nine lookups have succeeded.
   */
  private ActivityAnnouncementAlertBinding(ConstraintLayout rootView,
      TextView announcementDate, TextView announcementMessage,
      TextView announcementTitle, ConstraintLayout clRoot, View div,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      TextView tvTitle, View viewDialogShadow) {
    this.rootView = rootView;
    this.announcementDate = announcementDate;
    this.announcementMessage = announcementMessage;
    this.announcementTitle = announcementTitle;
    this.clRoot = clRoot;
    this.div = div;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.tvTitle = tvTitle;
    this.viewDialogShadow = viewDialogShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root, for
   * example with setContentView.
   */
  public static ActivityAnnouncementAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAnnouncementAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the root itself is returned. The parent, if given, only
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_announcement_alert, parent, false);
    // The root is added to the parent by hand. Passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the required ids in a fixed order and reports only the first one missing. If
   * announcement_title and div were both absent, the message would name announcement_title.
   */
  public static ActivityAnnouncementAlertBinding bind(View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The label gives every failed lookup one exit to the shared throw. A full set of views
    // returns from inside.
    missingId: {
      // id is set before each search so the error path knows which id was not found.
      id = R.id.announcement_date;
      TextView announcementDate = ViewBindings.findChildViewById(rootView, id);
      if (announcementDate == null) {
        break missingId;
      }

      id = R.id.announcement_message;
      TextView announcementMessage = ViewBindings.findChildViewById(rootView, id);
      if (announcementMessage == null) {
        break missingId;
      }

      id = R.id.announcement_title;
      TextView announcementTitle = ViewBindings.findChildViewById(rootView, id);
      if (announcementTitle == null) {
        break missingId;
      }

      // The root is cast here, after three lookups. With a root of the wrong type, a missing
      // earlier child is therefore reported as a NullPointerException before the
      // ClassCastException would occur.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      return new ActivityAnnouncementAlertBinding((ConstraintLayout) rootView, announcementDate,
          announcementMessage, announcementTitle, clRoot, div, guidelineEnd, guidelineStart,
          guidelineTop, tvTitle, viewDialogShadow);
    }
    // Converts the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, and no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
