/*
 * Keeps typed references to the views of the custom keyboard layout: alphabetA to alphabetZ,
 * number0 to number9, the backspace and togglePassword images, button and input containers, labels
 * and the etInputPin field. An instance comes from inflate, which inflates the layout and passes
 * its root to bind, or from bind on a view inflated elsewhere. bind resolves the children in a
 * fixed order and either builds the binding or throws naming the first ID it could not find. The
 * getKey accessors at the end return the same field objects under key-oriented names.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

/**
 * No instance exists with a null field, since the private constructor is reached only from bind
 * after every lookup has returned a view.
 */
public final class LayoutCustomKeyboardBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is what getRoot returns and what inflate
   * attaches to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alphabetA;

  @NonNull
  public final TextView alphabetB;

  @NonNull
  public final TextView alphabetC;

  @NonNull
  public final TextView alphabetD;

  @NonNull
  public final TextView alphabetE;

  @NonNull
  public final TextView alphabetF;

  @NonNull
  public final TextView alphabetG;

  @NonNull
  public final TextView alphabetH;

  @NonNull
  public final TextView alphabetI;

  @NonNull
  public final TextView alphabetJ;

  @NonNull
  public final TextView alphabetK;

  @NonNull
  public final TextView alphabetL;

  @NonNull
  public final TextView alphabetM;

  @NonNull
  public final TextView alphabetN;

  @NonNull
  public final TextView alphabetO;

  @NonNull
  public final TextView alphabetP;

  @NonNull
  public final TextView alphabetQ;

  @NonNull
  public final TextView alphabetR;

  @NonNull
  public final TextView alphabetS;

  @NonNull
  public final TextView alphabetT;

  @NonNull
  public final TextView alphabetU;

  @NonNull
  public final TextView alphabetV;

  @NonNull
  public final TextView alphabetW;

  @NonNull
  public final TextView alphabetX;

  @NonNull
  public final TextView alphabetY;

  @NonNull
  public final TextView alphabetZ;

  /**
   * Exposed under three names: this field, getKeyBackspace and getBtnClear; a click listener set
   * through any of them replaces one set through another.
   */
  @NonNull
  public final ImageView backspace;

  /**
   * Cancel and save are LinearLayouts, with their text held separately in tvCancel and tvSave, so
   * a click target and its label are different views.
   */
  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final ConstraintLayout containerKeyboardLayout;

  @NonNull
  public final TextView number0;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  @NonNull
  public final TextView number7;

  @NonNull
  public final TextView number8;

  @NonNull
  public final TextView number9;

  @NonNull
  public final ImageView togglePassword;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitleKayboardLayout;

  /**
   * The only EditText in this binding; every other input-related field is a container or a key.
   */
  @NonNull
  public final EditText etInputPin;

  /**
   * llPasswordInputContainer and llPinInputContainer are bound as separate views, so each can be
   * shown or hidden on its own.
   */
  @NonNull
  public final LinearLayout llPasswordInputContainer;

  @NonNull
  public final LinearLayout llPinInputContainer;

  /**
   * Argument order in bind must match this parameter list exactly; most parameters share the type
   * TextView, so a swapped pair still compiles but binds one key's field to another key's view.
   */
  private LayoutCustomKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alphabetA,
      @NonNull TextView alphabetB, @NonNull TextView alphabetC, @NonNull TextView alphabetD,
      @NonNull TextView alphabetE, @NonNull TextView alphabetF, @NonNull TextView alphabetG,
      @NonNull TextView alphabetH, @NonNull TextView alphabetI, @NonNull TextView alphabetJ,
      @NonNull TextView alphabetK, @NonNull TextView alphabetL, @NonNull TextView alphabetM,
      @NonNull TextView alphabetN, @NonNull TextView alphabetO, @NonNull TextView alphabetP,
      @NonNull TextView alphabetQ, @NonNull TextView alphabetR, @NonNull TextView alphabetS,
      @NonNull TextView alphabetT, @NonNull TextView alphabetU, @NonNull TextView alphabetV,
      @NonNull TextView alphabetW, @NonNull TextView alphabetX, @NonNull TextView alphabetY,
      @NonNull TextView alphabetZ, @NonNull ImageView backspace, @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout btnSave, @NonNull LinearLayout containerBtn,
      @NonNull ConstraintLayout containerKeyboardLayout, @NonNull TextView number0,
      @NonNull TextView number1, @NonNull TextView number2, @NonNull TextView number3,
      @NonNull TextView number4, @NonNull TextView number5, @NonNull TextView number6,
      @NonNull TextView number7, @NonNull TextView number8, @NonNull TextView number9,
      @NonNull ImageView togglePassword, @NonNull TextView tvCancel, @NonNull TextView tvSave,
      @NonNull TextView tvTitleKayboardLayout,
      @NonNull EditText etInputPin,
      @NonNull LinearLayout llPasswordInputContainer,
      @NonNull LinearLayout llPinInputContainer) {
    // etInputPin and the two input containers are set before the other fields, but the order
    // carries no meaning since nothing reads a field until the constructor returns.
    this.rootView = rootView;
    this.etInputPin = etInputPin;
    this.llPasswordInputContainer = llPasswordInputContainer;
    this.llPinInputContainer = llPinInputContainer;
    this.alphabetA = alphabetA;
    this.alphabetB = alphabetB;
    this.alphabetC = alphabetC;
    this.alphabetD = alphabetD;
    this.alphabetE = alphabetE;
    this.alphabetF = alphabetF;
    this.alphabetG = alphabetG;
    this.alphabetH = alphabetH;
    this.alphabetI = alphabetI;
    this.alphabetJ = alphabetJ;
    this.alphabetK = alphabetK;
    this.alphabetL = alphabetL;
    this.alphabetM = alphabetM;
    this.alphabetN = alphabetN;
    this.alphabetO = alphabetO;
    this.alphabetP = alphabetP;
    this.alphabetQ = alphabetQ;
    this.alphabetR = alphabetR;
    this.alphabetS = alphabetS;
    this.alphabetT = alphabetT;
    this.alphabetU = alphabetU;
    this.alphabetV = alphabetV;
    this.alphabetW = alphabetW;
    this.alphabetX = alphabetX;
    this.alphabetY = alphabetY;
    this.alphabetZ = alphabetZ;
    this.backspace = backspace;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerBtn = containerBtn;
    this.containerKeyboardLayout = containerKeyboardLayout;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.togglePassword = togglePassword;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitleKayboardLayout = tvTitleKayboardLayout;
  }

  /**
   * Returns the object handed to bind; the binding never replaces it, so repeated calls yield the
   * same view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout file's layout_ attributes on the root
   * are not applied and the view is returned detached.
   */
  @NonNull
  public static LayoutCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since it is dereferenced to add the view;
   * with false, parent only supplies layout params and the view stays detached.
   */
  @NonNull
  public static LayoutCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets the inflater build layout params from parent while
    // still returning the layout's own root; attaching here would make inflate return parent,
    // which bind could not use.
    View root = inflater.inflate(R.layout.layout_custom_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required ID fails the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the IDs below and which is itself a
   * ConstraintLayout; the view does not have to have come from inflate.
   */
  @NonNull
  public static LayoutCustomKeyboardBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its ID for the error below.
    int id;
    // A labeled block lets any failed lookup jump past the return with id still holding the ID
    // that failed. Example: if alphabet_c is absent, id is R.id.alphabet_c at the break, and the
    // code after the block reports that name.
    missingId: {
      // Lookups run in the order written, so when several IDs are missing only the first one in
      // this sequence is reported; a layout lacking both alphabet_c and number_5 reports
      // alphabet_c.
      id = R.id.alphabet_a;
      // The result is assigned to a TextView variable, so a view with this ID of another type
      // fails with ClassCastException here instead of the missing-view error.
      TextView alphabetA = ViewBindings.findChildViewById(rootView, id);
      if (alphabetA == null) {
        break missingId;
      }

      id = R.id.alphabet_b;
      TextView alphabetB = ViewBindings.findChildViewById(rootView, id);
      if (alphabetB == null) {
        break missingId;
      }

      id = R.id.alphabet_c;
      TextView alphabetC = ViewBindings.findChildViewById(rootView, id);
      if (alphabetC == null) {
        break missingId;
      }

      id = R.id.alphabet_d;
      TextView alphabetD = ViewBindings.findChildViewById(rootView, id);
      if (alphabetD == null) {
        break missingId;
      }

      id = R.id.alphabet_e;
      TextView alphabetE = ViewBindings.findChildViewById(rootView, id);
      if (alphabetE == null) {
        break missingId;
      }

      id = R.id.alphabet_f;
      TextView alphabetF = ViewBindings.findChildViewById(rootView, id);
      if (alphabetF == null) {
        break missingId;
      }

      id = R.id.alphabet_g;
      TextView alphabetG = ViewBindings.findChildViewById(rootView, id);
      if (alphabetG == null) {
        break missingId;
      }

      id = R.id.alphabet_h;
      TextView alphabetH = ViewBindings.findChildViewById(rootView, id);
      if (alphabetH == null) {
        break missingId;
      }

      id = R.id.alphabet_i;
      TextView alphabetI = ViewBindings.findChildViewById(rootView, id);
      if (alphabetI == null) {
        break missingId;
      }

      id = R.id.alphabet_j;
      TextView alphabetJ = ViewBindings.findChildViewById(rootView, id);
      if (alphabetJ == null) {
        break missingId;
      }

      id = R.id.alphabet_k;
      TextView alphabetK = ViewBindings.findChildViewById(rootView, id);
      if (alphabetK == null) {
        break missingId;
      }

      id = R.id.alphabet_l;
      TextView alphabetL = ViewBindings.findChildViewById(rootView, id);
      if (alphabetL == null) {
        break missingId;
      }

      id = R.id.alphabet_m;
      TextView alphabetM = ViewBindings.findChildViewById(rootView, id);
      if (alphabetM == null) {
        break missingId;
      }

      id = R.id.alphabet_n;
      TextView alphabetN = ViewBindings.findChildViewById(rootView, id);
      if (alphabetN == null) {
        break missingId;
      }

      id = R.id.alphabet_o;
      TextView alphabetO = ViewBindings.findChildViewById(rootView, id);
      if (alphabetO == null) {
        break missingId;
      }

      id = R.id.alphabet_p;
      TextView alphabetP = ViewBindings.findChildViewById(rootView, id);
      if (alphabetP == null) {
        break missingId;
      }

      id = R.id.alphabet_q;
      TextView alphabetQ = ViewBindings.findChildViewById(rootView, id);
      if (alphabetQ == null) {
        break missingId;
      }

      id = R.id.alphabet_r;
      TextView alphabetR = ViewBindings.findChildViewById(rootView, id);
      if (alphabetR == null) {
        break missingId;
      }

      id = R.id.alphabet_s;
      TextView alphabetS = ViewBindings.findChildViewById(rootView, id);
      if (alphabetS == null) {
        break missingId;
      }

      id = R.id.alphabet_t;
      TextView alphabetT = ViewBindings.findChildViewById(rootView, id);
      if (alphabetT == null) {
        break missingId;
      }

      id = R.id.alphabet_u;
      TextView alphabetU = ViewBindings.findChildViewById(rootView, id);
      if (alphabetU == null) {
        break missingId;
      }

      id = R.id.alphabet_v;
      TextView alphabetV = ViewBindings.findChildViewById(rootView, id);
      if (alphabetV == null) {
        break missingId;
      }

      id = R.id.alphabet_w;
      TextView alphabetW = ViewBindings.findChildViewById(rootView, id);
      if (alphabetW == null) {
        break missingId;
      }

      id = R.id.alphabet_x;
      TextView alphabetX = ViewBindings.findChildViewById(rootView, id);
      if (alphabetX == null) {
        break missingId;
      }

      id = R.id.alphabet_y;
      TextView alphabetY = ViewBindings.findChildViewById(rootView, id);
      if (alphabetY == null) {
        break missingId;
      }

      id = R.id.alphabet_z;
      TextView alphabetZ = ViewBindings.findChildViewById(rootView, id);
      if (alphabetZ == null) {
        break missingId;
      }

      // Unlike the letter and digit keys, this one must be an ImageView, not a TextView.
      id = R.id.backspace;
      ImageView backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      // btnCancel and btnSave are fetched as LinearLayouts; a layout that makes either one another
      // view class fails at this assignment with ClassCastException.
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

      id = R.id.container_keyboard_layout;
      ConstraintLayout containerKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerKeyboardLayout == null) {
        break missingId;
      }

      // Digits are looked up after the letters and the button containers, so their absence is
      // reported only once those are present.
      id = R.id.number_0;
      TextView number0 = ViewBindings.findChildViewById(rootView, id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number_1;
      TextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number_2;
      TextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number_3;
      TextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number_4;
      TextView number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number_5;
      TextView number5 = ViewBindings.findChildViewById(rootView, id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number_6;
      TextView number6 = ViewBindings.findChildViewById(rootView, id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number_7;
      TextView number7 = ViewBindings.findChildViewById(rootView, id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number_8;
      TextView number8 = ViewBindings.findChildViewById(rootView, id);
      if (number8 == null) {
        break missingId;
      }

      id = R.id.number_9;
      TextView number9 = ViewBindings.findChildViewById(rootView, id);
      if (number9 == null) {
        break missingId;
      }

      // togglePassword is required like every other view, so a layout variant without it cannot be
      // bound here even if no password field is used.
      id = R.id.toggle_password;
      ImageView togglePassword = ViewBindings.findChildViewById(rootView, id);
      if (togglePassword == null) {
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

      id = R.id.tv_title_kayboard_layout;
      TextView tvTitleKayboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleKayboardLayout == null) {
        break missingId;
      }

      // The PIN field and the two input containers are resolved last, so a layout missing one of
      // them is reported only if every earlier ID was found.
      id = R.id.et_input_pin;
      EditText etInputPin = ViewBindings.findChildViewById(rootView, id);
      if (etInputPin == null) {
        break missingId;
      }

      id = R.id.ll_password_input_container;
      LinearLayout llPasswordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordInputContainer == null) {
        break missingId;
      }

      id = R.id.ll_pin_input_container;
      LinearLayout llPinInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPinInputContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails with ClassCastException even though all children were found.
      return new LayoutCustomKeyboardBinding((ConstraintLayout) rootView, alphabetA, alphabetB,
          alphabetC, alphabetD, alphabetE, alphabetF, alphabetG, alphabetH, alphabetI, alphabetJ,
          alphabetK, alphabetL, alphabetM, alphabetN, alphabetO, alphabetP, alphabetQ, alphabetR,
          alphabetS, alphabetT, alphabetU, alphabetV, alphabetW, alphabetX, alphabetY, alphabetZ,
          backspace, btnCancel, btnSave, containerBtn, containerKeyboardLayout, number0, number1,
          number2, number3, number4, number5, number6, number7, number8, number9, togglePassword,
          tvCancel, tvSave, tvTitleKayboardLayout, etInputPin, llPasswordInputContainer, llPinInputContainer);
    }
    // getResourceName turns the saved ID into its full name of package, type and entry, so a
    // missing backspace yields a message ending in id/backspace.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name; nothing here catches it,
    // so callers of inflate and bind receive it directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The dialogs name the keys keyA..keyZ, key0..key9, keyBackspace and btnClear.
  @NonNull public TextView getKeyA() { return alphabetA; }
  /**
   * Each letter accessor returns its alphabet field unchanged, so getKeyB and binding.alphabetB
   * are the same view.
   */
  @NonNull public TextView getKeyB() { return alphabetB; }
  @NonNull public TextView getKeyC() { return alphabetC; }
  @NonNull public TextView getKeyD() { return alphabetD; }
  @NonNull public TextView getKeyE() { return alphabetE; }
  @NonNull public TextView getKeyF() { return alphabetF; }
  @NonNull public TextView getKeyG() { return alphabetG; }
  @NonNull public TextView getKeyH() { return alphabetH; }
  @NonNull public TextView getKeyI() { return alphabetI; }
  @NonNull public TextView getKeyJ() { return alphabetJ; }
  @NonNull public TextView getKeyK() { return alphabetK; }
  @NonNull public TextView getKeyL() { return alphabetL; }
  @NonNull public TextView getKeyM() { return alphabetM; }
  @NonNull public TextView getKeyN() { return alphabetN; }
  @NonNull public TextView getKeyO() { return alphabetO; }
  @NonNull public TextView getKeyP() { return alphabetP; }
  @NonNull public TextView getKeyQ() { return alphabetQ; }
  @NonNull public TextView getKeyR() { return alphabetR; }
  @NonNull public TextView getKeyS() { return alphabetS; }
  @NonNull public TextView getKeyT() { return alphabetT; }
  @NonNull public TextView getKeyU() { return alphabetU; }
  @NonNull public TextView getKeyV() { return alphabetV; }
  @NonNull public TextView getKeyW() { return alphabetW; }
  @NonNull public TextView getKeyX() { return alphabetX; }
  @NonNull public TextView getKeyY() { return alphabetY; }
  @NonNull public TextView getKeyZ() { return alphabetZ; }
  /**
   * Digit accessors map key0 to key9 onto number0 to number9 one for one.
   */
  @NonNull public TextView getKey0() { return number0; }
  @NonNull public TextView getKey1() { return number1; }
  @NonNull public TextView getKey2() { return number2; }
  @NonNull public TextView getKey3() { return number3; }
  @NonNull public TextView getKey4() { return number4; }
  @NonNull public TextView getKey5() { return number5; }
  @NonNull public TextView getKey6() { return number6; }
  @NonNull public TextView getKey7() { return number7; }
  @NonNull public TextView getKey8() { return number8; }
  @NonNull public TextView getKey9() { return number9; }
  @NonNull public ImageView getKeyBackspace() { return backspace; }
  /**
   * Returns backspace, the same ImageView as getKeyBackspace; no other view in this layout is
   * bound as a clear key.
   */
  @NonNull public ImageView getBtnClear() { return backspace; }
}
