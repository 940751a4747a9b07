/*
 * Binds the in-app notification layout: a LinearLayout root that doubles as the bottom sheet, a
 * RelativeLayout container, an ImageView, and title and subtitle TextViews. inflate builds the
 * tree from R.layout.in_app_notification_layout and passes it to bind. bind casts the root first,
 * then looks up four children by id. It builds the binding only when all of them are found, and
 * otherwise throws an exception that names the first missing one.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class InAppNotificationLayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout inAppNotificationBottomSheet;

    @NonNull
    public final RelativeLayout inAppNotificationContainer;

    @NonNull
    public final ImageView inAppNotificationImage;

    @NonNull
    public final TextView inAppNotificationSubtitle;

    @NonNull
    public final TextView inAppNotificationTitle;

    private InAppNotificationLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout inAppNotificationBottomSheet,
            @NonNull RelativeLayout inAppNotificationContainer,
            @NonNull ImageView inAppNotificationImage,
            @NonNull TextView inAppNotificationSubtitle,
            @NonNull TextView inAppNotificationTitle) {
        this.rootView = rootView;
        this.inAppNotificationBottomSheet = inAppNotificationBottomSheet;
        this.inAppNotificationContainer = inAppNotificationContainer;
        this.inAppNotificationImage = inAppNotificationImage;
        this.inAppNotificationSubtitle = inAppNotificationSubtitle;
        this.inAppNotificationTitle = inAppNotificationTitle;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static InAppNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InAppNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to supply layout params. When attachToParent is true, addView
        // does the attaching and the parent must not be null.
        View root = inflater.inflate(R.layout.in_app_notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InAppNotificationLayoutBinding bind(@NonNull View rootView) {
        // The bottom sheet is the root itself, cast before any lookup. A root that is not a
        // LinearLayout therefore throws ClassCastException before any child is searched for.
        LinearLayout inAppNotificationBottomSheet = (LinearLayout) rootView;

        int id;
        // The lookups run in the order container, image, subtitle, title. For example, if image
        // and title are both missing, id is left at R.id.inAppNotificationImage and only the image
        // is reported.
        missingId: {
            id = R.id.inAppNotificationContainer;
            RelativeLayout inAppNotificationContainer =
                    (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (inAppNotificationContainer == null) {
                break missingId;
            }
            id = R.id.inAppNotificationImage;
            // The view found under this id must be an ImageView, or the cast throws
            // ClassCastException instead of taking the missing-id path.
            ImageView inAppNotificationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (inAppNotificationImage == null) {
                break missingId;
            }
            id = R.id.inAppNotificationSubtitle;
            TextView inAppNotificationSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inAppNotificationSubtitle == null) {
                break missingId;
            }
            id = R.id.inAppNotificationTitle;
            TextView inAppNotificationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inAppNotificationTitle == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as inAppNotificationBottomSheet,
            // so both refer to one object.
            return new InAppNotificationLayoutBinding((LinearLayout) rootView,
                    inAppNotificationBottomSheet, inAppNotificationContainer,
                    inAppNotificationImage, inAppNotificationSubtitle, inAppNotificationTitle);
        }
        // id holds the id whose lookup returned null. Its resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
