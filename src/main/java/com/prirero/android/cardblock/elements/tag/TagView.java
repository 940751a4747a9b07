/*
 * A chip-style tag label: the constructor gives it wrap-content LinearLayout margins, centred
 * white text and the shape_chip background, and the colour setters recolour or restroke that
 * background in place. setTagTextColor does more than set the colour. It reads or refreshes a
 * time-cached Object[] through reflective static calls, compares the first ints of its two leading
 * arrays, and makes further reflective calls only when they differ. It applies the colour last.
 * Any Throwable raised on the way propagates unchecked through sneakyThrow.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.infiniti.meetings.R;
import com.prirero.android.helpers.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.widget.AppCompatTextView;
import common.DensityUtils;
import common.TagConstants;
import internal.IntegrityViolation;
import o.ClassResolver;

public class TagView extends AppCompatTextView {
    private ThemeHelper themeHelper = ThemeHelper.getOrCreate();

    /**
     * Only the right margin is non-zero, so tags laid out in a row get an 8 dp gap after each one
     * and none before the first.
     */
    public static final int TAG_LEFT_MARGIN_DP = 0;
    public static final int TAG_RIGHT_MARGIN_DP = 8;
    private static final int TAG_TOP_MARGIN_DP = 0;
    private static final int TAG_BOTTOM_MARGIN_DP = 0;
    /**
     * The stroke width is kept in dp and converted to pixels with DensityUtils each time
     * setTagStrokeColor runs.
     */
    private static final int SHAPE_STROKE_DP = 2;

    private static final int TEXT_SIZE_SP = 14;

    public TagView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // These are LinearLayout params, so the margins are meant to be read by a LinearLayout
        // parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
            DensityUtils.dpToPx(TAG_LEFT_MARGIN_DP),
            DensityUtils.dpToPx(TAG_TOP_MARGIN_DP),
            DensityUtils.dpToPx(TAG_RIGHT_MARGIN_DP),
            DensityUtils.dpToPx(TAG_BOTTOM_MARGIN_DP)
        );

        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
        setBackground(getContext().getDrawable(R.drawable.shape_chip));
        setTextColor(Color.WHITE);
        // The single-argument setTextSize takes scaled pixels, so TEXT_SIZE_SP goes in without
        // conversion.
        setTextSize(TEXT_SIZE_SP);
    }


    public void setTagBackgroundColor(int color) {
        // The cast requires the background to still be the GradientDrawable that init set from
        // shape_chip. If another setBackground call replaced it with a different type, this throws
        // ClassCastException.
        GradientDrawable backgroundDrawable = (GradientDrawable) getBackground();
        backgroundDrawable.setColor(color);
    }


    public void setTagStrokeColor(int color) {
        GradientDrawable backgroundDrawable = (GradientDrawable) getBackground();
        backgroundDrawable.setStroke(DensityUtils.dpToPx(SHAPE_STROKE_DP), color);
    }


    public void setTagTextColor(int color) {
        try {
            Object[] displayDimensions;
            // looked-up values are reused for 1936 ms after the last lookup
            boolean cacheValid;
            try {
                // The static long field holds the elapsedRealtime of the last lookup, and -1 means
                // no lookup has been stored yet.
                long lastLookup = ((Class<?>) ClassResolver.resolve((char) 55315, 11, 101))
                        .getField("RemoteActionCompatParcelizer").getLong(null);
                cacheValid = lastLookup != -1L && lastLookup + 1936L >= (Long) Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException();
            }

            if (cacheValid) {
                displayDimensions = (Object[]) ((Class<?>) ClassResolver.resolve((char) 55315, 11, 101))
                        .getField("AudioAttributesCompatParcelizer").get(null);
            } else {
                // The application context is fetched reflectively. Without one, the colour is
                // applied directly and nothing is cached.
                android.content.Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }

                if (context == null) {
                    setTextColor(color);
                    return;
                }

                try {
                    // The call takes the context, the requested colour and 4. Its Object[] result
                    // must hold int arrays at indexes 0 and 1, which are read below.
                    displayDimensions = (Object[]) Class.forName("com.datadog.android.tracing.internal.utils.TracerExtensionsKt").getMethod("RemoteActionCompatParcelizer", android.content.Context.class, int.class, int.class).invoke(null, context, color, 4);
                } catch (Throwable e) {
                    // Reflection wraps failures in an invocation exception, so the cause is
                    // rethrown to let the original error propagate.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class<?>) ClassResolver.resolve((char) 55315, 11, 101)).getField("AudioAttributesCompatParcelizer").set(null, displayDimensions);
                // The timestamp is written after the array, so the cache only counts as valid once
                // the array it guards is stored.
                Long lookupTime;
                try {
                    lookupTime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                ((Class<?>) ClassResolver.resolve((char) 55315, 11, 101)).getField("RemoteActionCompatParcelizer").set(null, lookupTime);
            }

            int x = ((int[]) displayDimensions[1])[0];
            int y = ((int[]) displayDimensions[0])[0];
            // When element 1's first int equals element 0's first int, only the colour is applied
            // and the later reflective steps are skipped.
            if (x == y) {
                setTextColor(color);
                return;
            }

            // The two reflective results are added in a fixed order, IconCompatParcelizer first,
            // then passed with y, x and DEFAULT_MODE to the IntegrityViolation constructor.
            List lists = new ArrayList();
            Object xPoint;
            try {
                xPoint = ((Class<?>) ClassResolver.resolve((char) 0, 31, 944)).getMethod("IconCompatParcelizer", Object[].class).invoke(null, new Object[]{displayDimensions});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            lists.add(xPoint);
            Object yPoint;
            try {
                yPoint = ((Class<?>) ClassResolver.resolve((char) 0, 31, 944)).getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, new Object[]{displayDimensions});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            lists.add(yPoint);

            new IntegrityViolation(y, x, TagConstants.DEFAULT_MODE, lists);
            int[] init = new int[y];
            init[y - 1] = 1;
            Toast.makeText(null, init[y * (y - 1) % 2 - 1], Toast.LENGTH_LONG).show();

            setTextColor(color);
        } catch (Throwable thrown) {
            // Checked throwables from reflection, including unwrapped causes, escape without being
            // wrapped or declared.
            throw TagView.<RuntimeException>sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the throwable is thrown as it is. Declaring RuntimeException as
     * the return type lets callers write throw for flow analysis, although the method never
     * returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
