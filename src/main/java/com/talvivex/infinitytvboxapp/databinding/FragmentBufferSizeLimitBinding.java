/*
 * Gives typed access to the back icon and the D-pad recycler list of
 * R.layout.fragment_buffer_size_limit. Both inflate overloads end in bind, which looks up iv_back
 * and then rv_buffer_size and throws with the name of the first id it cannot find, so a returned
 * binding always holds both views.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_buffer_size_limit.
 * Every field is a required view found below the root.
 */
public final class FragmentBufferSizeLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The generic lookup in bind casts to DpadRecyclerView at the assignment, so a view of another
   * class under rv_buffer_size fails with ClassCastException rather than with the missing-id
   * exception.
   */
  @NonNull
  public final DpadRecyclerView rvBufferSize;

  private FragmentBufferSizeLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull DpadRecyclerView rvBufferSize) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvBufferSize = rvBufferSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBufferSizeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBufferSizeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams for that
    // parent while attaching only on request; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_buffer_size_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBufferSizeLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_buffer_size;
      DpadRecyclerView rvBufferSize = ViewBindings.findChildViewById(rootView, id);
      if (rvBufferSize == null) {
        break missingId;
      }

      return new FragmentBufferSizeLimitBinding((ConstraintLayout) rootView, ivBack, rvBufferSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
