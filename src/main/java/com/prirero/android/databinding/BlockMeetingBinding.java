/*
 * Binds an inflated meeting card layout whose root is an ElevatedCardView, holding direct
 * references to its barrier, inner constraint layout, four text views, right-side linear layout
 * and status image. inflate builds the view tree and hands its root to bind, and bind can also be
 * used on a tree inflated elsewhere. bind looks up the children in a fixed order and returns a
 * binding only when all are present; otherwise it throws naming the first missing id. The root is
 * exposed twice, through getRootView and getRoot and as the public rootCardView field, and both
 * refer to the same object.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.BarrierView;
import androidx.constraintlayout.widget.ConstraintLayout;
import views.ElevatedCardView;

/**
 * View binding for the meeting block layout.
 */
public final class BlockMeetingBinding {
    /**
     * Same instance as rootCardView; bind sets both from its single cast of the root.
     */
    @NonNull
    private final ElevatedCardView rootView;
    
    @NonNull
    public final BarrierView barrier1;
    
    @NonNull
    public final ConstraintLayout blockMeetingLayout;
    
    @NonNull
    public final TextView dateTextView;
    
    @NonNull
    public final TextView locationTextView;
    
    @NonNull
    public final LinearLayout rightLinearLayout;
    
    /**
     * Not found by an id lookup: bind fills it with the root view itself, so callers reach the
     * card without calling getRootView.
     */
    @NonNull
    public final ElevatedCardView rootCardView;
    
    @NonNull
    public final ImageView statusImageView;
    
    @NonNull
    public final TextView timeTextView;
    
    @NonNull
    public final TextView titleTextView;
    
    /**
     * Delegates to getRootView, so both accessors return the same card.
     */
    @NonNull 
    public final View getRoot() {
        return this.getRootView();
    }
    
    private BlockMeetingBinding(@NonNull final ElevatedCardView rootView,
            @NonNull final BarrierView barrier1, @NonNull final ConstraintLayout blockMeetingLayout,
            @NonNull final TextView dateTextView, @NonNull final TextView locationTextView,
            @NonNull final LinearLayout rightLinearLayout, @NonNull final ElevatedCardView rootCardView,
            @NonNull final ImageView statusImageView, @NonNull final TextView timeTextView,
            @NonNull final TextView titleTextView) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.blockMeetingLayout = blockMeetingLayout;
        this.dateTextView = dateTextView;
        this.locationTextView = locationTextView;
        this.rightLinearLayout = rightLinearLayout;
        this.rootCardView = rootCardView;
        this.statusImageView = statusImageView;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
    }
    
    @NonNull 
    public final ElevatedCardView getRootView() {
        return this.rootView;
    }
    
    @NonNull 
    public static BlockMeetingBinding inflate(@NonNull final LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the card gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }
    
    @NonNull 
    public static BlockMeetingBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from parent without
        // adding it; addView follows only when attachToParent is true, which then needs a non-null
        // parent.
        final View root = inflater.inflate(2131623994, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull 
    public static BlockMeetingBinding bind(@NonNull final View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            BarrierView barrier1 = (BarrierView) ViewBindings.findChildViewById(rootView, R.id.barrier_1);
            if (barrier1 == null) {
                id = R.id.barrier_1;
                break missingId;
            }
            ConstraintLayout blockMeetingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.blockMeetingLayout);
            if (blockMeetingLayout == null) {
                id = R.id.blockMeetingLayout;
                break missingId;
            }
            TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateTextView);
            if (dateTextView == null) {
                id = R.id.dateTextView;
                break missingId;
            }
            TextView locationTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.locationTextView);
            if (locationTextView == null) {
                id = R.id.locationTextView;
                break missingId;
            }
            LinearLayout rightLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rightLinearLayout);
            if (rightLinearLayout == null) {
                id = R.id.rightLinearLayout;
                break missingId;
            }
            // The root is cast here rather than looked up by id; this runs only after the first
            // five children were found, so a root that is not an ElevatedCardView is reported with
            // a ClassCastException only in that case.
            ElevatedCardView rootCardView = (ElevatedCardView) rootView;
            ImageView statusImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusImageView);
            if (statusImageView == null) {
                id = R.id.statusImageView;
                break missingId;
            }
            TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeTextView);
            if (timeTextView == null) {
                id = R.id.timeTextView;
                break missingId;
            }
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);
            if (titleTextView == null) {
                id = R.id.titleTextView;
                break missingId;
            }
            // rootCardView is passed twice, filling both the private root and the public
            // rootCardView field with the same view.
            return new BlockMeetingBinding(rootCardView, barrier1, blockMeetingLayout, dateTextView, locationTextView, rightLinearLayout, rootCardView, statusImageView, timeTextView, titleTextView);
        }
        // id is always assigned before any break; for example, if only timeTextView is missing,
        // the lookups stop there, titleTextView is never checked, and the message names
        // timeTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
