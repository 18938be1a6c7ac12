/*
 * Binds the custom_layout_epg_days layout, whose root is a ConstraintLayout, to twenty-seven typed
 * child references. They are seven LinearLayout containers named one to seven with a RadioButton
 * and a TextView for each, three more LinearLayouts, a TextView called containerTop and two button
 * TextViews. The inflate overloads inflate the layout and pass the root to bind. bind resolves
 * each id in turn and either calls the private constructor with all of them or throws, naming the
 * first missing id. Nothing in this class links the seven radio buttons; it only stores
 * references. Any selection logic lives with the code that uses the binding.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutEpgDaysBinding {
  /**
   * Private because the root is exposed through getRoot; every other view reference is a public
   * final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnSubmit;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final LinearLayout containerFive;

  @NonNull
  public final LinearLayout containerFour;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final LinearLayout containerSeven;

  @NonNull
  public final LinearLayout containerSix;

  @NonNull
  public final LinearLayout containerThree;

  @NonNull
  public final TextView containerTop;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final RadioButton rbFive;

  @NonNull
  public final RadioButton rbFour;

  @NonNull
  public final RadioButton rbOne;

  @NonNull
  public final RadioButton rbSeven;

  @NonNull
  public final RadioButton rbSix;

  @NonNull
  public final RadioButton rbThree;

  @NonNull
  public final RadioButton rbTwo;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNegativeButton;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvPositiveButton;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * The parameter list has many views of one type: eight LinearLayouts, seven RadioButtons and
   * nine TextViews plus containerTop. A reordering in the call from bind compiles silently. For
   * example, swapping rbFive and rbFour would make the field rbFive point at the rb_four view.
   */
  private CustomLayoutEpgDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnSubmit,
      @NonNull LinearLayout containerBtn, @NonNull LinearLayout containerFive,
      @NonNull LinearLayout containerFour, @NonNull LinearLayout containerOne,
      @NonNull LinearLayout containerSeven, @NonNull LinearLayout containerSix,
      @NonNull LinearLayout containerThree, @NonNull TextView containerTop,
      @NonNull LinearLayout containerTwo, @NonNull RadioButton rbFive, @NonNull RadioButton rbFour,
      @NonNull RadioButton rbOne, @NonNull RadioButton rbSeven, @NonNull RadioButton rbSix,
      @NonNull RadioButton rbThree, @NonNull RadioButton rbTwo, @NonNull TextView tvFive,
      @NonNull TextView tvFour, @NonNull TextView tvNegativeButton, @NonNull TextView tvOne,
      @NonNull TextView tvPositiveButton, @NonNull TextView tvSeven, @NonNull TextView tvSix,
      @NonNull TextView tvThree, @NonNull TextView tvTwo) {
    // Each assignment happens once here, and because the fields are final, the binding can never
    // be re-pointed at another view tree.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.containerBtn = containerBtn;
    this.containerFive = containerFive;
    this.containerFour = containerFour;
    this.containerOne = containerOne;
    this.containerSeven = containerSeven;
    this.containerSix = containerSix;
    this.containerThree = containerThree;
    this.containerTop = containerTop;
    this.containerTwo = containerTwo;
    this.rbFive = rbFive;
    this.rbFour = rbFour;
    this.rbOne = rbOne;
    this.rbSeven = rbSeven;
    this.rbSix = rbSix;
    this.rbThree = rbThree;
    this.rbTwo = rbTwo;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvNegativeButton = tvNegativeButton;
    this.tvOne = tvOne;
    this.tvPositiveButton = tvPositiveButton;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutEpgDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and no attachment, so the caller owns adding
    // the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutEpgDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call; the parent, if given, only shapes layout params.
    // attachToParent then decides whether addView runs, and a true value with a null parent throws
    // there before bind is reached.
    View root = inflater.inflate(R.layout.custom_layout_epg_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the returned binding reflects the same view object that
    // is now in the parent.
    return bind(root);
  }

  @NonNull
  public static CustomLayoutEpgDaysBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Because each step
    // assigns id before searching, id always names the view that was not found.
    missingId: {
      // Lookups run alphabetically by field name (btnCancel, btnSubmit, containerBtn,
      // containerFive, containerFour and so on), not in the on-screen order of one to seven. So if
      // both rb_one and tv_two are missing, rb_one is the one reported.
      id = R.id.btn_cancel;
      // findChildViewById searches only inside rootView, so the shared id names btn_cancel and
      // container_btn here never pick up views from another inflated layout.
      LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      LinearLayout btnSubmit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      // The seven container lookups follow the field names, so the order goes five, four, one,
      // seven, six, three, and then two only after container_top.
      id = R.id.container_five;
      LinearLayout containerFive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFive == null) {
        break missingId;
      }

      id = R.id.container_four;
      LinearLayout containerFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFour == null) {
        break missingId;
      }

      id = R.id.container_one;
      LinearLayout containerOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = R.id.container_seven;
      LinearLayout containerSeven = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSeven == null) {
        break missingId;
      }

      id = R.id.container_six;
      LinearLayout containerSix = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSix == null) {
        break missingId;
      }

      id = R.id.container_three;
      LinearLayout containerThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = R.id.container_top;
      // Although its name says container, this id is cast to TextView, so the layout element must
      // be a TextView or a subclass, or bind throws ClassCastException.
      TextView containerTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.container_two;
      LinearLayout containerTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = R.id.rb_five;
      // The seven RadioButton ids are all required. Removing any one of them from the layout, even
      // one hidden at runtime, makes bind throw.
      RadioButton rbFive = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFive == null) {
        break missingId;
      }

      id = R.id.rb_four;
      RadioButton rbFour = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFour == null) {
        break missingId;
      }

      id = R.id.rb_one;
      RadioButton rbOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbOne == null) {
        break missingId;
      }

      id = R.id.rb_seven;
      RadioButton rbSeven = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSeven == null) {
        break missingId;
      }

      id = R.id.rb_six;
      RadioButton rbSix = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSix == null) {
        break missingId;
      }

      id = R.id.rb_three;
      RadioButton rbThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbThree == null) {
        break missingId;
      }

      id = R.id.rb_two;
      RadioButton rbTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTwo == null) {
        break missingId;
      }

      id = R.id.tv_five;
      TextView tvFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      // tv_negative_button and tv_positive_button sit between the numbered TextViews because of
      // the alphabetical order, so a missing button label can be reported before a missing tv_one.
      id = R.id.tv_negative_button;
      TextView tvNegativeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeButton == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_positive_button;
      TextView tvPositiveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveButton == null) {
        break missingId;
      }

      id = R.id.tv_seven;
      TextView tvSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the argument order must mirror the constructor's
      // parameter order exactly. The compiler cannot catch a swap among views of the same type.
      return new CustomLayoutEpgDaysBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          containerBtn, containerFive, containerFour, containerOne, containerSeven, containerSix,
          containerThree, containerTop, containerTwo, rbFive, rbFour, rbOne, rbSeven, rbSix,
          rbThree, rbTwo, tvFive, tvFour, tvNegativeButton, tvOne, tvPositiveButton, tvSeven,
          tvSix, tvThree, tvTwo);
    }
    // Example: if only tv_seven is missing, the 24 earlier lookups succeed, id is R.id.tv_seven,
    // and the message ends with its package:id/tv_seven resource name. An id unknown to the
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
