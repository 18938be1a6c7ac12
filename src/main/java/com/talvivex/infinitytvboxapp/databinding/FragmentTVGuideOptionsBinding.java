/*
 * Binds the fragment_t_v_guide_options layout, where three ConstraintLayout containers are paired
 * with three TextViews. inflate produces the tree and bind resolves the six children in a set
 * order, all containers first, then all text views, before building the holder. Any missing child
 * stops bind with a NullPointerException naming that ID.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_t_v_guide_options.
 * Every field is a required view found below the root.
 */
public final class FragmentTVGuideOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID under the root, distinct from rootView, which is the
   * layout's top element.
   */
  @NonNull
  public final ConstraintLayout clDayFilter;

  @NonNull
  public final ConstraintLayout clJumpToLive;

  @NonNull
  public final ConstraintLayout clTimeOfDay;

  @NonNull
  public final TextView tvDayFilter;

  @NonNull
  public final TextView tvJumpToLive;

  @NonNull
  public final TextView tvTimeOfDay;

  private FragmentTVGuideOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDayFilter, @NonNull ConstraintLayout clJumpToLive,
      @NonNull ConstraintLayout clTimeOfDay, @NonNull TextView tvDayFilter,
      @NonNull TextView tvJumpToLive, @NonNull TextView tvTimeOfDay) {
    this.rootView = rootView;
    this.clDayFilter = clDayFilter;
    this.clJumpToLive = clJumpToLive;
    this.clTimeOfDay = clTimeOfDay;
    this.tvDayFilter = tvDayFilter;
    this.tvJumpToLive = tvJumpToLive;
    this.tvTimeOfDay = tvTimeOfDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTVGuideOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTVGuideOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource passed here sets which tree bind searches; the IDs below must exist in that
    // layout.
    View root = inflater.inflate(R.layout.fragment_t_v_guide_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTVGuideOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three containers are checked before any TextView, so a missing cl_time_of_day is
      // reported even if tv_day_filter is missing too.
      id = R.id.cl_day_filter;
      ConstraintLayout clDayFilter = ViewBindings.findChildViewById(rootView, id);
      if (clDayFilter == null) {
        break missingId;
      }

      id = R.id.cl_jump_to_live;
      ConstraintLayout clJumpToLive = ViewBindings.findChildViewById(rootView, id);
      if (clJumpToLive == null) {
        break missingId;
      }

      id = R.id.cl_time_of_day;
      ConstraintLayout clTimeOfDay = ViewBindings.findChildViewById(rootView, id);
      if (clTimeOfDay == null) {
        break missingId;
      }

      // Finding a container does not imply its TextView is inside it; each ID is searched across
      // the whole tree below the root.
      id = R.id.tv_day_filter;
      TextView tvDayFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvDayFilter == null) {
        break missingId;
      }

      id = R.id.tv_jump_to_live;
      TextView tvJumpToLive = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpToLive == null) {
        break missingId;
      }

      id = R.id.tv_time_of_day;
      TextView tvTimeOfDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfDay == null) {
        break missingId;
      }

      // Six found views plus the cast root fill the seven constructor slots in order.
      return new FragmentTVGuideOptionsBinding((ConstraintLayout) rootView, clDayFilter,
          clJumpToLive, clTimeOfDay, tvDayFilter, tvJumpToLive, tvTimeOfDay);
    }
    // Only the first missing ID is named; once that view exists, bind may still throw for a later
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
