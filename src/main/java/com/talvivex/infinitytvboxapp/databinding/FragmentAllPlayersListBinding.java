/*
 * Gives typed access to the views of the fragment_all_players_list layout. inflate builds the tree
 * from that layout and delegates to bind. bind looks up nine child views by id in a fixed order
 * and throws on the first one absent. Otherwise bind builds the instance through the private
 * constructor, so every field is non-null once an object exists.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class FragmentAllPlayersListBinding {
  /**
   * The root of the bound tree, shared with llContainer, since bind casts the same root view into
   * both.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout containerCommonSettings;

  public final LinearLayout containerPlayerIjk;

  public final LinearLayout containerPlayerVlc;

  public final ImageView ivCommonSettings;

  public final ImageView ivPlayerIjk;

  public final ImageView ivPlayerVlc;

  /**
   * Holds the root itself rather than a child found by id, so it is identical to getRootLayout().
   */
  public final ConstraintLayout llContainer;

  public final TextView tvCommonSettings;

  public final TextView tvPlayerIjk;

  public final TextView tvPlayerVlc;

  /**
   * Only bind reaches this constructor, and only after all nine lookups returned non-null views.
   */
  private FragmentAllPlayersListBinding(ConstraintLayout rootView,
      LinearLayout containerCommonSettings, LinearLayout containerPlayerIjk,
      LinearLayout containerPlayerVlc, ImageView ivCommonSettings,
      ImageView ivPlayerIjk, ImageView ivPlayerVlc,
      ConstraintLayout llContainer, TextView tvCommonSettings,
      TextView tvPlayerIjk, TextView tvPlayerVlc) {
    this.rootView = rootView;
    this.containerCommonSettings = containerCommonSettings;
    this.containerPlayerIjk = containerPlayerIjk;
    this.containerPlayerVlc = containerPlayerVlc;
    this.ivCommonSettings = ivCommonSettings;
    this.ivPlayerIjk = ivPlayerIjk;
    this.ivPlayerVlc = ivPlayerVlc;
    this.llContainer = llContainer;
    this.tvCommonSettings = tvCommonSettings;
    this.tvPlayerIjk = tvPlayerIjk;
    this.tvPlayerVlc = tvPlayerVlc;
  }

  /**
   * Widens the ConstraintLayout root to View. It is the same object getRootLayout returns.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates without a container: the root stays detached and gets no parent-derived layout
   * params.
   */
  public static FragmentAllPlayersListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params.
   * attachToParent then decides whether addView is called, and a true value with a null parent
   * fails at that call.
   */
  public static FragmentAllPlayersListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_players_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing view. Fails with ClassCastException
   * if the root is not a ConstraintLayout.
   */
  public static FragmentAllPlayersListBinding bind(View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Any break jumps past the return to the throw below, and id keeps the value of the failed
    // lookup. For example, if iv_player_ijk is absent, the lookups for iv_player_vlc and the three
    // text views never run, and the message names iv_player_ijk.
    missingId: {
      id = R.id.container_common_settings;
      LinearLayout containerCommonSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerCommonSettings == null) {
        break missingId;
      }

      id = R.id.container_player_ijk;
      LinearLayout containerPlayerIjk = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayerIjk == null) {
        break missingId;
      }

      id = R.id.container_player_vlc;
      LinearLayout containerPlayerVlc = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayerVlc == null) {
        break missingId;
      }

      id = R.id.iv_common_settings;
      ImageView ivCommonSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonSettings == null) {
        break missingId;
      }

      id = R.id.iv_player_ijk;
      ImageView ivPlayerIjk = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerIjk == null) {
        break missingId;
      }

      id = R.id.iv_player_vlc;
      ImageView ivPlayerVlc = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerVlc == null) {
        break missingId;
      }

      // A cast, not a search: a root that is not a ConstraintLayout throws here before the
      // remaining text views are checked.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_common_settings;
      TextView tvCommonSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonSettings == null) {
        break missingId;
      }

      id = R.id.tv_player_ijk;
      TextView tvPlayerIjk = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerIjk == null) {
        break missingId;
      }

      id = R.id.tv_player_vlc;
      TextView tvPlayerVlc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerVlc == null) {
        break missingId;
      }

      return new FragmentAllPlayersListBinding((ConstraintLayout) rootView, containerCommonSettings,
          containerPlayerIjk, containerPlayerVlc, ivCommonSettings, ivPlayerIjk, ivPlayerVlc,
          llContainer, tvCommonSettings, tvPlayerIjk, tvPlayerVlc);
    }
    // Converts the failing id to its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
