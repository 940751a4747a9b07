/*
 * Binds message rows to views. createHolder looks up the row's views once into an
 * AppLaunchViewHolder. bind fills the body, time, unread orb and label from a MessageRowInfo, and
 * may hide the sender image. applyTheme recolours the label. bind and applyTheme cast their
 * arguments to the message-specific types and call the parent version first, so they need holders
 * made by createHolder and MessageRowInfo rows. loadImage puts the sender image into an ImageView,
 * falling back to a placeholder image or to a background drawable keyed by the sender name.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.EventHolder;
import app.ImageLoader;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

public final class AppLaunchViewScope extends RowInflater {

    /**
     * Holds the message-specific views. Each one is null when the layout lacks the matching id,
     * and every use below checks for null first.
     */
    public static final class AppLaunchViewHolder extends RowInflater.RowHolder {
        TextView labelView;
        TextView bodyView = null;
        TextView timeView = null;
        ImageView orbImageView = null;

        public AppLaunchViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final void loadImage(String imageUrl, final ImageView imageView, BaseRowInfo baseRowInfo, String placeholderPath) {
        String placeholderUrl;
        // A cast of null succeeds, so messageRowInfo may be null and is checked before each use.
        final MessageRowInfo messageRowInfo = (MessageRowInfo) baseRowInfo;
        if (imageView != null) {
            // With neither a URL nor a placeholder path, the image is cleared and the view's
            // visibility is left unchanged.
            if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(placeholderPath)) {
                imageView.setImageBitmap(null);
                return;
            }
            // 0 is View.VISIBLE, so the view is shown before any of the branches below decide its
            // content.
            imageView.setVisibility(0);
            // A view tagged with no_placeholder gets no image at all, even when a real URL is
            // given.
            if (imageView.getTag(com.infiniti.meetings.R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null);
                return;
            }
            // Without a placeholder path, the shared no-photo icon is used as the placeholder.
            if (TextUtils.isEmpty(placeholderPath)) {
                placeholderUrl = ImageLoader.resolveUrl("icon.nophoto/file.png", EventHolder.getInstance(), false);
            } else {
                placeholderUrl = ImageLoader.resolveUrl(placeholderPath, EventHolder.getInstance(), false);
            }
            // With initials enabled, the loader below gets no placeholder URL, and a failed load
            // sets the sender-keyed background instead.
            final boolean textAvatarEnabled = AppComponents.getApi().shouldShowInitials();
            // Without a real photo, the sender avatar is drawn as the background instead.
            if (imageUrl == null || (imageUrl.contains("icon.nophoto/file.png") && textAvatarEnabled)) {
                // A null URL always ends here, whether or not initials are enabled; with null row
                // info nothing is set at all.
                if (imageView != null && messageRowInfo != null) {
                    imageView.setBackground(PlaceholderDrawables.factory.create(PlaceholderKeys.forId(messageRowInfo.senderName)));
                    return;
                }
                return;
            }
            // The load is reported through the listener; only a failure with initials enabled sets
            // the sender background.
            ImageLoader.load(imageUrl, imageView, new ImageLoader.LoadingListener() {
                @Override // app.ImageLoader.LoadingListener
                public final void onLoadingFailed(Exception exc) {
                    // The parent listener's failure handling runs before the background is
                    // applied.
                    super.onLoadingFailed(exc);
                    if (textAvatarEnabled) {
                        ImageView imageView2 = imageView;
                        if (imageView2 != null && messageRowInfo != null) {
                            imageView2.setBackground(PlaceholderDrawables.factory.create(PlaceholderKeys.forId(messageRowInfo.senderName)));
                        }
                    }
                }
            }, null, textAvatarEnabled ? null : placeholderUrl, false, true, false, null, null, false);
        }
    }

    @Override
    public final void applyTheme(RowInflater.RowHolder rowViewHolder, BaseRowInfo baseRowInfo) {
        AppLaunchViewHolder appLaunchViewHolder = (AppLaunchViewHolder) rowViewHolder;
        MessageRowInfo messageRowInfo = (MessageRowInfo) baseRowInfo;
        super.applyTheme(appLaunchViewHolder, messageRowInfo);
        // The label background must be a GradientDrawable, because its fill is recoloured with the
        // row's labelColor.
        if (appLaunchViewHolder.labelView != null) {
            ((GradientDrawable) appLaunchViewHolder.labelView.getBackground()).setColor(ColorStateList.valueOf(messageRowInfo.labelColor));
            appLaunchViewHolder.labelView.setTextColor(ColorStateList.valueOf(messageRowInfo.labelTextColor));
        }
    }

    @Override
    public final void bind(RowInflater.RowHolder rowViewHolder, BaseRowInfo baseRowInfo) {
        AppLaunchViewHolder appLaunchViewHolder = (AppLaunchViewHolder) rowViewHolder;
        MessageRowInfo messageRowInfo = (MessageRowInfo) baseRowInfo;
        super.bind(appLaunchViewHolder, messageRowInfo);
        String body = messageRowInfo.body;
        // For body, time and label, an empty value makes the view INVISIBLE (4), so it keeps its
        // space in the row rather than collapsing.
        if (appLaunchViewHolder.bodyView != null) {
            if (!TextUtils.isEmpty(body)) {
                appLaunchViewHolder.bodyView.setText(body);
                appLaunchViewHolder.bodyView.setVisibility(0);
            } else {
                appLaunchViewHolder.bodyView.setVisibility(4);
            }
        }
        String time = messageRowInfo.time;
        if (appLaunchViewHolder.timeView != null) {
            if (!TextUtils.isEmpty(time)) {
                appLaunchViewHolder.timeView.setText(time);
                appLaunchViewHolder.timeView.setVisibility(0);
            } else {
                appLaunchViewHolder.timeView.setVisibility(4);
            }
        }
        if (appLaunchViewHolder.orbImageView != null) {
            // Any status other than exactly "read", null included, shows the orb; 8 is GONE, so
            // read rows give up the orb's space.
            if (!"read".equals(messageRowInfo.status)) {
                appLaunchViewHolder.orbImageView.setVisibility(0);
                // The orb drawable is created only when the view has none, so later binds of the
                // same view reuse it.
                if (appLaunchViewHolder.orbImageView.getDrawable() == null) {
                    appLaunchViewHolder.orbImageView.setImageDrawable(new UnreadOrbDrawable());
                }
            } else {
                appLaunchViewHolder.orbImageView.setVisibility(8);
            }
        }
        String label = messageRowInfo.label;
        if (appLaunchViewHolder.labelView != null) {
            if (!TextUtils.isEmpty(label)) {
                appLaunchViewHolder.labelView.setText(label);
                // The content description joins the sender name and the label with one space; for
                // example, sender "Host" and label "Urgent" give "Host Urgent".
                appLaunchViewHolder.labelView.setContentDescription(messageRowInfo.senderName + " " + messageRowInfo.label);
                appLaunchViewHolder.labelView.setVisibility(0);
            } else {
                appLaunchViewHolder.labelView.setVisibility(4);
            }
        }
        // The hide_img template value is read on every bind. When asBoolean yields null the image
        // is left alone, and nothing here makes a hidden image visible again.
        Boolean hideImage = CouchTyper.asBoolean(getRenderableDoc().getMustacheTemplates().get("hide_img"));
        if (hideImage != null ? hideImage.booleanValue() : false) {
            appLaunchViewHolder.image.setVisibility(8);
        }
    }

    @Override
    public final RowInflater.RowHolder createHolder(View view) {
        // Looks up every view once so that bind and applyTheme work on cached references; the
        // title and time ids come from a different R class than the rest.
        AppLaunchViewHolder appLaunchViewHolder = new AppLaunchViewHolder(view);
        appLaunchViewHolder.title = (TextView) view.findViewById(com.datadog.android.R.id.title);
        appLaunchViewHolder.subtitle = (TextView) view.findViewById(com.infiniti.meetings.R.id.subtitle);
        appLaunchViewHolder.image = (ImageView) view.findViewById(com.infiniti.meetings.R.id.image_sender);
        appLaunchViewHolder.badge = (TextView) view.findViewById(com.infiniti.meetings.R.id.badge);
        appLaunchViewHolder.bodyView = (TextView) view.findViewById(com.infiniti.meetings.R.id.body);
        appLaunchViewHolder.timeView = (TextView) view.findViewById(com.datadog.android.R.id.time);
        appLaunchViewHolder.orbImageView = (ImageView) view.findViewById(com.infiniti.meetings.R.id.image_orb);
        appLaunchViewHolder.labelView = (TextView) view.findViewById(com.infiniti.meetings.R.id.label);
        return appLaunchViewHolder;
    }
}
