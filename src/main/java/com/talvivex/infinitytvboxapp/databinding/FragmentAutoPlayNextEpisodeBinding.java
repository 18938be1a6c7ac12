/*
 * Binds R.layout.fragment_auto_play_next_episode to a ConstraintLayout root and twenty-six
 * required views below it. The fields come in parallel sets: each suffix from 10s to 60s names a
 * LinearLayout container, an ImageView and a TextView; enabled and disabled each have a container,
 * a RadioButton and a TextView; and there is one duration container and one back ImageView. Both
 * inflate overloads end in bind, which looks up all twenty-six ids in one fixed order and throws
 * on the first miss, so every instance has every field set.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_auto_play_next_episode.
 * Every field is a required view found below the root.
 */
public final class FragmentAutoPlayNextEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container10s;

  @NonNull
  public final LinearLayout container20s;

  @NonNull
  public final LinearLayout container30s;

  @NonNull
  public final LinearLayout container40s;

  @NonNull
  public final LinearLayout container50s;

  @NonNull
  public final LinearLayout container60s;

  @NonNull
  public final LinearLayout containerDisabled;

  @NonNull
  public final LinearLayout containerDuration;

  @NonNull
  public final LinearLayout containerEnabled;

  @NonNull
  public final ImageView iv10s;

  @NonNull
  public final ImageView iv20s;

  @NonNull
  public final ImageView iv30s;

  @NonNull
  public final ImageView iv40s;

  @NonNull
  public final ImageView iv50s;

  @NonNull
  public final ImageView iv60s;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbDisabled;

  @NonNull
  public final RadioButton rbEnabled;

  @NonNull
  public final TextView tv10s;

  @NonNull
  public final TextView tv20s;

  @NonNull
  public final TextView tv30s;

  @NonNull
  public final TextView tv40s;

  @NonNull
  public final TextView tv50s;

  @NonNull
  public final TextView tv60s;

  @NonNull
  public final TextView tvDisabled;

  @NonNull
  public final TextView tvEnabled;

  /**
   * Takes twenty-seven positional arguments, the root followed by the fields in declaration order;
   * because many share a type, bind must pass them in exactly this order.
   */
  private FragmentAutoPlayNextEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container10s, @NonNull LinearLayout container20s,
      @NonNull LinearLayout container30s, @NonNull LinearLayout container40s,
      @NonNull LinearLayout container50s, @NonNull LinearLayout container60s,
      @NonNull LinearLayout containerDisabled, @NonNull LinearLayout containerDuration,
      @NonNull LinearLayout containerEnabled, @NonNull ImageView iv10s, @NonNull ImageView iv20s,
      @NonNull ImageView iv30s, @NonNull ImageView iv40s, @NonNull ImageView iv50s,
      @NonNull ImageView iv60s, @NonNull ImageView ivBack, @NonNull RadioButton rbDisabled,
      @NonNull RadioButton rbEnabled, @NonNull TextView tv10s, @NonNull TextView tv20s,
      @NonNull TextView tv30s, @NonNull TextView tv40s, @NonNull TextView tv50s,
      @NonNull TextView tv60s, @NonNull TextView tvDisabled, @NonNull TextView tvEnabled) {
    this.rootView = rootView;
    this.container10s = container10s;
    this.container20s = container20s;
    this.container30s = container30s;
    this.container40s = container40s;
    this.container50s = container50s;
    this.container60s = container60s;
    this.containerDisabled = containerDisabled;
    this.containerDuration = containerDuration;
    this.containerEnabled = containerEnabled;
    this.iv10s = iv10s;
    this.iv20s = iv20s;
    this.iv30s = iv30s;
    this.iv40s = iv40s;
    this.iv50s = iv50s;
    this.iv60s = iv60s;
    this.ivBack = ivBack;
    this.rbDisabled = rbDisabled;
    this.rbEnabled = rbEnabled;
    this.tv10s = tv10s;
    this.tv20s = tv20s;
    this.tv30s = tv30s;
    this.tv40s = tv40s;
    this.tv50s = tv50s;
    this.tv60s = tv60s;
    this.tvDisabled = tvDisabled;
    this.tvEnabled = tvEnabled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPlayNextEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPlayNextEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_auto_play_next_episode, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPlayNextEpisodeBinding bind(@NonNull View rootView) {
    // Holds the id being checked; after a break it names the view that was not found.
    int id;
    missingId: {
      // Containers are looked up first, then ImageViews, RadioButtons and TextViews, each group in
      // suffix order; this order decides which id a failure reports.
      id = R.id.container_10s;
      LinearLayout container10s = ViewBindings.findChildViewById(rootView, id);
      if (container10s == null) {
        break missingId;
      }

      id = R.id.container_20s;
      LinearLayout container20s = ViewBindings.findChildViewById(rootView, id);
      if (container20s == null) {
        break missingId;
      }

      id = R.id.container_30s;
      LinearLayout container30s = ViewBindings.findChildViewById(rootView, id);
      if (container30s == null) {
        break missingId;
      }

      id = R.id.container_40s;
      LinearLayout container40s = ViewBindings.findChildViewById(rootView, id);
      if (container40s == null) {
        break missingId;
      }

      id = R.id.container_50s;
      LinearLayout container50s = ViewBindings.findChildViewById(rootView, id);
      if (container50s == null) {
        break missingId;
      }

      id = R.id.container_60s;
      LinearLayout container60s = ViewBindings.findChildViewById(rootView, id);
      if (container60s == null) {
        break missingId;
      }

      id = R.id.container_disabled;
      LinearLayout containerDisabled = ViewBindings.findChildViewById(rootView, id);
      if (containerDisabled == null) {
        break missingId;
      }

      id = R.id.container_duration;
      LinearLayout containerDuration = ViewBindings.findChildViewById(rootView, id);
      if (containerDuration == null) {
        break missingId;
      }

      id = R.id.container_enabled;
      LinearLayout containerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (containerEnabled == null) {
        break missingId;
      }

      // ImageView lookups start here, so reaching this step means all nine containers were found.
      id = R.id.iv_10s;
      ImageView iv10s = ViewBindings.findChildViewById(rootView, id);
      if (iv10s == null) {
        break missingId;
      }

      id = R.id.iv_20s;
      ImageView iv20s = ViewBindings.findChildViewById(rootView, id);
      if (iv20s == null) {
        break missingId;
      }

      id = R.id.iv_30s;
      ImageView iv30s = ViewBindings.findChildViewById(rootView, id);
      if (iv30s == null) {
        break missingId;
      }

      id = R.id.iv_40s;
      ImageView iv40s = ViewBindings.findChildViewById(rootView, id);
      if (iv40s == null) {
        break missingId;
      }

      id = R.id.iv_50s;
      ImageView iv50s = ViewBindings.findChildViewById(rootView, id);
      if (iv50s == null) {
        break missingId;
      }

      id = R.id.iv_60s;
      ImageView iv60s = ViewBindings.findChildViewById(rootView, id);
      if (iv60s == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The radio buttons are checked after all seven ImageViews, iv_back included.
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

      // TextViews are checked last, so a layout missing both a container and a TextView reports
      // the container.
      id = R.id.tv_10s;
      TextView tv10s = ViewBindings.findChildViewById(rootView, id);
      if (tv10s == null) {
        break missingId;
      }

      id = R.id.tv_20s;
      TextView tv20s = ViewBindings.findChildViewById(rootView, id);
      if (tv20s == null) {
        break missingId;
      }

      id = R.id.tv_30s;
      TextView tv30s = ViewBindings.findChildViewById(rootView, id);
      if (tv30s == null) {
        break missingId;
      }

      id = R.id.tv_40s;
      TextView tv40s = ViewBindings.findChildViewById(rootView, id);
      if (tv40s == null) {
        break missingId;
      }

      id = R.id.tv_50s;
      TextView tv50s = ViewBindings.findChildViewById(rootView, id);
      if (tv50s == null) {
        break missingId;
      }

      id = R.id.tv_60s;
      TextView tv60s = ViewBindings.findChildViewById(rootView, id);
      if (tv60s == null) {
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

      // Reached after twenty-six successful lookups; the root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAutoPlayNextEpisodeBinding((ConstraintLayout) rootView, container10s,
          container20s, container30s, container40s, container50s, container60s,
          containerDisabled, containerDuration, containerEnabled, iv10s, iv20s, iv30s, iv40s,
          iv50s, iv60s, ivBack, rbDisabled, rbEnabled, tv10s, tv20s, tv30s, tv40s, tv50s, tv60s,
          tvDisabled, tvEnabled);
    }
    // Example: if tv_40s is the only absent view, twenty-one lookups pass, id holds R.id.tv_40s
    // and the message ends with id/tv_40s.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
