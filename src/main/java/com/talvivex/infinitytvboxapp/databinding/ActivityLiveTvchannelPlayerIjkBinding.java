/*
 * Binds the IJK live-TV player activity layout, whose only identified child is a nested player
 * layout with its own binding type. The inflate methods create the tree and pass the root to bind.
 * bind finds the nested view by ID, then delegates to SmartersPlayerIjkLiveTvBinding.bind for that
 * subtree. The outer object holds the root and the nested binding, and a missing nested view
 * produces a NullPointerException that names its ID.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.activity_live_tvchannel_player_ijk.
 * Every field is a required view found below the root.
 */
public final class ActivityLiveTvchannelPlayerIjkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested view's own child references are reached through this binding, not through fields of
   * this class.
   */
  @NonNull
  public final SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk;

  /**
   * Private, so an instance exists only after bind has found and bound the nested layout.
   */
  private ActivityLiveTvchannelPlayerIjkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk) {
    this.rootView = rootView;
    this.layoutSmartersPlayerLiveIjk = layoutSmartersPlayerLiveIjk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTvchannelPlayerIjkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTvchannelPlayerIjkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root that bind expects;
    // attaching happens manually below.
    View root = inflater.inflate(R.layout.activity_live_tvchannel_player_ijk, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTvchannelPlayerIjkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_smarters_player_live_ijk;
      // Typed as a plain View because this class uses it only to locate the nested subtree.
      View layoutSmartersPlayerLiveIjk = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartersPlayerLiveIjk == null) {
        break missingId;
      }
      // The nested bind does its own checks on its subtree. Any exception it throws passes
      // straight out of this method, outside the missingId error path below.
      SmartersPlayerIjkLiveTvBinding binding_layoutSmartersPlayerLiveIjk =
          SmartersPlayerIjkLiveTvBinding.bind(layoutSmartersPlayerLiveIjk);

      // The root is cast only after the nested binding has been built. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ActivityLiveTvchannelPlayerIjkBinding((ConstraintLayout) rootView,
          binding_layoutSmartersPlayerLiveIjk);
    }
    // The only ID that can be reported here is R.id.layout_smarters_player_live_ijk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
