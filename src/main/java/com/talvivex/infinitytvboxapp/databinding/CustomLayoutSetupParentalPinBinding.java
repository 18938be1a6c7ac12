/*
 * Binds R.layout.custom_layout_setup_parental_pin: a ConstraintLayout root, a second
 * ConstraintLayout, eight MyCustomEditText fields, a title TextView and two included sub-layouts
 * wrapped in their own binding classes. bind looks up each id in a fixed order; for each include
 * it first finds the included root view, then hands it to that layout's own bind, so both nested
 * bindings are built before this one. getEdtFirstDigit reads through the nested
 * LayoutEnterPinBinding, which is final and set in the constructor.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.MyCustomEditText;

/**
 * Typed references to the views of R.layout.custom_layout_setup_parental_pin.
 * Every field is a required view found below the root.
 */
public final class CustomLayoutSetupParentalPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSecondContainer;

  /**
   * et1 to et8 are looked up in numeric order, so when several are absent the lowest-numbered one
   * is reported.
   */
  @NonNull
  public final MyCustomEditText et1;

  @NonNull
  public final MyCustomEditText et2;

  @NonNull
  public final MyCustomEditText et3;

  @NonNull
  public final MyCustomEditText et4;

  @NonNull
  public final MyCustomEditText et5;

  @NonNull
  public final MyCustomEditText et6;

  @NonNull
  public final MyCustomEditText et7;

  @NonNull
  public final MyCustomEditText et8;

  @NonNull
  public final LayoutCustomKeyboardBinding layoutCustomKeyboard;

  @NonNull
  public final LayoutEnterPinBinding layoutEnterPin;

  @NonNull
  public final TextView txtTitle;

  private CustomLayoutSetupParentalPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSecondContainer, @NonNull MyCustomEditText et1,
      @NonNull MyCustomEditText et2, @NonNull MyCustomEditText et3,
      @NonNull MyCustomEditText et4, @NonNull MyCustomEditText et5,
      @NonNull MyCustomEditText et6, @NonNull MyCustomEditText et7,
      @NonNull MyCustomEditText et8, @NonNull LayoutCustomKeyboardBinding layoutCustomKeyboard,
      @NonNull LayoutEnterPinBinding layoutEnterPin, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.clSecondContainer = clSecondContainer;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.et5 = et5;
    this.et6 = et6;
    this.et7 = et7;
    this.et8 = et8;
    this.layoutCustomKeyboard = layoutCustomKeyboard;
    this.layoutEnterPin = layoutEnterPin;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutSetupParentalPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutSetupParentalPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.custom_layout_setup_parental_pin, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutSetupParentalPinBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can name a missing view.
    int id;
    missingId: {
      id = R.id.cl_second_container;
      ConstraintLayout clSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSecondContainer == null) {
        break missingId;
      }

      id = R.id.et1;
      MyCustomEditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et2;
      MyCustomEditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et3;
      MyCustomEditText et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.et4;
      MyCustomEditText et4 = ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.et5;
      MyCustomEditText et5 = ViewBindings.findChildViewById(rootView, id);
      if (et5 == null) {
        break missingId;
      }

      id = R.id.et6;
      MyCustomEditText et6 = ViewBindings.findChildViewById(rootView, id);
      if (et6 == null) {
        break missingId;
      }

      id = R.id.et7;
      MyCustomEditText et7 = ViewBindings.findChildViewById(rootView, id);
      if (et7 == null) {
        break missingId;
      }

      id = R.id.et8;
      MyCustomEditText et8 = ViewBindings.findChildViewById(rootView, id);
      if (et8 == null) {
        break missingId;
      }

      id = R.id.layout_custom_keyboard;
      // Typed as a plain View because only the include's root is needed here; its children are
      // found by the nested bind call.
      View layoutCustomKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomKeyboard == null) {
        break missingId;
      }
      // This nested bind runs before layout_enter_pin and txt_title are checked, so anything it
      // throws comes ahead of a missing-id error for those later views.
      LayoutCustomKeyboardBinding binding_layoutCustomKeyboard =
          LayoutCustomKeyboardBinding.bind(layoutCustomKeyboard);

      id = R.id.layout_enter_pin;
      View layoutEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterPin == null) {
        break missingId;
      }
      // Same two steps as the keyboard include: find the included root, then build its binding
      // from it.
      LayoutEnterPinBinding binding_layoutEnterPin = LayoutEnterPinBinding.bind(layoutEnterPin);

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The nested bindings, not the raw include roots, go to the constructor; the root cast
      // happens only here.
      return new CustomLayoutSetupParentalPinBinding((ConstraintLayout) rootView,
          clSecondContainer, et1, et2, et3, et4, et5, et6, et7, et8,
          binding_layoutCustomKeyboard, binding_layoutEnterPin, txtTitle);
    }
    // Example: with et1 to et4 found and et5 absent, id holds R.id.et5 and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The dialog reaches the first PIN digit directly from this binding.
  @NonNull public MyCustomEditText getEdtFirstDigit() { return layoutEnterPin.edtFirstDigit; }
}
