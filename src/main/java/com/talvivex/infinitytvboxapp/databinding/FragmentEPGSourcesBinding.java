/*
 * Gives typed access to the views of the fragment_e_p_g_sources layout. Either inflate overload
 * builds the tree from that layout and hands its root to bind, and bind can also be called
 * directly on a tree that already exists. bind looks up fifteen child views by id in a fixed
 * order, casts the root itself to ConstraintLayout, and passes everything to the private
 * constructor, so an instance exists only once every required view was found. The object holds
 * view references and no other state, and callers reach the tree through getRoot and the public
 * fields.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentEPGSourcesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddEpgSource;

  @NonNull
  public final LinearLayout btnRefreshEpgSource;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final LinearLayout containerLoading;

  @NonNull
  public final ConstraintLayout containerSmartersEpg;

  @NonNull
  public final ImageView ivAddEpgSource;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRefreshEpgSource;

  @NonNull
  public final ImageView ivSmartersEpg;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to ConstraintLayout, so this
   * field and getRoot return the same instance.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final DpadRecyclerView rvEpgSources;

  @NonNull
  public final TextView tvAddEpgSource;

  @NonNull
  public final TextView tvEpgChannelCount;

  @NonNull
  public final TextView tvRefreshEpgSource;

  @NonNull
  public final TextView tvSmartersEpg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null; the constructor only stores them.
   */
  private FragmentEPGSourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddEpgSource, @NonNull LinearLayout btnRefreshEpgSource,
      @NonNull LinearLayout containerBtn, @NonNull LinearLayout containerLoading,
      @NonNull ConstraintLayout containerSmartersEpg, @NonNull ImageView ivAddEpgSource,
      @NonNull ImageView ivBack, @NonNull ImageView ivRefreshEpgSource,
      @NonNull ImageView ivSmartersEpg, @NonNull ConstraintLayout llContainer,
      @NonNull DpadRecyclerView rvEpgSources, @NonNull TextView tvAddEpgSource,
      @NonNull TextView tvEpgChannelCount, @NonNull TextView tvRefreshEpgSource,
      @NonNull TextView tvSmartersEpg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddEpgSource = btnAddEpgSource;
    this.btnRefreshEpgSource = btnRefreshEpgSource;
    this.containerBtn = containerBtn;
    this.containerLoading = containerLoading;
    this.containerSmartersEpg = containerSmartersEpg;
    this.ivAddEpgSource = ivAddEpgSource;
    this.ivBack = ivBack;
    this.ivRefreshEpgSource = ivRefreshEpgSource;
    this.ivSmartersEpg = ivSmartersEpg;
    this.llContainer = llContainer;
    this.rvEpgSources = rvEpgSources;
    this.tvAddEpgSource = tvAddEpgSource;
    this.tvEpgChannelCount = tvEpgChannelCount;
    this.tvRefreshEpgSource = tvRefreshEpgSource;
    this.tvSmartersEpg = tvSmartersEpg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEPGSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEPGSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because with true the inflater returns the parent, and bind
    // would then search from the parent instead of the layout's own root; the parent is still used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_e_p_g_sources, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEPGSourcesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the error below reports.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block, and only a run in
    // which all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.btn_add_epg_source;
      // findChildViewById searches below the root and returns null rather than throwing when the
      // id is absent, which is why each result is checked.
      LinearLayout btnAddEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEpgSource == null) {
        break missingId;
      }

      id = R.id.btn_refresh_epg_source;
      LinearLayout btnRefreshEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshEpgSource == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_loading;
      LinearLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.container_smarters_epg;
      ConstraintLayout containerSmartersEpg = ViewBindings.findChildViewById(rootView, id);
      if (containerSmartersEpg == null) {
        break missingId;
      }

      id = R.id.iv_add_epg_source;
      ImageView ivAddEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEpgSource == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_refresh_epg_source;
      ImageView ivRefreshEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshEpgSource == null) {
        break missingId;
      }

      id = R.id.iv_smarters_epg;
      ImageView ivSmartersEpg = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartersEpg == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException instead of the missing-view error, but only after the nine lookups
      // above have passed.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rv_epg_sources;
      DpadRecyclerView rvEpgSources = ViewBindings.findChildViewById(rootView, id);
      if (rvEpgSources == null) {
        break missingId;
      }

      id = R.id.tv_add_epg_source;
      TextView tvAddEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEpgSource == null) {
        break missingId;
      }

      id = R.id.tv_epg_channel_count;
      TextView tvEpgChannelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgChannelCount == null) {
        break missingId;
      }

      id = R.id.tv_refresh_epg_source;
      TextView tvRefreshEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshEpgSource == null) {
        break missingId;
      }

      id = R.id.tv_smarters_epg;
      TextView tvSmartersEpg = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartersEpg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the constructor's first argument, so rootView and llContainer
      // hold the same reference.
      return new FragmentEPGSourcesBinding((ConstraintLayout) rootView, btnAddEpgSource,
          btnRefreshEpgSource, containerBtn, containerLoading, containerSmartersEpg, ivAddEpgSource,
          ivBack, ivRefreshEpgSource, ivSmartersEpg, llContainer, rvEpgSources, tvAddEpgSource,
          tvEpgChannelCount, tvRefreshEpgSource, tvSmartersEpg, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry; for
    // example, if the title lookup failed, the message ends in package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because lookups stop at the first null; a layout
    // lacking several views reveals them one per failed call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
