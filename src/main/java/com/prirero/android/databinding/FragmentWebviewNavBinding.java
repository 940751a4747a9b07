/*
 * Binds the web view navigation layout, whose only looked-up child is a FrameLayout that serves as
 * a container for a web view. inflate creates the view from R.layout.fragment_webview_nav and
 * passes it to bind. bind either returns a binding that holds the root and the container, or
 * throws when the container id is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentWebviewNavBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout webViewContainer;

    private FragmentWebviewNavBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.webViewContainer = webViewContainer;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attachment happens through addView, so
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_webview_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewNavBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break always leaves id at R.id.web_view_container.
        missingId: {
            id = R.id.web_view_container;
            FrameLayout webViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (webViewContainer == null) {
                break missingId;
            }

            // Root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new FragmentWebviewNavBinding((ConstraintLayout) rootView, webViewContainer);
        }
        // The exception is a NullPointerException that carries the resource name of the missing
        // view, not an IllegalStateException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
