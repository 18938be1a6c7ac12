/*
 * Gives typed access to four MyCustomEditText fields held in the LinearLayout root of
 * R.layout.layout_enter_pin. Each inflate overload inflates the layout and calls bind, so
 * inflating and binding follow one path. bind finds the four fields in turn and throws, naming the
 * first one it cannot find. Only a complete set reaches the private constructor.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.MyCustomEditText;

/**
 * Typed references to the views of R.layout.layout_enter_pin.
 * Every field is a required view found below the root.
 */
public final class LayoutEnterPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyCustomEditText edtFirstDigit;

  @NonNull
  public final MyCustomEditText edtFourthDigit;

  @NonNull
  public final MyCustomEditText edtSecondDigit;

  @NonNull
  public final MyCustomEditText edtThirdDigit;

  /**
   * Parameters run first, fourth, second, third, matching bind's lookup order rather than digit
   * order, so any call to this constructor must pass arguments in that sequence.
   */
  private LayoutEnterPinBinding(@NonNull LinearLayout rootView,
      @NonNull MyCustomEditText edtFirstDigit, @NonNull MyCustomEditText edtFourthDigit,
      @NonNull MyCustomEditText edtSecondDigit, @NonNull MyCustomEditText edtThirdDigit) {
    this.rootView = rootView;
    this.edtFirstDigit = edtFirstDigit;
    this.edtFourthDigit = edtFourthDigit;
    this.edtSecondDigit = edtSecondDigit;
    this.edtThirdDigit = edtThirdDigit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the root returned and bound is the layout's
    // LinearLayout, not parent.
    View root = inflater.inflate(R.layout.layout_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterPinBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the sought ID, and the error message is built
    // from it after the block.
    missingId: {
      id = R.id.edt_first_digit;
      MyCustomEditText edtFirstDigit = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstDigit == null) {
        break missingId;
      }

      // edt_fourth_digit is checked before the second and third fields, so if both
      // edt_fourth_digit and edt_second_digit are absent, the error names edt_fourth_digit.
      id = R.id.edt_fourth_digit;
      MyCustomEditText edtFourthDigit = ViewBindings.findChildViewById(rootView, id);
      if (edtFourthDigit == null) {
        break missingId;
      }

      id = R.id.edt_second_digit;
      MyCustomEditText edtSecondDigit = ViewBindings.findChildViewById(rootView, id);
      if (edtSecondDigit == null) {
        break missingId;
      }

      id = R.id.edt_third_digit;
      MyCustomEditText edtThirdDigit = ViewBindings.findChildViewById(rootView, id);
      if (edtThirdDigit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed; a root of another
      // type throws ClassCastException here.
      return new LayoutEnterPinBinding((LinearLayout) rootView, edtFirstDigit, edtFourthDigit,
          edtSecondDigit, edtThirdDigit);
    }
    // Converts the numeric ID to its package:type/entry name, so the exception identifies the view
    // by its layout name, for example ending in ":id/edt_third_digit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
