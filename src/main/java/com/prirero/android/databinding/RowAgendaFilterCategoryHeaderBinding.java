/*
 * Binds a RelativeLayout that serves as both the root and the header layout, and holds one title
 * TextView. R here is imported from a different package than the app R used by the other bindings,
 * so R.id.title refers to that class. bind needs only one lookup and throws if the title is
 * absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.datadog.android.R;


public final class RowAgendaFilterCategoryHeaderBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout headerLayout;

    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private RowAgendaFilterCategoryHeaderBinding(RelativeLayout rootView, RelativeLayout headerLayout,
            TextView title) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.title = title;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    public static RowAgendaFilterCategoryHeaderBinding inflate(LayoutInflater inflater) {
        return RowAgendaFilterCategoryHeaderBinding.inflate(inflater, null, false);
    }

    public static RowAgendaFilterCategoryHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the header root as the returned view, which bind then casts; attaching
        // requires a non-null parent.
        View root = inflater.inflate(2131624354, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowAgendaFilterCategoryHeaderBinding bind(View rootView) {
        // The root view itself is the header layout.
        RelativeLayout headerLayout = (RelativeLayout) rootView;
        // The root cast above runs before this lookup, so a root that is not a RelativeLayout
        // fails with ClassCastException before the title is checked; findChildViewById never
        // matches the root itself, which is why the header is taken from rootView directly.
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The same object is passed twice, so getRootView() and headerLayout always refer to one
        // view.
        return new RowAgendaFilterCategoryHeaderBinding(headerLayout, headerLayout, title);
    }
}
