/*
 * Holds typed handles to the child views of R.layout.fragment_auto_update_content so callers avoid
 * repeated id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves twenty-five child ids in a fixed order, stops at the first one that is absent and
 * throws with its resource name, so a binding object exists only when all of them were found. The
 * views are captured once in the private constructor and every field is final, so a new binding is
 * needed whenever the view tree is inflated again.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_auto_update_content.
 * Every field is a required view found below the root.
 */
public final class FragmentAutoUpdateContentBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to ConstraintLayout there; it stays private and is reached only
   * through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First id checked in bind, so when several views are missing at once the exception names
   * container_12_hours before any other.
   */
  @NonNull
  public final LinearLayout container12Hours;

  @NonNull
  public final LinearLayout container1Day;

  @NonNull
  public final LinearLayout container2Day;

  @NonNull
  public final LinearLayout container3Day;

  @NonNull
  public final LinearLayout container6Hours;

  @NonNull
  public final LinearLayout containerDisabled;

  @NonNull
  public final LinearLayout containerDuration;

  @NonNull
  public final LinearLayout containerEnabled;

  @NonNull
  public final LinearLayout containerLastUpdatedDuration;

  /**
   * Containers, icons and labels come in parallel sets for 12 hours, 1 day, 2 day, 3 day and 6
   * hours; the binding keeps them as separate fields with no shared index, so code that treats one
   * set as a single choice must pair the fields itself.
   */
  @NonNull
  public final ImageView iv12Hours;

  @NonNull
  public final ImageView iv1Day;

  @NonNull
  public final ImageView iv2Day;

  @NonNull
  public final ImageView iv3Day;

  @NonNull
  public final ImageView iv6Hours;

  @NonNull
  public final ImageView ivBack;

  /**
   * The two radio buttons are looked up independently and the binding does not group them, so
   * checking one here does not uncheck the other.
   */
  @NonNull
  public final RadioButton rbDisabled;

  @NonNull
  public final RadioButton rbEnabled;

  @NonNull
  public final TextView tv12Hours;

  @NonNull
  public final TextView tv1Day;

  @NonNull
  public final TextView tv2Day;

  @NonNull
  public final TextView tv3Day;

  @NonNull
  public final TextView tv6Hours;

  @NonNull
  public final TextView tvDisabled;

  @NonNull
  public final TextView tvEnabled;

  @NonNull
  public final TextView tvLastUpdated;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the parameters follow the same order as the lookups in bind.
   */
  private FragmentAutoUpdateContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container12Hours, @NonNull LinearLayout container1Day,
      @NonNull LinearLayout container2Day, @NonNull LinearLayout container3Day,
      @NonNull LinearLayout container6Hours, @NonNull LinearLayout containerDisabled,
      @NonNull LinearLayout containerDuration, @NonNull LinearLayout containerEnabled,
      @NonNull LinearLayout containerLastUpdatedDuration, @NonNull ImageView iv12Hours,
      @NonNull ImageView iv1Day, @NonNull ImageView iv2Day, @NonNull ImageView iv3Day,
      @NonNull ImageView iv6Hours, @NonNull ImageView ivBack, @NonNull RadioButton rbDisabled,
      @NonNull RadioButton rbEnabled, @NonNull TextView tv12Hours, @NonNull TextView tv1Day,
      @NonNull TextView tv2Day, @NonNull TextView tv3Day, @NonNull TextView tv6Hours,
      @NonNull TextView tvDisabled, @NonNull TextView tvEnabled, @NonNull TextView tvLastUpdated) {
    this.rootView = rootView;
    this.container12Hours = container12Hours;
    this.container1Day = container1Day;
    this.container2Day = container2Day;
    this.container3Day = container3Day;
    this.container6Hours = container6Hours;
    this.containerDisabled = containerDisabled;
    this.containerDuration = containerDuration;
    this.containerEnabled = containerEnabled;
    this.containerLastUpdatedDuration = containerLastUpdatedDuration;
    this.iv12Hours = iv12Hours;
    this.iv1Day = iv1Day;
    this.iv2Day = iv2Day;
    this.iv3Day = iv3Day;
    this.iv6Hours = iv6Hours;
    this.ivBack = ivBack;
    this.rbDisabled = rbDisabled;
    this.rbEnabled = rbEnabled;
    this.tv12Hours = tv12Hours;
    this.tv1Day = tv1Day;
    this.tv2Day = tv2Day;
    this.tv3Day = tv3Day;
    this.tv6Hours = tv6Hours;
    this.tvDisabled = tvDisabled;
    this.tvEnabled = tvEnabled;
    this.tvLastUpdated = tvLastUpdated;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, which Java
   * allows as a covariant return, so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached
   * nowhere; the caller must add it to a hierarchy later.
   */
  @NonNull
  public static FragmentAutoUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Ends in bind, so a layout that lacks any required id fails here at inflation time rather than
   * when a field is first used.
   */
  @NonNull
  public static FragmentAutoUpdateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater with attachToRoot false, so LayoutParams can be built for
    // that parent while attaching is left to the lines below; with a null parent no such
    // LayoutParams are made.
    View root = inflater.inflate(R.layout.fragment_auto_update_content, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate, as long as the root is a
   * ConstraintLayout and all twenty-five ids lie below it. Example: if the layout lacked both
   * tv_enabled and tv_last_updated, the lookups would succeed up to tv_enabled, break there, and
   * the exception would name tv_enabled only.
   */
  @NonNull
  public static FragmentAutoUpdateContentBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Labeled block: any break skips the return and falls through to the error code after the
    // block, giving one error path for all lookups.
    missingId: {
      id = R.id.container_12_hours;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment; a
      // view of another class under this id throws ClassCastException here instead of returning
      // null.
      LinearLayout container12Hours = ViewBindings.findChildViewById(rootView, id);
      if (container12Hours == null) {
        break missingId;
      }

      id = R.id.container_1_day;
      LinearLayout container1Day = ViewBindings.findChildViewById(rootView, id);
      if (container1Day == null) {
        break missingId;
      }

      id = R.id.container_2_day;
      LinearLayout container2Day = ViewBindings.findChildViewById(rootView, id);
      if (container2Day == null) {
        break missingId;
      }

      id = R.id.container_3_day;
      LinearLayout container3Day = ViewBindings.findChildViewById(rootView, id);
      if (container3Day == null) {
        break missingId;
      }

      id = R.id.container_6_hours;
      LinearLayout container6Hours = ViewBindings.findChildViewById(rootView, id);
      if (container6Hours == null) {
        break missingId;
      }

      id = R.id.container_disabled;
      LinearLayout containerDisabled = ViewBindings.findChildViewById(rootView, id);
      if (containerDisabled == null) {
        break missingId;
      }

      id = R.id.container_duration;
      LinearLayout containerDuration = ViewBindings.findChildViewById(rootView, id);
      if (containerDuration == null) {
        break missingId;
      }

      id = R.id.container_enabled;
      LinearLayout containerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (containerEnabled == null) {
        break missingId;
      }

      id = R.id.container_last_updated_duration;
      LinearLayout containerLastUpdatedDuration = ViewBindings.findChildViewById(rootView, id);
      if (containerLastUpdatedDuration == null) {
        break missingId;
      }

      id = R.id.iv_12_hours;
      ImageView iv12Hours = ViewBindings.findChildViewById(rootView, id);
      if (iv12Hours == null) {
        break missingId;
      }

      id = R.id.iv_1_day;
      ImageView iv1Day = ViewBindings.findChildViewById(rootView, id);
      if (iv1Day == null) {
        break missingId;
      }

      id = R.id.iv_2_day;
      ImageView iv2Day = ViewBindings.findChildViewById(rootView, id);
      if (iv2Day == null) {
        break missingId;
      }

      id = R.id.iv_3_day;
      ImageView iv3Day = ViewBindings.findChildViewById(rootView, id);
      if (iv3Day == null) {
        break missingId;
      }

      id = R.id.iv_6_hours;
      ImageView iv6Hours = ViewBindings.findChildViewById(rootView, id);
      if (iv6Hours == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.tv_12_hours;
      TextView tv12Hours = ViewBindings.findChildViewById(rootView, id);
      if (tv12Hours == null) {
        break missingId;
      }

      id = R.id.tv_1_day;
      TextView tv1Day = ViewBindings.findChildViewById(rootView, id);
      if (tv1Day == null) {
        break missingId;
      }

      id = R.id.tv_2_day;
      TextView tv2Day = ViewBindings.findChildViewById(rootView, id);
      if (tv2Day == null) {
        break missingId;
      }

      id = R.id.tv_3_day;
      TextView tv3Day = ViewBindings.findChildViewById(rootView, id);
      if (tv3Day == null) {
        break missingId;
      }

      id = R.id.tv_6_hours;
      TextView tv6Hours = ViewBindings.findChildViewById(rootView, id);
      if (tv6Hours == null) {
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

      id = R.id.tv_last_updated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a ConstraintLayout; it
      // runs only after all child lookups have succeeded.
      return new FragmentAutoUpdateContentBinding((ConstraintLayout) rootView, container12Hours,
          container1Day, container2Day, container3Day, container6Hours, containerDisabled,
          containerDuration, containerEnabled, containerLastUpdatedDuration, iv12Hours, iv1Day,
          iv2Day, iv3Day, iv6Hours, ivBack, rbDisabled, rbEnabled, tv12Hours, tv1Day, tv2Day,
          tv3Day, tv6Hours, tvDisabled, tvEnabled, tvLastUpdated);
    }
    // getResourceName turns the failing integer id into its package-qualified resource name, so
    // the message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with absent views and
    // need no null checks on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
