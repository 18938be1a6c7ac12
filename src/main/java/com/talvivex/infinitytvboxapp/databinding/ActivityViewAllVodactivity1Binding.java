/*
 * Gives typed access to the views of the activity_view_all_vodactivity_1 layout. The layout
 * includes an EditText, a DpadRecyclerView and a ShimmerFrameLayout, and the root is exposed again
 * as layout. The inflate overloads inflate the layout and pass the root to bind, which resolves
 * twelve children by id in a fixed order and takes layout from the root itself. bind builds an
 * instance only when every child is found. Otherwise it throws a NullPointerException naming the
 * first id that is missing.
 */
package com.talvivex.infinitytvboxapp.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.activity_view_all_vodactivity_1.
 * Every field is a required view found below the root.
 */
public final class ActivityViewAllVodactivity1Binding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object as layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerCloseSearch;

  @NonNull
  public final LinearLayout containerSearchIcon;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView iconCloseSearch;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Filled by casting the root, not by a lookup, so it is always identical to rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView noContentFound;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final View posterBGColorPalleteView;

  @NonNull
  public final DpadRecyclerView rvSearchedRecords;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, and bind calls it only after every lookup has returned a view.
   */
  private ActivityViewAllVodactivity1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerCloseSearch, @NonNull LinearLayout containerSearchIcon,
      @NonNull EditText etSearch, @NonNull ImageView iconCloseSearch, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout layout, @NonNull TextView noContentFound,
      @NonNull View palleteOverlayView, @NonNull View posterBGColorPalleteView,
      @NonNull DpadRecyclerView rvSearchedRecords, @NonNull ImageView searchIcon,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerCloseSearch = containerCloseSearch;
    this.containerSearchIcon = containerSearchIcon;
    this.etSearch = etSearch;
    this.iconCloseSearch = iconCloseSearch;
    this.ivLogo = ivLogo;
    this.layout = layout;
    this.noContentFound = noContentFound;
    this.palleteOverlayView = palleteOverlayView;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.rvSearchedRecords = rvSearchedRecords;
    this.searchIcon = searchIcon;
    this.shimmerLayout = shimmerLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewAllVodactivity1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout's own root while still letting a given
   * parent build its layout params. Adding the root to parent afterwards needs parent to be
   * non-null.
   */
  @NonNull
  public static ActivityViewAllVodactivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_all_vodactivity_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported. For example, with both et_search and
   * tv_title absent, the lookups break at et_search, so tv_title is never checked. A child whose
   * id matches but whose type differs throws ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityViewAllVodactivity1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_close_search;
      LinearLayout containerCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerCloseSearch == null) {
        break missingId;
      }

      id = R.id.container_search_icon;
      LinearLayout containerSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchIcon == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icon_close_search;
      ImageView iconCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconCloseSearch == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This step does not touch id. If the root is not a ConstraintLayout, ClassCastException is
      // thrown here, after the first five lookups have succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.no_content_found;
      TextView noContentFound = ViewBindings.findChildViewById(rootView, id);
      if (noContentFound == null) {
        break missingId;
      }

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.rv_searched_records;
      DpadRecyclerView rvSearchedRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecords == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // The lookup type is the shimmer library's ShimmerFrameLayout, so the layout must use that
      // class, or a subclass of it, for this id.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root was already cast successfully when layout was set, so this cast cannot fail.
      return new ActivityViewAllVodactivity1Binding((ConstraintLayout) rootView,
          containerCloseSearch, containerSearchIcon, etSearch, iconCloseSearch, ivLogo, layout,
          noContentFound, palleteOverlayView, posterBGColorPalleteView, rvSearchedRecords,
          searchIcon, shimmerLayout, tvTitle);
    }
    // getResourceName converts the id left in id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
