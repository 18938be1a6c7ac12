/*
 * Binds the splash layout's views to typed final fields. inflate builds R.layout.activity_splash
 * and optionally adds it to a parent, then bind checks every required child by ID and returns a
 * binding or throws naming the first missing one. The root ConstraintLayout is stored twice, as
 * rootView behind getRoot and as the public background field.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.FullScreenVideoView;

public final class ActivitySplashBinding {

    public static ActivitySplashBinding bind(View view) {
        // The root is cast before any child lookup, so a root of another class fails with
        // ClassCastException even when all children are present. This object later fills both
        // rootView and background.
        ConstraintLayout background = (ConstraintLayout) view;
        // id is set before each lookup, so after an early exit it names the child that was absent,
        // for example R.id.tv_link2 when only the second link text is missing.
        int id = R.id.container_check_authorization;

        // Every child is required; the first one missing ends the lookup and is reported by name.
        missing: {
            LinearLayout containerCheckAuthorization = ViewBindings.findChildViewById(view, id);
            if (containerCheckAuthorization == null) {
                break missing;
            }
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(view, id);
            if (ivLogo == null) {
                break missing;
            }
            id = R.id.ll_tagline;
            LinearLayout llTagline = ViewBindings.findChildViewById(view, id);
            if (llTagline == null) {
                break missing;
            }
            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(view, id);
            if (tvLink == null) {
                break missing;
            }
            id = R.id.tv_link2;
            TextView tvLink2 = ViewBindings.findChildViewById(view, id);
            if (tvLink2 == null) {
                break missing;
            }
            id = R.id.tv_link3;
            TextView tvLink3 = ViewBindings.findChildViewById(view, id);
            if (tvLink3 == null) {
                break missing;
            }
            id = R.id.video_splash;
            FullScreenVideoView videoSplash = ViewBindings.findChildViewById(view, id);
            if (videoSplash == null) {
                break missing;
            }

            // background is passed twice, once as the root and once for the field of that name.
            return new ActivitySplashBinding(background, background, containerCheckAuthorization, ivLogo, llTagline, tvLink, tvLink2, tvLink3, videoSplash);
        }
        // getResourceName gives the package:type/entry form of the failing ID for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is added to viewGroup as its last child only when z is true. bind runs afterwards,
     * so a failed bind still leaves the view attached.
     */
    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    private ActivitySplashBinding(ConstraintLayout constraintLayout, ConstraintLayout background, LinearLayout containerCheckAuthorization, ImageView ivLogo, LinearLayout llTagline,
                                  TextView tvLink, TextView tvLink2, TextView tvLink3, FullScreenVideoView videoSplash) {
        this.rootView = constraintLayout;
        this.background = background;
        this.containerCheckAuthorization = containerCheckAuthorization;
        this.ivLogo = ivLogo;
        this.llTagline = llTagline;
        this.tvLink = tvLink;
        this.tvLink2 = tvLink2;
        this.tvLink3 = tvLink3;
        this.videoSplash = videoSplash;
    }

    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    private final ConstraintLayout rootView;
    public final ConstraintLayout background;
    public final LinearLayout containerCheckAuthorization;
    public final ImageView ivLogo;
    public final LinearLayout llTagline;
    public final TextView tvLink;
    public final TextView tvLink2;
    public final TextView tvLink3;
    public final FullScreenVideoView videoSplash;

}
