/*
 * Wraps the two-pane multiscreen_layout_5_exo tree, exposing two pane containers, two nested pane
 * bindings, the root and an overlay view. Either inflate overload creates the tree and passes its
 * root to bind. bind resolves each child by id in a set sequence; the first one absent causes a
 * throw naming its resource, so any binding it returns has all fields populated. Each pane field
 * comes from the nested binding type's bind applied to its found container.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.multiscreen_layout_5_exo.
 * Every field is a required view found below the root.
 */
public final class MultiscreenLayout5ExoBinding implements ViewBinding {
  /**
   * The root, returned by getRoot and also stored as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llScreen1;

  @NonNull
  public final LinearLayout llScreen2;

  /**
   * Same instance as rootView, obtained through a cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Nested binding created from the child with id screen_1.
   */
  @NonNull
  public final SmartersPlayerviewMultiLayout1ExoBinding screen1;

  @NonNull
  public final SmartersPlayerviewMultiLayout2ExoBinding screen2;

  @NonNull
  public final View tempOverlay;

  /**
   * Reachable only through bind, which has null-checked each argument.
   */
  private MultiscreenLayout5ExoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llScreen1, @NonNull LinearLayout llScreen2,
      @NonNull ConstraintLayout rootLayout,
      @NonNull SmartersPlayerviewMultiLayout1ExoBinding screen1,
      @NonNull SmartersPlayerviewMultiLayout2ExoBinding screen2, @NonNull View tempOverlay) {
    this.rootView = rootView;
    this.llScreen1 = llScreen1;
    this.llScreen2 = llScreen2;
    this.rootLayout = rootLayout;
    this.screen1 = screen1;
    this.screen2 = screen2;
    this.tempOverlay = tempOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiscreenLayout5ExoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiscreenLayout5ExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; a given parent only supplies the root's
    // layout params, and the conditional addView below attaches once.
    View root = inflater.inflate(R.layout.multiscreen_layout_5_exo, parent, false);
    // parent must be non-null whenever the flag is true, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before every lookup, and a null result breaks out of the labeled block so the throw
   * reports that id. With everything present except tempOverlay, for example, both panes are bound
   * first, and only then does the method throw naming R.id.tempOverlay.
   */
  @NonNull
  public static MultiscreenLayout5ExoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_screen_1;
      LinearLayout llScreen1 = ViewBindings.findChildViewById(rootView, id);
      if (llScreen1 == null) {
        break missingId;
      }

      id = R.id.ll_screen_2;
      LinearLayout llScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (llScreen2 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given view is not a ConstraintLayout, before any pane
      // lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.screen_1;
      View screen1 = ViewBindings.findChildViewById(rootView, id);
      if (screen1 == null) {
        break missingId;
      }
      // Binding right after the lookup means an exception from the nested bind ends the method
      // before screen_2 is searched.
      SmartersPlayerviewMultiLayout1ExoBinding binding_screen1 =
          SmartersPlayerviewMultiLayout1ExoBinding.bind(screen1);

      id = R.id.screen_2;
      View screen2 = ViewBindings.findChildViewById(rootView, id);
      if (screen2 == null) {
        break missingId;
      }
      SmartersPlayerviewMultiLayout2ExoBinding binding_screen2 =
          SmartersPlayerviewMultiLayout2ExoBinding.bind(screen2);

      id = R.id.tempOverlay;
      View tempOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tempOverlay == null) {
        break missingId;
      }

      return new MultiscreenLayout5ExoBinding((ConstraintLayout) rootView, llScreen1, llScreen2,
          rootLayout, binding_screen1, binding_screen2, tempOverlay);
    }
    // Maps the failing int id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
