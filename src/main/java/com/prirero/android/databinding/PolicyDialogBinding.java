/*
 * Binds a LinearLayout root that must contain a Toolbar and a WebView, either by inflating the
 * layout first or by wrapping an existing view. Both inflate overloads funnel into bind, which
 * checks the toolbar first and then the web view, and throws naming the first one that is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.infiniti.meetings.R;


public final class PolicyDialogBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final WebView webview;

    public final View getRoot() {
        return getRootView();
    }

    private PolicyDialogBinding(LinearLayout rootView, Toolbar toolbar, WebView webview) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webview = webview;
    }

    public final LinearLayout getRootView() {
        return this.rootView;
    }

    public static PolicyDialogBinding inflate(LayoutInflater inflater) {
        return PolicyDialogBinding.inflate(inflater, null, false);
    }

    public static PolicyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that the returned view is this layout's root; attaching
        // happens below and needs a non-null parent.
        View root = inflater.inflate(2131624230, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PolicyDialogBinding bind(View rootView) {
        // ID of the first required view that could not be found.
        int missingId = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar != null) {
            // Only reached when the toolbar exists, so a layout lacking both views reports the
            // toolbar, not the web view.
            WebView webview = (WebView) ViewBindings.findChildViewById(rootView, R.id.webview);
            if (webview != null) {
                // A root that is not a LinearLayout fails this cast with ClassCastException, and
                // only after both children were found.
                return new PolicyDialogBinding((LinearLayout) rootView, toolbar, webview);
            }
            missingId = R.id.webview;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
