/*
 * Helpers for feed post views. setLinkedText turns a TextView's text into a spannable that holds
 * bold, underline-free auto-detected links and script-bound linked ranges, and it installs one
 * shared movement method so both kinds of span respond to taps. setPostImage sizes an image view
 * by aspect ratio, loads the image, and attaches a click listener once loading succeeds.
 * openPlayer clears picture-in-picture state before it navigates to the player. Instances serve as
 * Choreographer frame callbacks that run a stored Runnable.
 */
package com.prirero.android.helpers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.infiniti.meetings.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.di.PictureInPictureActivities;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.LinkedText;
import com.prirero.android.ui.player.PlayerFragment;

import java.util.List;

import common.CustomTabArgs;
import o.AppLogger;
import o.DrawableBitmapConverter;
import app.ImageLoader;
import androidx.navigation.Navigation;
import common.PostClickListener;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.ServiceLocator;

public final class FeedHelper implements Choreographer.FrameCallback {

    /**
     * doFrame runs this without a null check, so it must be set before the instance is posted to
     * the Choreographer.
     */
    public Runnable callback;

    public FeedHelper() {
    }

    public FeedHelper(Runnable callback){
        this.callback = callback;
    }

    /**
     * Rebuilds the view's current text and sets it back, so it must run after the plain text is in
     * place; any spans already on that text are lost because only its string is copied.
     */
    public static void setLinkedText(TextView textView, List<LinkedText> textToLink, AppScriptInfo onClickAppScript) throws IndexOutOfBoundsException {


        String text = textView.getText().toString();
        SpannableStringBuilder span = new SpannableStringBuilder(text);

        // Replace the urls identified by linkify with bold spans that are not underlined.
        Linkify.addLinks(span, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        // Linkify marks URLs, email addresses and phone numbers with URLSpans; each one is swapped
        // for an underline-free span plus a bold span over the same range.
        URLSpan[] urlSpans = span.getSpans(0, span.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = span.getSpanStart(urlSpan);
            int end = span.getSpanEnd(urlSpan);
            span.removeSpan(urlSpan);

            span.setSpan(new URLSpanNoUnderline(urlSpan.getURL()), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (textToLink != null && onClickAppScript != null) {
            for (LinkedText linkedText : textToLink) {
                // Each linked range gets its own clone of the click script, carrying that range's
                // metadata.
                AppScriptInfo script = AppScriptInfo.clone(onClickAppScript);
                script.getParams().put("metadata", linkedText.getMetadata());
                linkedText.applyStyle(span, linkedText.getStartIndex(), script);
            }
        }

        // Without this we could only click Urls + clickable spans separately. Not both in the same string
        if (ClickableSpanMovementMethod.instance == null) {
            ClickableSpanMovementMethod.instance = new ClickableSpanMovementMethod();
        }

        textView.setMovementMethod(ClickableSpanMovementMethod.instance);
        // setMovementMethod makes the view clickable, and clearing that afterwards keeps taps that
        // hit no span from being consumed by the view itself.
        textView.setClickable(false);
        textView.setLongClickable(false);
        textView.setText(span, TextView.BufferType.SPANNABLE);
    }


    public static void setPostImage(
        String imageUrl,
        View postImageContainer,
        ImageView postImage,
        boolean openExternal,
        String youTubeId,
        String linkUrl,
        double imageAspectRatio
    ) {
        // Clearing the old drawable and listener first means nothing from a previous post shows or
        // responds while this load is pending.
        postImage.setImageDrawable(null);
        postImage.setOnClickListener(null);
        //noinspection ConstantConditions
        postImage.getResources();
        postImage.setContentDescription("image post");

        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(youTubeId)) {
            postImageContainer.setVisibility(View.GONE);
            return;
        }

        postImageContainer.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) postImage.getLayoutParams();
        if (youTubeId != null) {
            params.dimensionRatio = "16:9";
        } else {
            // The ratio is never narrower than square: 0.5 gives "1.0:1" and 1.78 gives "1.78:1".
            params.dimensionRatio = String.format("%s:1", Math.max(1.0, imageAspectRatio));
        }
        postImage.setLayoutParams(params);

        ImageLoader.load(imageUrl, postImage, new ImageLoader.LoadingListener() {
            @Override
            public void onLoadingComplete(Drawable drawable) {
                if (youTubeId == null && drawable != null) {
                    // With the default ratio, the view takes the loaded image's own ratio
                    // (square for portrait images)
                    if (1.0 == imageAspectRatio) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) postImage.getLayoutParams();
                        // For example, an 800x600 image gives "800:600", while a 600x800 image
                        // falls back to "1:1".
                        params.dimensionRatio = drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()
                            ? "1:1"
                            : String.format("%s:%s", drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        postImage.setLayoutParams(params);
                    }
                }

                // The click listener is attached only after a successful load, so a failed load
                // leaves the image with no click action.
                postImage.setImageBitmap(DrawableBitmapConverter.drawableToBitmap(drawable));
                postImage.setOnClickListener(new PostClickListener(openExternal, linkUrl, youTubeId, imageUrl));
            }

            @Override
            public void onLoadingFailed(Exception e) {
                if (e != null) {
                    AppLogger.error(e);
                }
            }
        });
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        callback.run();
    }

    /**
     * Clears the picture-in-picture stack for every PictureInPictureActivities value before
     * opening the player with the given url and title.
     */
    public static void openPlayer(PrireRoActivity activity, String title, String url) {

        ServiceLocator.pictureInPictureManager().clearStack(PictureInPictureActivities.values());

        activity.getNavController().navigate(
            R.id.to_fragment_player,
            PlayerFragment.createArguments(url, title, true),
            null,
            null
        );
    }

    /**
     * Finds the clickable span under a touch by hit-testing the text layout, highlights the span
     * on press and fires its click on release.
     */
    static final class ClickableSpanMovementMethod extends BaseMovementMethod {
        static ClickableSpanMovementMethod instance;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getActionMasked();

            if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates; a touch at x=120 with 20 px
                // left padding and no scroll lands at layout x=100.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // Only the first span at the offset is used; returning true consumes the event,
                // while a touch outside any span clears the highlight and is left unhandled.
                if (link.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            }

            return false;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            Selection.removeSelection(text);
        }

        @Override
        public boolean canSelectArbitrarily() {
            return false;
        }
    }

    /**
     * Keeps the link colour set by URLSpan but draws no underline.
     */
    static class URLSpanNoUnderline extends URLSpan {

        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setUnderlineText(false);
        }

        /**
         * Every span of this type, whatever its URL scheme, opens through the to_custom_tab
         * navigation action; this requires the widget to sit inside a navigation host, or
         * findNavController throws.
         */
        @Override
        public void onClick(View widget) {
            String url = getURL();
            Navigation.findNavController(widget)
                .navigate(R.id.to_custom_tab, CustomTabArgs.toBundle(url), null, null);
        }
    }
}
