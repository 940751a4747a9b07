/*
 * Binds an inflated layout with a ConstraintLayout root and six required children: a Toolbar, an
 * ImageView, two LinearLayouts and two TextViews. inflate produces the view and hands it to bind.
 * bind resolves each child by id in field order and builds the instance only when all six exist;
 * otherwise it throws, naming the first absent id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding whose root is a ConstraintLayout; title comes from the com.datadog.android R class, so
 * it matches whatever view in this layout carries that shared id value.
 */
public final class FragmentAccountsBinding {
    /**
     * Returned as ConstraintLayout by getRootLayout and as View by getRoot.
     */
    private final ConstraintLayout rootView;
    public final Toolbar accountToolbar;
    public final ImageView appIcon;
    public final LinearLayout content;
    public final LinearLayout eventContent;
    public final TextView installedTitle;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private FragmentAccountsBinding(ConstraintLayout rootView, Toolbar accountToolbar, ImageView appIcon, LinearLayout content, LinearLayout eventContent, TextView installedTitle, TextView title) {
        this.rootView = rootView;
        this.accountToolbar = accountToolbar;
        this.appIcon = appIcon;
        this.content = content;
        this.eventContent = eventContent;
        this.installedTitle = installedTitle;
        this.title = title;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static FragmentAccountsBinding inflate(LayoutInflater layoutInflater) {
        // Convenience overload: no parent, no attachment.
        return FragmentAccountsBinding.inflate(layoutInflater, null, false);
    }

    public static FragmentAccountsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflater never attaches. The manual addView below
        // handles attachment, after which bind still receives the same view.
        View view = layoutInflater.inflate(2131624076, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentAccountsBinding.bind(view);
    }

    /**
     * Five ids come from the app's R class and the sixth from another; whichever lookup fails, its
     * id ends up in missingId. For example, if every child except installed_title is found, title
     * is never looked up and missingId is R.id.installed_title.
     */
    public static FragmentAccountsBinding bind(View view) {
        // Holds the id of the first required child that is missing
        int missingId = R.id.account_toolbar;
        // The cast targets the appcompat Toolbar, so a framework android.widget.Toolbar under this
        // id would fail with ClassCastException.
        Toolbar accountToolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.account_toolbar);
        if (accountToolbar != null) {
            ImageView appIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.app_icon);
            if (appIcon != null) {
                LinearLayout content = (LinearLayout)ViewBindings.findChildViewById(view, R.id.content);
                if (content != null) {
                    LinearLayout eventContent = (LinearLayout)ViewBindings.findChildViewById(view, R.id.event_content);
                    if (eventContent != null) {
                        TextView installedTitle = (TextView)ViewBindings.findChildViewById(view, R.id.installed_title);
                        if (installedTitle != null) {
                            TextView title = (TextView)ViewBindings.findChildViewById(view, com.datadog.android.R.id.title);
                            if (title != null) {
                                // The root cast requires the layout's top view to be a
                                // ConstraintLayout.
                                return new FragmentAccountsBinding((ConstraintLayout)view, accountToolbar, appIcon, content, eventContent, installedTitle, title);
                            }
                            missingId = com.datadog.android.R.id.title;
                        } else {
                            missingId = R.id.installed_title;
                        }
                    } else {
                        missingId = R.id.event_content;
                    }
                } else {
                    missingId = R.id.content;
                }
            } else {
                missingId = R.id.app_icon;
            }
        }
        // Formats the first missing id as its resource name; the NullPointerException carries that
        // name after the fixed prefix.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
