/*
 * Binds a layout with a LinearLayout root containing a RecyclerView and a title text view. inflate
 * creates the view tree and passes its root to bind. bind looks up the recycler first and the
 * title second, throwing with the name of the first missing one, so a returned binding always has
 * both. The binding only holds references and sets nothing on the RecyclerView.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.infiniti.meetings.R;


/**
 * View binding for the select list block layout.
 */
public final class BlockSelectListBinding {
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Looked up before the title, so when both are missing the error names this view.
     */
    @NonNull
    public final RecyclerView selectableBlockListRecyclerView;
    
    @NonNull
    public final TextView selectableBlockListTitle;
    
    /**
     * Delegates to getRootView, so both accessors return the same LinearLayout.
     */
    @NonNull 
    public final View getRoot() {
        return this.getRootView();
    }
    
    private BlockSelectListBinding(@NonNull final LinearLayout rootView,
            @NonNull final RecyclerView selectableBlockListRecyclerView,
            @NonNull final TextView selectableBlockListTitle) {
        this.rootView = rootView;
        this.selectableBlockListRecyclerView = selectableBlockListRecyclerView;
        this.selectableBlockListTitle = selectableBlockListTitle;
    }
    
    @NonNull 
    public final LinearLayout getRootView() {
        return this.rootView;
    }
    
    @NonNull 
    public static BlockSelectListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull 
    public static BlockSelectListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with parent but not attached, so layout params come from parent; addView runs
        // only when attachToParent is true, which then needs a non-null parent.
        final View root = inflater.inflate(2131623996, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull 
    public static BlockSelectListBinding bind(@NonNull final View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            RecyclerView selectableBlockListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.selectableBlockListRecyclerView);
            if (selectableBlockListRecyclerView == null) {
                id = R.id.selectableBlockListRecyclerView;
                break missingId;
            }
            TextView selectableBlockListTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.selectableBlockListTitle);
            if (selectableBlockListTitle == null) {
                id = R.id.selectableBlockListTitle;
                break missingId;
            }
            // The root is cast to LinearLayout only after both lookups succeed; a different root
            // type fails here with a ClassCastException.
            return new BlockSelectListBinding((LinearLayout) rootView, selectableBlockListRecyclerView, selectableBlockListTitle);
        }
        // Reached only through a break; id is the missing child's id, and getResourceName turns it
        // into the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
