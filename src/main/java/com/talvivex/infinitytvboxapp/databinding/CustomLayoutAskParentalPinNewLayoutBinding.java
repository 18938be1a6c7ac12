/*
 * Holds typed references to a two-container parental PIN layout, which embeds a custom keyboard as
 * a nested binding beside four MyCustomEditText fields and OK and cancel buttons. As with the
 * other bindings, inflate builds the tree and calls bind, and bind resolves all fourteen children
 * by ID before constructing the object, so every public field is non-null once a binding exists.
 * Unlike the plain lookups, the keyboard entry is itself a binding, built by
 * LayoutCustomKeyboardBinding.bind from the view found under layout_custom_keyboard.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.MyCustomEditText;

public final class CustomLayoutAskParentalPinNewLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFirstContainer;

  @NonNull
  public final ConstraintLayout clSecondContainer;

  @NonNull
  public final LinearLayout containerPincode1;

  @NonNull
  public final TextView containerTop;

  @NonNull
  public final MyCustomEditText et1;

  @NonNull
  public final MyCustomEditText et2;

  @NonNull
  public final MyCustomEditText et3;

  @NonNull
  public final MyCustomEditText et4;

  /**
   * A ConstraintLayout Guideline, a helper that other views are positioned against; it is still a
   * required child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCenter;

  /**
   * A nested binding rather than a view; the keyboard's own child views are reached through this
   * object, whose root is the view with ID layout_custom_keyboard.
   */
  @NonNull
  public final LayoutCustomKeyboardBinding layoutCustomKeyboard;

  @NonNull
  public final TextView titleEnterPinCode;

  @NonNull
  public final View vSecondContainerShadow;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnOk;

  /**
   * The two buttons come last in this parameter list though they are declared last among the
   * fields and assigned first; arguments must follow this parameter order, which bind does.
   */
  private CustomLayoutAskParentalPinNewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFirstContainer, @NonNull ConstraintLayout clSecondContainer,
      @NonNull LinearLayout containerPincode1, @NonNull TextView containerTop,
      @NonNull MyCustomEditText et1, @NonNull MyCustomEditText et2, @NonNull MyCustomEditText et3,
      @NonNull MyCustomEditText et4, @NonNull Guideline guidelineCenter,
      @NonNull LayoutCustomKeyboardBinding layoutCustomKeyboard,
      @NonNull TextView titleEnterPinCode, @NonNull View vSecondContainerShadow,
      @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout btnOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.clFirstContainer = clFirstContainer;
    this.clSecondContainer = clSecondContainer;
    this.containerPincode1 = containerPincode1;
    this.containerTop = containerTop;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.guidelineCenter = guidelineCenter;
    this.layoutCustomKeyboard = layoutCustomKeyboard;
    this.titleEnterPinCode = titleEnterPinCode;
    this.vSecondContainerShadow = vSecondContainerShadow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutAskParentalPinNewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutAskParentalPinNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, never to the inflater; a true attachToParent with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.custom_layout_ask_parental_pin_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutAskParentalPinNewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_first_container;
      ConstraintLayout clFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFirstContainer == null) {
        break missingId;
      }

      id = R.id.cl_second_container;
      ConstraintLayout clSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSecondContainer == null) {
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

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.layout_custom_keyboard;
      // Looked up as a plain View first, so a missing keyboard is reported under this ID in the
      // same way as every other child before it is wrapped.
      View layoutCustomKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomKeyboard == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if this call throws, it does so before
      // title_enter_pin_code and the later IDs are checked.
      LayoutCustomKeyboardBinding binding_layoutCustomKeyboard = LayoutCustomKeyboardBinding.bind(layoutCustomKeyboard);

      id = R.id.title_enter_pin_code;
      TextView titleEnterPinCode = ViewBindings.findChildViewById(rootView, id);
      if (titleEnterPinCode == null) {
        break missingId;
      }

      id = R.id.v_second_container_shadow;
      View vSecondContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (vSecondContainerShadow == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Example: if only v_second_container_shadow is absent, the break at that lookup skips this
      // return, and the message below names that ID.
      return new CustomLayoutAskParentalPinNewLayoutBinding((ConstraintLayout) rootView,
          clFirstContainer, clSecondContainer, containerPincode1, containerTop, et1, et2, et3, et4,
          guidelineCenter, binding_layoutCustomKeyboard, titleEnterPinCode, vSecondContainerShadow, btnCancel, btnOk);
    }
    // id still holds the ID of the lookup that broke out, so the message names exactly the child
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
