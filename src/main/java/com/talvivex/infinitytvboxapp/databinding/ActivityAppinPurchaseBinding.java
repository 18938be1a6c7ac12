/*
 * Wraps a layout whose only bound view is its ConstraintLayout root. inflate builds the tree and
 * passes it to bind, and bind needs no child lookups.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class ActivityAppinPurchaseBinding {
  private final ConstraintLayout rootView;

  private ActivityAppinPurchaseBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAppinPurchaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppinPurchaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appin_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppinPurchaseBinding bind(View rootView) {
    // With no children to find, the only check is for a null root. A root that is not a
    // ConstraintLayout fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAppinPurchaseBinding((ConstraintLayout) rootView);
  }
}
