/*
 * Holds the NavFragment, as this$0, for the listeners of its navigation-bar menu items.
 */
package com.prirero.android.fragments;

public final class NavFragment$2 {
    public final NavFragment this$0;

    public NavFragment$2(NavFragment fragment) {
        this$0 = fragment;
    }
}
