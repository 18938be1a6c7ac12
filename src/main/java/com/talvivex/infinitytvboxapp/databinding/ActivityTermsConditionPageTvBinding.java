/*
 * Binds the terms page layout's views, among them a WebView and two RelativeLayouts, to typed
 * final fields. inflate builds R.layout.activity_terms_condition_page_tv, optionally attaches it,
 * and passes it to bind. bind requires all eleven children and throws naming the first missing ID.
 * The root is held only as a LinearLayout in rootView, with no separate public field.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class ActivityTermsConditionPageTvBinding {

    public static ActivityTermsConditionPageTvBinding bind(View view) {
        // Lookups run in alphabetical order of ID name, and id is updated before each one. If both
        // rl_accept and webview are absent, the exception names rl_accept only.
        int id = R.id.iv_connect_vpn;

        // Every child is required; the first one missing ends the lookup and is reported by name.
        missing: {
            // Searches below view, not view itself. A match of a different class fails here with
            // ClassCastException instead of being treated as missing.
            ImageView ivConnectVpn = ViewBindings.findChildViewById(view, id);
            if (ivConnectVpn == null) {
                break missing;
            }
            id = R.id.iv_list_users;
            ImageView ivListUsers = ViewBindings.findChildViewById(view, id);
            if (ivListUsers == null) {
                break missing;
            }
            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(view, id);
            if (llTitle == null) {
                break missing;
            }
            id = R.id.rl_accept;
            RelativeLayout rlAccept = ViewBindings.findChildViewById(view, id);
            if (rlAccept == null) {
                break missing;
            }
            id = R.id.rl_cancel;
            RelativeLayout rlCancel = ViewBindings.findChildViewById(view, id);
            if (rlCancel == null) {
                break missing;
            }
            id = R.id.tv_list_users;
            TextView tvListUsers = ViewBindings.findChildViewById(view, id);
            if (tvListUsers == null) {
                break missing;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missing;
            }
            id = R.id.tv_vpn_con;
            TextView tvVpnCon = ViewBindings.findChildViewById(view, id);
            if (tvVpnCon == null) {
                break missing;
            }
            id = R.id.tv_warning;
            TextView tvWarning = ViewBindings.findChildViewById(view, id);
            if (tvWarning == null) {
                break missing;
            }
            id = R.id.view_height;
            View viewHeight = ViewBindings.findChildViewById(view, id);
            if (viewHeight == null) {
                break missing;
            }
            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(view, id);
            if (webview == null) {
                break missing;
            }

            // The root is cast to LinearLayout only here, after all eleven children were found. A
            // root of another class therefore passes every lookup and then fails with
            // ClassCastException.
            return new ActivityTermsConditionPageTvBinding((LinearLayout) view, ivConnectVpn, ivListUsers, llTitle, rlAccept, rlCancel, tvListUsers, tvTitle, tvVpnCon, tvWarning,
                    viewHeight, webview);
        }
        // Reached only by break missing; the resource name comes from the ID left in id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes produce no LayoutParams until it
     * is added to one.
     */
    public static ActivityTermsConditionPageTvBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches by itself. When z is true the view is appended to viewGroup before
     * bind, and bind's result or exception is passed straight back to the caller.
     */
    public static ActivityTermsConditionPageTvBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_terms_condition_page_tv, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    private ActivityTermsConditionPageTvBinding(LinearLayout linearLayout, ImageView ivConnectVpn, ImageView ivListUsers, LinearLayout llTitle, RelativeLayout rlAccept, RelativeLayout rlCancel,
                                                TextView tvListUsers, TextView tvTitle, TextView tvVpnCon, TextView tvWarning, View viewHeight, WebView webView) {
        this.rootView = linearLayout;
        this.ivConnectVpn = ivConnectVpn;
        this.ivListUsers = ivListUsers;
        this.llTitle = llTitle;
        this.rlAccept = rlAccept;
        this.rlCancel = rlCancel;
        this.tvListUsers = tvListUsers;
        this.tvTitle = tvTitle;
        this.tvVpnCon = tvVpnCon;
        this.tvWarning = tvWarning;
        this.viewHeight = viewHeight;
        this.webview = webView;
    }

    /**
     * Returns the same LinearLayout as getRootView, typed as View.
     */
    public View getRoot() {
        return getRootView();
    }

    /**
     * Keeps the LinearLayout type for callers that need its methods on the root.
     */
    public LinearLayout getRootView() {
        return rootView;
    }

    private final LinearLayout rootView;
    public final ImageView ivConnectVpn;
    public final ImageView ivListUsers;
    public final LinearLayout llTitle;
    public final RelativeLayout rlAccept;
    public final RelativeLayout rlCancel;
    public final TextView tvListUsers;
    public final TextView tvTitle;
    public final TextView tvVpnCon;
    public final TextView tvWarning;
    public final View viewHeight;
    public final WebView webview;
}
