/*
 * Wraps a layout's view tree in an object whose public final fields hold its required child views,
 * so callers reach them without repeated id lookups. Both inflate overloads build the tree and
 * pass its root to bind. bind looks up each child by id, wraps the keyboard subtree in its own
 * LayoutCustomKeyboardBinding, and passes every result to the private constructor. Because bind
 * returns only after every lookup has succeeded, no field of a returned instance is null. A
 * missing child instead ends binding with a NullPointerException that names that child's id.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.MyCustomEditText;

public final class CustomLayoutUpdateParentalPinBinding {
  /**
   * Top of the bound tree. It is kept private and reached only through getRoot, which is what a
   * caller adds to a window or container.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clFirstContainer;

  public final ConstraintLayout clSecondContainer;

  public final LinearLayout containerPincode1;

  public final LinearLayout containerPincode2;

  public final LinearLayout containerPincode3;

  public final TextView containerTop;

  /**
   * There are twelve edit fields, et1 to et12, and bind requires all of them. Here, in the
   * constructor and in the call inside bind, they run in text order (et1, et10, et11, et12, et2
   * …), not numeric order.
   */
  public final MyCustomEditText et1;

  public final MyCustomEditText et10;

  public final MyCustomEditText et11;

  public final MyCustomEditText et12;

  public final MyCustomEditText et2;

  public final MyCustomEditText et3;

  public final MyCustomEditText et4;

  public final MyCustomEditText et5;

  public final MyCustomEditText et6;

  public final MyCustomEditText et7;

  public final MyCustomEditText et8;

  public final MyCustomEditText et9;

  public final Guideline guidelineCenter;

  /**
   * Holds the nested binding built over the view with id layout_custom_keyboard, not that view
   * itself, so its children are reached through this object.
   */
  public final LayoutCustomKeyboardBinding layoutCustomKeyboard;

  public final TextView titleEnterPinCode;

  public final TextView titleEnterPinCode2;

  public final TextView titleEnterPinCode3;

  public final View vSecondContainerShadow;

  public final LinearLayout btCancel;

  public final LinearLayout btDone;

  /**
   * Arguments must arrive in exactly the order bind passes them. Many share a type (twelve
   * MyCustomEditText, five LinearLayout, four TextView), so swapping two compiles cleanly but
   * binds the wrong views.
   */
  private CustomLayoutUpdateParentalPinBinding(ConstraintLayout rootView,
      ConstraintLayout clFirstContainer, ConstraintLayout clSecondContainer,
      LinearLayout containerPincode1, LinearLayout containerPincode2,
      LinearLayout containerPincode3, TextView containerTop,
      MyCustomEditText et1, MyCustomEditText et10,
      MyCustomEditText et11, MyCustomEditText et12,
      MyCustomEditText et2, MyCustomEditText et3, MyCustomEditText et4,
      MyCustomEditText et5, MyCustomEditText et6, MyCustomEditText et7,
      MyCustomEditText et8, MyCustomEditText et9,
      Guideline guidelineCenter, LayoutCustomKeyboardBinding layoutCustomKeyboard,
      TextView titleEnterPinCode, TextView titleEnterPinCode2,
      TextView titleEnterPinCode3, View vSecondContainerShadow,
      LinearLayout btCancel,
      LinearLayout btDone) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btDone = btDone;
    this.clFirstContainer = clFirstContainer;
    this.clSecondContainer = clSecondContainer;
    this.containerPincode1 = containerPincode1;
    this.containerPincode2 = containerPincode2;
    this.containerPincode3 = containerPincode3;
    this.containerTop = containerTop;
    this.et1 = et1;
    this.et10 = et10;
    this.et11 = et11;
    this.et12 = et12;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.et5 = et5;
    this.et6 = et6;
    this.et7 = et7;
    this.et8 = et8;
    this.et9 = et9;
    this.guidelineCenter = guidelineCenter;
    this.layoutCustomKeyboard = layoutCustomKeyboard;
    this.titleEnterPinCode = titleEnterPinCode;
    this.titleEnterPinCode2 = titleEnterPinCode2;
    this.titleEnterPinCode3 = titleEnterPinCode3;
    this.vSecondContainerShadow = vSecondContainerShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  public static CustomLayoutUpdateParentalPinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomLayoutUpdateParentalPinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent is still used to build layout params that suit
    // it, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.custom_layout_update_parental_pin, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every id looked up below. Otherwise binding fails
   * either with a NullPointerException for the first absent id or with a ClassCastException at the
   * final cast.
   */
  public static CustomLayoutUpdateParentalPinBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return at its end. id still
    // holds the id that just failed, and the code after the block reports it.
    missingId: {
      // id is assigned before each lookup, not after it, so that on a break it names the child
      // that was missing rather than the last one found.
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

      id = R.id.container_pincode2;
      LinearLayout containerPincode2 = ViewBindings.findChildViewById(rootView, id);
      if (containerPincode2 == null) {
        break missingId;
      }

      id = R.id.container_pincode3;
      LinearLayout containerPincode3 = ViewBindings.findChildViewById(rootView, id);
      if (containerPincode3 == null) {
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

      id = R.id.et10;
      MyCustomEditText et10 = ViewBindings.findChildViewById(rootView, id);
      if (et10 == null) {
        break missingId;
      }

      id = R.id.et11;
      MyCustomEditText et11 = ViewBindings.findChildViewById(rootView, id);
      if (et11 == null) {
        break missingId;
      }

      id = R.id.et12;
      MyCustomEditText et12 = ViewBindings.findChildViewById(rootView, id);
      if (et12 == null) {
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

      id = R.id.et9;
      MyCustomEditText et9 = ViewBindings.findChildViewById(rootView, id);
      if (et9 == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.layout_custom_keyboard;
      // Kept as a plain View because only its subtree matters. It is handed to the nested
      // binding's own bind just below.
      View layoutCustomKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomKeyboard == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups in this block. So if a child inside the
      // keyboard subtree is missing, the exception comes from LayoutCustomKeyboardBinding, and any
      // later missing id here, such as bt_done, goes unreported.
      LayoutCustomKeyboardBinding binding_layoutCustomKeyboard = LayoutCustomKeyboardBinding.bind(layoutCustomKeyboard);

      id = R.id.title_enter_pin_code;
      TextView titleEnterPinCode = ViewBindings.findChildViewById(rootView, id);
      if (titleEnterPinCode == null) {
        break missingId;
      }

      id = R.id.title_enter_pin_code2;
      TextView titleEnterPinCode2 = ViewBindings.findChildViewById(rootView, id);
      if (titleEnterPinCode2 == null) {
        break missingId;
      }

      id = R.id.title_enter_pin_code3;
      TextView titleEnterPinCode3 = ViewBindings.findChildViewById(rootView, id);
      if (titleEnterPinCode3 == null) {
        break missingId;
      }

      id = R.id.v_second_container_shadow;
      View vSecondContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (vSecondContainerShadow == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      LinearLayout btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_done;
      LinearLayout btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      // The cast happens only after every lookup has passed. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here rather than the NullPointerException below.
      return new CustomLayoutUpdateParentalPinBinding((ConstraintLayout) rootView, clFirstContainer,
          clSecondContainer, containerPincode1, containerPincode2, containerPincode3, containerTop,
          et1, et10, et11, et12, et2, et3, et4, et5, et6, et7, et8, et9, guidelineCenter,
          binding_layoutCustomKeyboard, titleEnterPinCode, titleEnterPinCode2, titleEnterPinCode3,
          vSecondContainerShadow, btCancel, btDone);
    }
    // Reached only by a break. getResourceName gives the full package:type/entry form, so if et10
    // were the first absent child the message would end with ":id/et10".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
