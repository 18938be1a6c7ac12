/*
 * Gives typed access to the views of the fragment_auto_clear_cache layout. Both inflate overloads
 * inflate that layout and pass the root to bind. bind looks up eight child views by id in a fixed
 * order and throws at the first one absent. Otherwise bind creates the instance through the
 * private constructor, so no field of a returned instance is null.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class FragmentAutoClearCacheBinding {
  /**
   * The root of the bound tree. It is the same object as llContainer, because bind casts the one
   * root view for both.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout containerDisabled;

  public final LinearLayout containerEnabled;

  public final ImageView ivBack;

  /**
   * The root itself, not a child found by id, so it always equals getRootLayout().
   */
  public final ConstraintLayout llContainer;

  public final RadioButton rbDisabled;

  public final RadioButton rbEnabled;

  public final TextView tvDisabled;

  public final TextView tvEnabled;

  public final TextView tvTitle;

  /**
   * Private: reached only from bind, after all eight lookups returned views.
   */
  private FragmentAutoClearCacheBinding(ConstraintLayout rootView,
      LinearLayout containerDisabled, LinearLayout containerEnabled,
      ImageView ivBack, ConstraintLayout llContainer,
      RadioButton rbDisabled, RadioButton rbEnabled,
      TextView tvDisabled, TextView tvEnabled, TextView tvTitle) {
    this.rootView = rootView;
    this.containerDisabled = containerDisabled;
    this.containerEnabled = containerEnabled;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.rbDisabled = rbDisabled;
    this.rbEnabled = rbEnabled;
    this.tvDisabled = tvDisabled;
    this.tvEnabled = tvEnabled;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as View; the same object as getRootLayout().
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no container, leaving the root detached and without parent-derived layout
   * params.
   */
  public static FragmentAutoClearCacheBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only contributes layout params. The root
   * is added by hand when attachToParent is true, and that call needs parent to be non-null.
   */
  public static FragmentAutoClearCacheBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auto_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view it cannot find, or ClassCastException when
   * the root is not a ConstraintLayout.
   */
  public static FragmentAutoClearCacheBinding bind(View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Breaking out skips the return and reaches the throw with id still on the failed lookup. For
    // example, with rb_enabled and tv_title both absent, the search stops at rb_enabled, and that
    // is the only id named.
    missingId: {
      id = R.id.container_disabled;
      LinearLayout containerDisabled = ViewBindings.findChildViewById(rootView, id);
      if (containerDisabled == null) {
        break missingId;
      }

      id = R.id.container_enabled;
      LinearLayout containerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (containerEnabled == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast here rather than found by id. A root of another type throws before
      // rb_disabled and the later views are checked.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so each argument is non-null.
      return new FragmentAutoClearCacheBinding((ConstraintLayout) rootView, containerDisabled,
          containerEnabled, ivBack, llContainer, rbDisabled, rbEnabled, tvDisabled, tvEnabled,
          tvTitle);
    }
    // Converts the failing id into its package:type/entry resource name, such as one ending in
    // id/rb_enabled, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
