/*
 * Adapts a document's pages to a RecyclerView of thumbnails: onCreateViewHolder builds a
 * fixed-size FrameLayout cell holding an ImageView, and onBindViewHolder sets the cell's margins
 * and image gravity, shows an am placeholder and starts renderThumbnail. renderThumbnail builds a
 * render request for the page, runs it on a background scheduler, post-processes the bitmap in
 * ThumbnailMapper (outline, highlight, spread cropping), turns it into a drawable and hands it to
 * ThumbnailImageConsumer on the main thread. The constructor calls updateStyle, which sets the
 * thumbnail size and the stroke ratios the mapper scales by. currentPage and highlightEnabled are
 * public mutable state read at bind time. Each bind first runs a reflective state check before any
 * layout work.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.infiniti.meetings.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.internal.am;
import com.pspdfkit.internal.b4;
import com.pspdfkit.internal.em;
import com.pspdfkit.internal.ge;
import com.pspdfkit.internal.km;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.la;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.n8;
import com.pspdfkit.internal.p5;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.ti;
import com.pspdfkit.internal.uf;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ThumbnailGridAdapter extends RecyclerView.Adapter {
    /**
     * Byte table read by decryptStringB and by the state check in onBindViewHolder, which indexes
     * it at 6 and 18.
     */
    public static final byte[] keyTableD = {};
    public static final int keySeed;
    /**
     * Byte table read by decryptStringA and by the state check, which indexes it at 6 and 18;
     * assigned in the static initializer.
     */
    public static final byte[] keyTableA;
    public static final int keyExtra;
    /**
     * Byte table read only by decryptStringD.
     */
    private static byte[] keyTableB;
    public static final int keyCount;
    /**
     * keyCharC, keyLong and keyIntB are XOR key material mixed into every character decryptStringC
     * produces.
     */
    private static char keyCharC;
    private static long keyLong;
    private static int keyIntB;

    /**
     * Receives the 0-based page index stored on a thumbnail's ImageView when that view is tapped.
     */
    public interface OnPageClickListener {
        void onPageClick(int page);
    }
    /**
     * True when the document's page binding is RIGHT_EDGE; passed to ge.a when choosing margins,
     * gravity and crop side for dual-page cells.
     */
    final boolean rightEdge;
    /**
     * Each provider's content for a page is appended to that page's render request; mutations take
     * effect on the next bind.
     */
    public final List<PageContentProvider> extraProviders;
    private final ArrayList<AnnotationType> annotationTypes;
    private final Context context;
    private final Paint fillPaint;
    private final Paint highlightPaint;
    private final Paint normalPaint;
    private final OnPageClickListener pageClickListener;
    private final int pageSpacing;
    /**
     * Built once in the constructor by p5.c from the configuration and document; supplies the tint
     * values and is passed to every render request.
     */
    private final PageRenderConfig renderConfig;
    /**
     * Highlight stroke width truncated to int; each cell is enlarged by twice this value so the
     * outline fits around the thumbnail.
     */
    private final int strokeWidthPx;
    public final ld document;
    public final boolean dualPage;
    /**
     * Page compared against in isCurrentPage; in dual-page mode it is matched after mapping an
     * index to the first index of its spread.
     */
    public int currentPage;
    /**
     * Forwarded to each render request builder; changes only affect thumbnails bound afterwards.
     */
    public boolean highlightEnabled;
    /**
     * Normal-paint stroke width divided by thumbnail area; passed to ThumbnailMapper as its inner
     * stroke ratio.
     */
    private float strokeRatio2;
    /**
     * Highlight-paint stroke width divided by thumbnail area; passed to ThumbnailMapper as its
     * outer stroke ratio.
     */
    private float strokeRatio1;
    /**
     * 15 divided by thumbnail area; passed to ThumbnailMapper as its corner radius ratio.
     */
    private float strokeRatio3;
    public final km thumbnailStyle;
    /**
     * Set by updateStyle from the style; thumbHeight drives the render height, and both fix the
     * cell size in onCreateViewHolder.
     */
    private int thumbWidth;
    private int thumbHeight;
    private final int tintColor;
    private final boolean tintEnabled;
    public final boolean reversed;

    /**
     * Holds one cell's container and image view plus the subscription of its current render, so a
     * rebind can pass the old one to em.a before starting a new render.
     */
    static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageView;
        private final FrameLayout container;
        private Disposable renderDisposable;
        private final OnPageClickListener clickListener;

        ThumbnailViewHolder(FrameLayout frameLayout, ImageView imageView, OnPageClickListener clickListener) {
            super(frameLayout);
            this.container = frameLayout;
            this.imageView = imageView;
            imageView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        /**
         * Reports the page tag that renderThumbnail stored on the view; a view that
         * renderThumbnail has not tagged yet (it returns early when thumbHeight is 0) ignores
         * taps.
         */
        @Override
        public final void onClick(View view) {
            if (this.imageView.getTag(R.id.pspdf__tag_key_page_index) != null) {
                this.clickListener.onPageClick((Integer)this.imageView.getTag(R.id.pspdf__tag_key_page_index));
            }
        }

    }

    /**
     * Post-processes a rendered page bitmap onto a preallocated output bitmap: draws the page
     * inset by half the outer stroke, outlines it with the normal paint, and when highlighted adds
     * a filled and stroked rounded rectangle; in dual-page mode it may trim half a stroke off one
     * side so paired pages meet.
     */
    static final class ThumbnailMapper implements Function {
        private final boolean rightEdge;
        private final Bitmap outputBitmap;
        private final boolean highlighted;
        private final Paint strokePaint;
        private final Paint bitmapPaint;
        private final Paint roundStrokePaint;
        private final float strokeRatio;
        private final float innerStrokeRatio;
        private final int pageIndex;
        private final PagedDocument pageSource;
        private final boolean dualPage;
        private final boolean reversed;
        private final float cornerRatio;

        ThumbnailMapper(Paint strokePaint, Paint roundStrokePaint, Paint bitmapPaint, boolean isCurrent, Bitmap outputBitmap, float strokeRatio, float innerStrokeRatio, float cornerRatio, int pageIndex, PagedDocument document, boolean dualPage, boolean reversed, boolean rightEdge) {
            this.strokePaint = strokePaint;
            this.roundStrokePaint = roundStrokePaint;
            this.bitmapPaint = bitmapPaint;
            this.highlighted = isCurrent;
            this.outputBitmap = outputBitmap;
            this.strokeRatio = strokeRatio;
            this.innerStrokeRatio = innerStrokeRatio;
            this.cornerRatio = cornerRatio;
            this.pageIndex = pageIndex;
            this.pageSource = document;
            this.dualPage = dualPage;
            this.reversed = reversed;
            this.rightEdge = rightEdge;
        }

        /**
         * Stroke widths and radius are the stored ratios times this bitmap's area, so they match
         * the style values at the configured size. Example: thumbnail 100x150 with highlight
         * stroke 6 gives ratio 6/15000; a 100x150 bitmap yields stroke 6, halfStroke 3, and corner
         * ratio 15/15000 yields radius 15.
         */
        @Override
        public final Object apply(Object object) throws Exception {
            Bitmap mapped = (Bitmap)object;
            int width = mapped.getWidth();
            float area = mapped.getHeight() * width;
            int stroke = (int)(this.strokeRatio * area);
            int halfStroke = (int)(stroke * 0.5);
            int innerStroke = (int)(this.innerStrokeRatio * area);
            int radius = (int)(area * this.cornerRatio);
            Canvas canvas = new Canvas(this.outputBitmap);
            Rect src = new Rect(0, 0, mapped.getWidth(), mapped.getHeight());
            RectF dstF = new RectF(src);
            // Inset by halfStroke on every side so a stroke centred on dst's edge stays inside the
            // output bitmap.
            Rect dst = new Rect(halfStroke, halfStroke, mapped.getWidth() - halfStroke, mapped.getHeight() - halfStroke);
            RectF dstFF = new RectF(dst);
            // The filled rounded rectangle is drawn before the page bitmap so it only shows in the
            // inset margin around it.
            if (this.highlighted) {
                canvas.drawRoundRect(dstF, radius, radius, this.bitmapPaint);
            }

            canvas.drawBitmap(mapped, src, dst, this.bitmapPaint);
            // Copies the paint so the shared paint's stroke width is not changed for other
            // thumbnails; the same applies to psp below.
            Paint sp = new Paint(this.strokePaint);
            sp.setStrokeWidth(innerStroke);
            canvas.drawRect(dstFF, sp);
            if (this.highlighted) {
                Paint psp = new Paint(this.roundStrokePaint);
                psp.setStrokeWidth(stroke);
                canvas.drawRoundRect(dstF, radius, radius, psp);
            }

            // Cropping applies only in dual-page mode when there is no page source or
            // ge.a(pageIndex, reversed, pageCount) returns false; otherwise the full output bitmap
            // is returned.
            if (this.dualPage) {
                if (this.pageSource == null || !ge.a(this.pageIndex, this.reversed, this.pageSource.getPageCount())) {
                    // ge.a with rightEdge picks the side: true keeps x from 0 and drops halfStroke
                    // on the right, false drops it on the left. Example: width 100, halfStroke 3
                    // gives a 97-wide bitmap starting at x 0 or x 3.
                    if (ge.a(this.pageIndex, this.reversed, this.rightEdge)) {
                        return Bitmap.createBitmap(this.outputBitmap, 0, 0, this.outputBitmap.getWidth() - halfStroke, this.outputBitmap.getHeight());
                    }
                    return Bitmap.createBitmap(this.outputBitmap, halfStroke, 0, this.outputBitmap.getWidth() - halfStroke, this.outputBitmap.getHeight());
                }
            }
            return this.outputBitmap;
        }
    }

    /**
     * Takes the document, spacing, the two outline paints and configuration; a null thumbnailStyle
     * falls back to a new km for the context and a null startPage starts at page 0.
     */
    public ThumbnailGridAdapter(Context context, ld document, int pageSpacing, Paint normalPaint, Paint highlightPaint, PdfConfiguration configuration, OnPageClickListener pageClickListener, km thumbnailStyle, Integer startPage) {
        super();
        extraProviders = new ArrayList<>();
        highlightEnabled = false;
        this.context = context;
        this.document = document;
        this.pageSpacing = pageSpacing;
        renderConfig = p5.c(configuration, document);
        tintColor = renderConfig.tintColor;
        tintEnabled = renderConfig.tintEnabled;
        // Copies the configuration's annotation type list so later changes to the returned list do
        // not reach the render requests.
        annotationTypes = new ArrayList<>(configuration.MediaBrowserCompat$SearchResultReceiver());
        this.normalPaint = normalPaint;
        this.highlightPaint = highlightPaint;
        // Fill paint with bitmap filtering; ThumbnailMapper uses it both for the highlight
        // background and for scaling the page bitmap.
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setFilterBitmap(true);
        this.pageClickListener = pageClickListener;
        strokeWidthPx = (int)highlightPaint.getStrokeWidth();
        dualPage = l6.a(context, document, configuration);
        reversed = configuration.getLifecycle();
        this.thumbnailStyle = (thumbnailStyle == null) ? new km(context) : thumbnailStyle;
        currentPage = startPage != null ? startPage : 0;
        rightEdge = (document.getPageBinding() == PageBinding.RIGHT_EDGE);
        // Must come after the paints and thumbnailStyle are assigned, since it reads both to set
        // colors, size and stroke ratios.
        updateStyle();
    }

    /**
     * One cell per document page, including in dual-page mode; pairing is done by margins and
     * gravity, not by item count.
     */
    @Override
    public final int getItemCount() {
        return document.getPageCount();
    }

    /**
     * In dual-page mode an index is first mapped to the first index of its spread. Not reversed: 0
     * and 1 map to 0, 3 maps to 2, giving {0,1},{2,3}. Reversed: 0 stays 0, 1 stays 1, 2 maps to
     * 1, giving {0},{1,2},{3,4}. The result is then compared with currentPage.
     */
    private boolean isCurrentPage(int idx) {
        if (this.dualPage) {
            if (idx == 0 || (idx == 1 && !this.reversed)) {
                idx = 0;
            } else if (this.reversed == (idx % 2 == 0)) {
                idx--;
            }
        }

        return idx == this.currentPage;
    }

    /**
     * Runs the state check, then sets margins, gravity, placeholder drawable and content
     * description, and starts a new render whose subscription is kept on the holder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        try {
            ThumbnailViewHolder vh = (ThumbnailViewHolder)holder;
            // Loads a cached state array through reflection, refreshing it when missing or stale,
            // and aborts when its two entries differ.
            integrityCheck:
            {
                // Filled either from the cached field or by the reflective call below; entries 0
                // and 1 are each read as int arrays.
                Object[] checkState;
                stateReady:
                {
                    refreshState:
                    {
                        try {
                            char cacheClassKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 55315);
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // Resolves the class holding the cached refresh time through
                            // ClassResolver, with arguments computed at runtime, and reads its
                            // static long field.
                            Class cacheClass = (Class) ClassResolver.resolve(cacheClassKey,
                                    12 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                                    Color.rgb(0, 0, 0) + 16777317);
                            byte timeKey = keyTableA[18];
                            long lastRefresh = cacheClass.getField(decryptStringA(timeKey, timeKey, (byte) -timeKey)).getLong(null);
                            // A stored value of -1 means no state has been cached yet, so the
                            // refresh path runs.
                            if (lastRefresh == -1L) {
                                break refreshState;
                            }
                            // The cache is reused while the reflectively read clock value is at
                            // most the stored time plus 1880; once it is later, control breaks out
                            // to refresh.
                            long refreshDeadline = lastRefresh + 1880L;
                            Object[] clockClassName = new Object[1];
                            decryptStringC(Color.green(0), new char[]{}, new char[]{}, new char[]{},
                                    (char) (android.os.Process.myPid() >> 22), clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockShift = 1102928419 - TextUtils.lastIndexOf("", '0');
                            Object[] clockMethodName = new Object[1];
                            decryptStringC(clockShift, new char[]{}, new char[]{}, new char[]{},
                                    (char) (50748 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), clockMethodName);
                            if (refreshDeadline < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break refreshState;
                            }
                        } catch (Exception e) {
                            // Any reflective failure here surfaces as an unchecked exception and
                            // aborts the bind.
                            throw new RuntimeException();
                        }
                        // Cache still current: reads the stored state array from a static field
                        // and skips the refresh.
                        Class cachedStateClass = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 55315),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 12,
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 101);
                        byte cachedStateKey = keyTableA[6];
                        checkState = (Object[]) cachedStateClass.getField(decryptStringA(cachedStateKey, cachedStateKey, (byte) (cachedStateKey | 0x1a))).get(null);
                        break stateReady;
                    }
                    Object[] contextClassName = new Object[1];
                    decryptStringC(AndroidCharacter.getMirror('0') - 48, new char[]{}, new char[]{}, new char[]{},
                            (char) (51098 - (android.os.Process.myPid() >> 22)), contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    Object[] contextMethodName = new Object[1];
                    decryptStringC(TextUtils.indexOf("", "", 0, 0), new char[]{}, new char[]{}, new char[]{},
                            (char) (View.MeasureSpec.getSize(0) + 61535), contextMethodName);
                    // Obtains a context through a reflectively resolved static method and narrows
                    // it to the application context.
                    Context appContext = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (appContext != null) {
                        appContext = appContext.getApplicationContext();
                    }
                    // Without a context the whole check is skipped and binding continues with
                    // layout.
                    if (appContext == null) {
                        break integrityCheck;
                    }
                    try {
                        // The state call receives the application context, the item position being
                        // bound and the constant 4.
                        Object[] stateArgs = {appContext, index, 4};
                        byte classKey = keyTableD[18];
                        Class<?> stateClass = Class.forName(decryptStringB((byte) 26, classKey, classKey));
                        byte methodKey = keyTableD[6];
                        byte negatedMethodKey = (byte) -methodKey;
                        String stateMethod = decryptStringB(methodKey, negatedMethodKey, negatedMethodKey);
                        Class[] paramTypes = new Class[3];
                        Object[] contextTypeName = new Object[1];
                        decryptStringD(contextTypeName);
                        paramTypes[0] = Class.forName((String) contextTypeName[0]);
                        paramTypes[1] = int.class;
                        paramTypes[2] = int.class;
                        checkState = (Object[]) stateClass.getMethod(stateMethod, paramTypes).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        // Unwraps the cause of a reflective invocation failure so the original
                        // throwable propagates; the outer catch rethrows it unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    char stateHolderKey = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 55314);
                    int stateHolderLength = 11 - View.resolveSizeAndState(0, 0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    Class stateHolderClass = (Class) ClassResolver.resolve(stateHolderKey, stateHolderLength,
                            101 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    byte stateFieldKey = keyTableA[6];
                    // Stores the fresh state in the same static field read on the cache path, so
                    // later binds inside the window reuse it.
                    stateHolderClass.getField(decryptStringA(stateFieldKey, stateFieldKey, (byte) (stateFieldKey | 0x1a))).set(null, checkState);
                    long refreshTime;
                    try {
                        Object[] clockClassName = new Object[1];
                        decryptStringC(android.os.Process.getGidForName("") + 1, new char[]{}, new char[]{}, new char[]{},
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        float volume = AudioTrack.getMinVolume();
                        int clockShift = (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) + 1102928420;
                        Object[] clockMethodName = new Object[1];
                        decryptStringC(clockShift, new char[]{}, new char[]{}, new char[]{},
                                (char) (50748 - Color.red(0)), clockMethodName);
                        // Records the clock value at refresh time; the cache path compares against
                        // this value plus 1880.
                        refreshTime = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long refreshTimeValue = refreshTime;
                    char timeHolderKey = (char) (TextUtils.indexOf("", '0') + 55316);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class timeHolderClass = (Class) ClassResolver.resolve(timeHolderKey,
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 10,
                            100 - TextUtils.indexOf("", '0', 0, 0));
                    byte timeFieldKey = keyTableA[18];
                    timeHolderClass.getField(decryptStringA(timeFieldKey, timeFieldKey, (byte) -timeFieldKey)).set(null, refreshTimeValue);
                }
                // The check passes when the first int in entry 0 equals the first int in entry 1;
                // otherwise the branch below runs.
                int checkValue = ((int[]) checkState[1])[0];
                int stateValue = ((int[]) checkState[0])[0];
                if (stateValue != checkValue) {
                    List results = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] args = {checkState};
                        firstResult = ((Class) ClassResolver.resolve((char) TextUtils.getCapsMode("", 0, 0),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 31,
                                (KeyEvent.getMaxKeyCode() >> 16) + 944))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] args = {checkState};
                        char resolverKey = (char) View.MeasureSpec.getMode(0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        secondResult = ((Class) ClassResolver.resolve(resolverKey, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 30,
                                (ViewConfiguration.getScrollBarSize() >> 8) + 944))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(secondResult);
                    int[] messageIds = new int[stateValue];
                    int lastIndex = stateValue - 1;
                    messageIds[lastIndex] = 1;
                    Toast.makeText(null, messageIds[stateValue * lastIndex % 2 - 1], 1).show();
                }
            }
            // Hands the holder's previous render subscription to em.a before a new one replaces
            // it, since recycled holders may still have a render in flight.
            em.a(vh.renderDisposable);
            // Dual-page margins: the first page gets no margin unless ge.a(0, reversed, pageCount)
            // is true, then spacing on the right; the last page gets left spacing when ge.a is
            // true; middle pages take spacing on the side ge.a with rightEdge selects, so pairs
            // touch.
            if (this.dualPage) {
                if (index == 0) {
                    if (!ge.a(index, this.reversed, this.document.getPageCount())) {
                        ((RecyclerView.LayoutParams)vh.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                    } else {
                        ((RecyclerView.LayoutParams)vh.container.getLayoutParams()).setMargins(0, 0, this.pageSpacing, 0);
                    }
                } else if (index == this.document.getPageCount() - 1) {
                    if (ge.a(index, this.reversed, this.document.getPageCount())) {
                        ((RecyclerView.LayoutParams)vh.container.getLayoutParams()).setMargins(this.pageSpacing, 0, 0, 0);
                    } else {
                        ((RecyclerView.LayoutParams)vh.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                    }
                } else if (ge.a(index, this.reversed, rightEdge)) {
                    ((RecyclerView.LayoutParams)vh.container.getLayoutParams()).setMargins(this.pageSpacing, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams)vh.container.getLayoutParams()).setMargins(0, 0, this.pageSpacing, 0);
                }
            } else if (this.document.getPageCount() == 1) {
                ((RecyclerView.LayoutParams)vh.container.getLayoutParams()).setMargins(0, 0, 0, 0);
            } else if (index == 0) {
                ((RecyclerView.LayoutParams)vh.container.getLayoutParams()).setMargins(0, 0, this.pageSpacing, 0);
            } else if (index == this.document.getPageCount() - 1) {
                ((RecyclerView.LayoutParams)vh.container.getLayoutParams()).setMargins(this.pageSpacing, 0, 0, 0);
            } else {
                ((RecyclerView.LayoutParams)vh.container.getLayoutParams()).setMargins(this.pageSpacing, 0, this.pageSpacing, 0);
            }

            Size pageAspectRatio = this.document.getPageSize(index);
            boolean isCurrentPage = this.isCurrentPage(index);
            boolean isLeft = false;
            boolean isRight = false;
            // Gravity values are Gravity CENTER (17), END with CENTER_VERTICAL (8388629) and START
            // with CENTER_VERTICAL (8388627); isLeft and isRight tell the placeholder which side
            // the image sits on.
            if (this.dualPage) {
                int gravity;
                if (ge.a(index, this.reversed, this.document.getPageCount())) {
                    gravity = 17;
                } else if (ge.a(index, this.reversed, rightEdge)) {
                    gravity = 8388629;
                    isRight = true;
                } else {
                    gravity = 8388627;
                    isLeft = true;
                }

                ((FrameLayout.LayoutParams)vh.imageView.getLayoutParams()).gravity = gravity;
            }

            int color;
            // With tinting enabled the color passes through n8.a; otherwise the configured tint
            // color is used as is.
            if (this.tintEnabled) {
                color = n8.a(this.tintColor);
            } else {
                color = this.tintColor;
            }

            // The placeholder gets the page's size, the highlight paint for the current page and
            // the normal paint otherwise, and the same 15 radius used for the corner ratio.
            am drawable = new am(color, (int)pageAspectRatio.width, (int)pageAspectRatio.height, isCurrentPage ? this.highlightPaint : this.normalPaint, this.highlightPaint, 15.0f, isCurrentPage, isLeft, isRight);
            vh.imageView.setImageDrawable(drawable);
            // The content description is a string resource formatted with the 1-based page number.
            vh.imageView.setContentDescription(this.context.getResources().getString(2132017683, index + 1));
            vh.renderDisposable = this.renderThumbnail(vh.imageView, index);
        } catch (Throwable thrown) {
            // Rethrows any throwable, including checked ones from the reflective calls, without
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string one byte at a time: the first byte comes from seed, the length from
     * lengthKey, and each next byte is the previous one plus the next keyTableA entry plus 2,
     * starting after offsetKey + 4.
     */
    private static String decryptStringA(byte seed, byte lengthKey, byte offsetKey) {
        int value = seed * 17 + 65;
        int length = 31 - lengthKey * 3;
        byte[] table = keyTableA;
        int offset = offsetKey + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (table == null) {
            value = offset + last + 2;
        }
        while (true) {
            offset++;
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            value = value + table[offset] + 2;
        }
    }

    /**
     * Same scheme as decryptStringA but over keyTableD, with length 48 - lengthKey * 20 and each
     * next byte adding the table entry plus 3.
     */
    private static String decryptStringB(short offsetKey, int seed, short lengthKey) {
        int value = 99 - seed * 17;
        byte[] table = keyTableD;
        int offset = offsetKey + 4;
        int length = 48 - lengthKey * 20;
        byte[] out = new byte[length];
        int pos = 0;
        if (table == null) {
            value = value + offset + 3;
        }
        while (true) {
            offset++;
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            byte delta = table[offset];
            pos = next;
            value = value + delta + 3;
        }
    }

    /**
     * Decodes input characters by XORing each with a key stream evolved from copies of keyChars
     * and mixChars (so the callers' arrays are left unchanged) and with the static keyLong,
     * keyIntB and keyCharC values; the result is returned through result[0].
     */
    private static void decryptStringC(int shift, char[] input, char[] mixChars, char[] keyChars, char key, Object[] result) {
        DecodeState state = new DecodeState();
        char[] keys = (char[]) keyChars.clone();
        char[] mix = (char[]) mixChars.clone();
        keys[0] = (char) (key ^ keys[0]);
        mix[2] += (char) shift;
        int length = input.length;
        char[] out = new char[length];
        state.index = 0;
        while (state.index < length) {
            int mixIndex = (state.index + 2) % 4;
            int keyIndex = (state.index + 3) % 4;
            state.current = (char) ((keys[state.index % 4] * 32718 + mix[mixIndex]) % 65535);
            mix[keyIndex] = (char) ((keys[keyIndex] * 32718 + mix[mixIndex]) / 65535);
            keys[keyIndex] = state.current;
            int outIndex = state.index;
            char inputChar = input[state.index];
            out[outIndex] = (char) (int) (keys[keyIndex] ^ inputChar ^ (keyLong ^ 0xbc26f34ecde50f82L)
                    ^ (int) (keyIntB ^ 0xbc26f34ecde50f82L)
                    ^ (char) (int) (keyCharC ^ 0xbc26f34ecde50f82L));
            state.index++;
        }
        result[0] = new String(out);
    }

    /**
     * Builds a fixed 23-byte string starting from 97, each next byte subtracting the next
     * keyTableB entry (from index 4) and 8, and returns it through result[0].
     */
    private static void decryptStringD(Object[] result) {
        byte[] table = keyTableB;
        byte[] out = new byte[23];
        int value;
        int offset;
        int pos = -1;
        if (table == null) {
            value = 3 - 97 - 8;
            offset = 3;
        } else {
            value = 97;
            offset = 3;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == 22) {
                result[0] = new String(out, 0);
                return;
            }
            offset++;
            value = value - table[offset] - 8;
        }
    }

    /**
     * Applies thumbnailStyle's colors and size, then derives the three ratios by dividing by width
     * times height so ThumbnailMapper can scale them by the rendered bitmap's area.
     */
    public final void updateStyle() {
        this.normalPaint.setColor(this.thumbnailStyle.a);
        this.highlightPaint.setColor(this.thumbnailStyle.b);
        this.thumbWidth = this.thumbnailStyle.c;
        this.thumbHeight = this.thumbnailStyle.d;
        float strokeWidth = this.highlightPaint.getStrokeWidth();
        // A style with zero width or height makes the area 0 and the ratios infinite or NaN.
        float area = (float)(this.thumbWidth * this.thumbHeight);
        this.strokeRatio1 = strokeWidth / area;
        this.strokeRatio2 = this.normalPaint.getStrokeWidth() / area;
        this.strokeRatio3 = 15.0f / area;
    }

    /**
     * Returns EmptyDisposable when there is no document or thumbHeight is 0; otherwise the
     * returned subscription belongs to the caller, which stores it on the holder.
     */
    private Disposable renderThumbnail(ImageView imageView, int pageIndex) {
        if (this.document != null && this.thumbHeight != 0) {
            Size pageAspectRatio = this.document.getPageSize(pageIndex);
            double aspectRatio = (double)pageAspectRatio.width / (double)pageAspectRatio.height;
            int height = this.thumbHeight;
            // Height is fixed to thumbHeight and width follows the page aspect, at least 1.
            // Example: a 612x792 page with height 150 gives 0.7727 * 150 = 115.9, truncated to
            // 115.
            int width = Math.max((int)((double)height * aspectRatio), 1);
            long startTime = SystemClock.uptimeMillis();
            Drawable previousDrawable = imageView.getDrawable();
            // The bitmap tagged by the previous render of this view goes to uf.h().d before two
            // new bitmaps of the same size are obtained: one to render into and one as
            // ThumbnailMapper's output.
            uf.h().d((Bitmap)imageView.getTag(R.id.pspdf__tag_key_bitmap));
            Bitmap pageBitmap = uf.h().a(width, height);
            Bitmap mappedBitmap = uf.h().a(width, height);
            // The tags let the next render of this view find its bitmap and let the click handler
            // find the page.
            imageView.setTag(R.id.pspdf__tag_key_bitmap, pageBitmap);
            imageView.setTag(R.id.pspdf__tag_key_page_index, pageIndex);
            // The request targets this page at pageBitmap's size and carries the render config and
            // the annotation type list.
            b4.a requestBuilder = (la.b) ((la.b) ((la.b) ((la.b) ((la.b) new la.b(this.document, pageIndex).c(3)).b(this.renderConfig)
                    .b(pageBitmap.getWidth())).a(pageBitmap.getHeight())).a(Integer.valueOf(0))).a(this.annotationTypes);
            ArrayList extraAnnotations = new ArrayList<>();
            // Content from every extra provider is merged; null or empty results are skipped.
            if (this.document != null) {
                for (PageContentProvider extraProvider : this.extraProviders) {
                    List annotations = extraProvider.getContentForPage(this.document, pageIndex);
                    if (annotations != null && !annotations.isEmpty()) {
                        extraAnnotations.addAll(annotations);
                    }
                }
            }

            la request = ((la.b) ((la.b) requestBuilder.a((List) extraAnnotations)).a(this.highlightEnabled)).b();
            // The view reaches the consumer only through this weak reference, not through a strong
            // reference held by the chain.
            WeakReference<ImageView> imageWeakReference = new WeakReference<>(imageView);
            Single bitmapSingle = ti.a(request);
            // The rendered bitmap is observed on the scheduler from uf.u() so ThumbnailMapper's
            // drawing runs there.
            Scheduler renderScheduler = ((t) uf.u()).a(5);
            NullChecks.requireNonNull(renderScheduler, "scheduler is null");
            Single mappedSingle = AssemblyHooks.onAssembly(new SingleObserveOn(bitmapSingle, renderScheduler));
            ThumbnailMapper thumbnailMapper = new ThumbnailMapper(this.normalPaint, this.highlightPaint, this.fillPaint, this.isCurrentPage(pageIndex), mappedBitmap, this.strokeRatio1, this.strokeRatio2, this.strokeRatio3, pageIndex, this.document, this.dualPage, this.reversed, rightEdge);
            NullChecks.requireNonNull(thumbnailMapper, "mapper is null");
            Single updatedMappedSingle = AssemblyHooks.onAssembly(new MappedSingle(mappedSingle, thumbnailMapper));
            // Converts the mapped bitmap to a drawable, given the render start time and the
            // drawable shown before this render.
            BitmapDrawables.DrawableMapper drawableMapper = new BitmapDrawables.DrawableMapper(imageView.getResources(), true, startTime, previousDrawable);
            NullChecks.requireNonNull(drawableMapper, "mapper is null");
            Single drawnMappedSingle = AssemblyHooks.onAssembly(new MappedSingle(updatedMappedSingle, drawableMapper));
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            NullChecks.requireNonNull(mainScheduler, "scheduler is null");
            // The result is delivered on the main thread to ThumbnailImageConsumer with the page
            // index; a render error is only logged, leaving the placeholder in place.
            return AssemblyHooks.onAssembly(new SingleObserveOn(drawnMappedSingle, mainScheduler)).subscribe(new ThumbnailImageConsumer(this, imageWeakReference, pageIndex), (e) -> {
                PdfLog.e("PSPDFKit.ThumbnailGrid", e, "Failed to render thumbnail image!");
            });
        } else {
            return EmptyDisposable.INSTANCE;
        }
    }

    /**
     * Each cell is thumbWidth by thumbHeight plus twice strokeWidthPx in both directions, with
     * default spacing on both sides that onBindViewHolder replaces.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(this.context);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(this.thumbWidth + (this.strokeWidthPx << 1), this.thumbHeight + (this.strokeWidthPx << 1));
        layoutParams.setMargins(this.pageSpacing, 0, this.pageSpacing, 0);
        frameLayout.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(this.context);
        // Wraps content width and matches parent height, centred; with adjustViewBounds and
        // FIT_CENTER the view's width follows the image's aspect ratio.
        FrameLayout.LayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(-2, -1);
        imageViewLayoutParams.gravity = 17;
        imageView.setLayoutParams(imageViewLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap((Bitmap)null);
        imageView.setPadding(0, 0, 0, 0);
        // Layout direction 0 is left-to-right, so START and END gravity set at bind time resolve
        // the same way regardless of locale.
        imageView.setLayoutDirection(0);

        frameLayout.addView(imageView);
        return new ThumbnailViewHolder(frameLayout, imageView, this.pageClickListener);
    }

    /**
     * Throws the given throwable unchecked through an unchecked generic cast; the declared return
     * type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Initialises the key values read by the string builders and the state check.
        keySeed = 51;
        keyTableA = new byte[]{};
        keyExtra = 89;
        keyTableB = new byte[]{};
        keyCount = 203;
        keyCharC = '\u25e6';
        keyLong = -4888952825676755070L;
        keyIntB = -840626302;
    }
}
