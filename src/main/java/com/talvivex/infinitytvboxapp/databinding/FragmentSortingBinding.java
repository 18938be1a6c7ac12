/*
 * Holds typed references to the sorting layout: a ConstraintLayout root, the ivBack ImageView,
 * three TextViews with btn ids for live, movies and series, and a subtitle TextView for each.
 * inflate builds the tree from R.layout.fragment_sorting and passes it to bind, which resolves all
 * seven views in alphabetical id order and throws NullPointerException naming the first one
 * missing; bind can also wrap an existing tree.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_sorting.
 * Every field is a required view found below the root.
 */
public final class FragmentSortingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView despite the btn prefix; a Button, being a TextView subclass, would pass the
   * cast in bind, while any other view class with this id throws ClassCastException.
   */
  @NonNull
  public final TextView btnLive;

  @NonNull
  public final TextView btnMovies;

  @NonNull
  public final TextView btnSeries;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLiveSubtitle;

  @NonNull
  public final TextView tvMoviesSubtitle;

  @NonNull
  public final TextView tvSeriesSubtitle;

  /**
   * Six of the seven arguments are TextViews, so a reordering mistake compiles silently; keep the
   * order matching the fields.
   */
  private FragmentSortingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLive,
      @NonNull TextView btnMovies, @NonNull TextView btnSeries, @NonNull ImageView ivBack,
      @NonNull TextView tvLiveSubtitle, @NonNull TextView tvMoviesSubtitle,
      @NonNull TextView tvSeriesSubtitle) {
    this.rootView = rootView;
    this.btnLive = btnLive;
    this.btnMovies = btnMovies;
    this.btnSeries = btnSeries;
    this.ivBack = ivBack;
    this.tvLiveSubtitle = tvLiveSubtitle;
    this.tvMoviesSubtitle = tvMoviesSubtitle;
    this.tvSeriesSubtitle = tvSeriesSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id naming that view.
    missingId: {
      id = R.id.btn_live;
      TextView btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btn_movies;
      TextView btnMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnMovies == null) {
        break missingId;
      }

      id = R.id.btn_series;
      TextView btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_live_subtitle;
      TextView tvLiveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_movies_subtitle;
      TextView tvMoviesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoviesSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_series_subtitle;
      TextView tvSeriesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesSubtitle == null) {
        break missingId;
      }

      return new FragmentSortingBinding((ConstraintLayout) rootView, btnLive, btnMovies,
          btnSeries, ivBack, tvLiveSubtitle, tvMoviesSubtitle, tvSeriesSubtitle);
    }
    // Example: when only tv_series_subtitle is absent, six lookups pass, the seventh breaks with
    // id equal to R.id.tv_series_subtitle, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
