/*
 * Binds a layout with a RelativeLayout root that holds a divider view, an icon image and a text
 * label. Both inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * three children by id in divider, icon, text order and either returns a binding holding all of
 * them or throws naming the first one that is absent. The fields are final and set once in the
 * private constructor.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


/**
 * View binding for the select block layout.
 */
public final class BlockSelectBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * Typed only as View, so bind applies no cast to the lookup result and accepts any view class
     * under this id.
     */
    @NonNull
    public final View selectBlockDivider;
    
    @NonNull
    public final ImageView selectBlockIcon;
    
    @NonNull
    public final TextView selectBlockText;
    
    /**
     * Delegates to getRootView, so both accessors return the same RelativeLayout.
     */
    @NonNull 
    public final View getRoot() {
        return this.getRootView();
    }
    
    private BlockSelectBinding(@NonNull final RelativeLayout rootView,
            @NonNull final View selectBlockDivider, @NonNull final ImageView selectBlockIcon,
            @NonNull final TextView selectBlockText) {
        this.rootView = rootView;
        this.selectBlockDivider = selectBlockDivider;
        this.selectBlockIcon = selectBlockIcon;
        this.selectBlockText = selectBlockText;
    }
    
    @NonNull 
    public final RelativeLayout getRootView() {
        return this.rootView;
    }
    
    @NonNull 
    public static BlockSelectBinding inflate(@NonNull final LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the root carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }
    
    @NonNull 
    public static BlockSelectBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with parent but not attached, so layout params come from parent; addView runs
        // only when attachToParent is true, which then needs a non-null parent.
        final View root = inflater.inflate(2131623995, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull 
    public static BlockSelectBinding bind(@NonNull final View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            View selectBlockDivider = ViewBindings.findChildViewById(rootView, R.id.selectBlockDivider);
            if (selectBlockDivider == null) {
                id = R.id.selectBlockDivider;
                break missingId;
            }
            ImageView selectBlockIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.selectBlockIcon);
            if (selectBlockIcon == null) {
                id = R.id.selectBlockIcon;
                break missingId;
            }
            TextView selectBlockText = (TextView) ViewBindings.findChildViewById(rootView, R.id.selectBlockText);
            if (selectBlockText == null) {
                id = R.id.selectBlockText;
                break missingId;
            }
            // The root is cast to RelativeLayout only after all three children were found; any
            // other root type fails here with a ClassCastException.
            return new BlockSelectBinding((RelativeLayout)rootView, selectBlockDivider, selectBlockIcon, selectBlockText);
        }
        // For example, a root with the divider and icon but no text view ends here with id set to
        // selectBlockText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
