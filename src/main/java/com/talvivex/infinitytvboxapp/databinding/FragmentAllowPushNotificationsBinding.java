/*
 * Gives typed references to the views of the fragment_allow_push_notifications layout. Each
 * inflate overload inflates that layout and forwards the root to bind. bind resolves sixteen child
 * views by id, one after another, and throws as soon as one is absent. When all are present, bind
 * returns an instance through the private constructor whose public fields are all non-null and
 * final.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class FragmentAllowPushNotificationsBinding {
  /**
   * The root of the bound tree. It is also stored in llContainer, because bind casts the same root
   * for both.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout containerDisabled;

  public final LinearLayout containerEnabled;

  public final LinearLayout containerHint;

  public final LinearLayout containerNote;

  public final ImageView ivBack;

  /**
   * Assigned the root view itself, not a child found by id, so it always equals getRootLayout().
   */
  public final ConstraintLayout llContainer;

  public final RadioButton rbDisabled;

  public final RadioButton rbEnabled;

  public final TextView tvDisabled;

  public final TextView tvEnabled;

  public final TextView tvHint;

  /**
   * Typed and looked up as a LinearLayout, not a TextView. Code that reads it as text would not
   * compile against this field.
   */
  public final LinearLayout tvInstructionsFireTv;

  public final TextView tvMessage;

  /**
   * Bound from the id tv_message_2; the underscore before the digit is dropped in the field name.
   */
  public final TextView tvMessage2;

  public final TextView tvNote;

  public final TextView tvNoteHeading;

  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after all sixteen lookups succeeded.
   */
  private FragmentAllowPushNotificationsBinding(ConstraintLayout rootView,
      LinearLayout containerDisabled, LinearLayout containerEnabled,
      LinearLayout containerHint, LinearLayout containerNote,
      ImageView ivBack, ConstraintLayout llContainer,
      RadioButton rbDisabled, RadioButton rbEnabled,
      TextView tvDisabled, TextView tvEnabled, TextView tvHint,
      LinearLayout tvInstructionsFireTv, TextView tvMessage,
      TextView tvMessage2, TextView tvNote, TextView tvNoteHeading,
      TextView tvTitle) {
    this.rootView = rootView;
    this.containerDisabled = containerDisabled;
    this.containerEnabled = containerEnabled;
    this.containerHint = containerHint;
    this.containerNote = containerNote;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.rbDisabled = rbDisabled;
    this.rbEnabled = rbEnabled;
    this.tvDisabled = tvDisabled;
    this.tvEnabled = tvEnabled;
    this.tvHint = tvHint;
    this.tvInstructionsFireTv = tvInstructionsFireTv;
    this.tvMessage = tvMessage;
    this.tvMessage2 = tvMessage2;
    this.tvNote = tvNote;
    this.tvNoteHeading = tvNoteHeading;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root object as getRootLayout, typed as View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root is left detached, without layout params taken from any
   * container.
   */
  public static FragmentAllowPushNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false, so parent only shapes the layout params. The root is added
   * to parent afterwards when attachToParent is true, which needs parent to be non-null.
   */
  public static FragmentAllowPushNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_allow_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view missing from rootView. Throws
   * ClassCastException when rootView is not a ConstraintLayout.
   */
  public static FragmentAllowPushNotificationsBinding bind(View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, with id left on
    // the lookup that failed. Later lookups are never tried, so if both tv_hint and tv_note are
    // missing, only tv_hint is reported.
    missingId: {
      id = R.id.container_disabled;
      LinearLayout containerDisabled = ViewBindings.findChildViewById(rootView, id);
      if (containerDisabled == null) {
        break missingId;
      }

      id = R.id.container_enabled;
      LinearLayout containerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (containerEnabled == null) {
        break missingId;
      }

      id = R.id.container_hint;
      LinearLayout containerHint = ViewBindings.findChildViewById(rootView, id);
      if (containerHint == null) {
        break missingId;
      }

      id = R.id.container_note;
      LinearLayout containerNote = ViewBindings.findChildViewById(rootView, id);
      if (containerNote == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast instead of found by id. A root of another type throws here, before
      // rb_disabled and the later views are checked.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rb_disabled;
      RadioButton rbDisabled = ViewBindings.findChildViewById(rootView, id);
      if (rbDisabled == null) {
        break missingId;
      }

      id = R.id.rb_enabled;
      RadioButton rbEnabled = ViewBindings.findChildViewById(rootView, id);
      if (rbEnabled == null) {
        break missingId;
      }

      id = R.id.tv_disabled;
      TextView tvDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabled == null) {
        break missingId;
      }

      id = R.id.tv_enabled;
      TextView tvEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvEnabled == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_instructions_fire_tv;
      LinearLayout tvInstructionsFireTv = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsFireTv == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The id spelled tv_message_2 feeds the field tvMessage2. Renaming either side in the layout
      // means updating this lookup.
      id = R.id.tv_message_2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_heading;
      TextView tvNoteHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteHeading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when every lookup returned non-null, so each argument passed here is non-null.
      return new FragmentAllowPushNotificationsBinding((ConstraintLayout) rootView,
          containerDisabled, containerEnabled, containerHint, containerNote, ivBack, llContainer,
          rbDisabled, rbEnabled, tvDisabled, tvEnabled, tvHint, tvInstructionsFireTv, tvMessage,
          tvMessage2, tvNote, tvNoteHeading, tvTitle);
    }
    // Builds the message from the failing id's resource name, in package:type/entry form, such as
    // one ending in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
