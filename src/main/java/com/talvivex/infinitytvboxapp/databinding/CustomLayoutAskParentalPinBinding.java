/*
 * Holds typed references to the views of a parental PIN entry layout: four MyCustomEditText
 * fields, a title and top text, and save and cancel buttons with their labels. A caller either
 * uses inflate, which builds the view tree and then hands its root to bind, or passes an already
 * inflated root straight to bind. bind resolves every child by ID before the constructor runs. A
 * finished binding therefore never holds a null view, and if any ID is absent bind throws instead
 * of returning a partial object.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.MyCustomEditText;

public final class CustomLayoutAskParentalPinBinding {
  /**
   * Root of the layout, reachable only through getRoot; bind casts the given view to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final LinearLayout containerPincode1;

  @NonNull
  public final TextView containerTop;

  /**
   * et1 to et4 are four separate input views; this class only looks them up and never reads or
   * checks what is typed into them.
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
  public final TextView titleEnterPinCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  private CustomLayoutAskParentalPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnSave,
      @NonNull LinearLayout containerBtn, @NonNull LinearLayout containerPincode1,
      @NonNull TextView containerTop, @NonNull MyCustomEditText et1, @NonNull MyCustomEditText et2,
      @NonNull MyCustomEditText et3, @NonNull MyCustomEditText et4,
      @NonNull TextView titleEnterPinCode, @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerBtn = containerBtn;
    this.containerPincode1 = containerPincode1;
    this.containerTop = containerTop;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.titleEnterPinCode = titleEnterPinCode;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutAskParentalPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutAskParentalPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the root, but the inflater never
    // attaches; attaching happens once through addView below. If attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.custom_layout_ask_parental_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutAskParentalPinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup, so a break out of this labeled block leaves it holding
    // the ID that was not found; the return inside the block is reached only when all twelve
    // lookups succeed.
    missingId: {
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

      id = R.id.container_pincode_1;
      LinearLayout containerPincode1 = ViewBindings.findChildViewById(rootView, id);
      if (containerPincode1 == null) {
        break missingId;
      }

      id = R.id.container_top;
      TextView containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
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

      id = R.id.title_enter_pin_code;
      TextView titleEnterPinCode = ViewBindings.findChildViewById(rootView, id);
      if (titleEnterPinCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would be.
      return new CustomLayoutAskParentalPinBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          containerBtn, containerPincode1, containerTop, et1, et2, et3, et4, titleEnterPinCode,
          tvCancel, tvSave);
    }
    // Reached only through a break. getResourceName turns the integer into its full resource name,
    // so a missing tv_save shows up as a package:id/tv_save name in the message rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
