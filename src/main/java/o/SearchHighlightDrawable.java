/*
 * Paints the highlight for one search result as rounded rectangles, one per text rectangle of the
 * result. transform maps the result's rectangles through a matrix, sizes the corner radius and
 * sets the drawable's bounds. draw then fills each mapped rectangle. For the selected result it
 * also strokes each rectangle and plays a short pulse that grows the rectangles through
 * selectedInset. The paints are static, so their colors and stroke width are shared by every
 * instance.
 */
package o;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

final class SearchHighlightDrawable extends BaseHighlightDrawable {
    /**
     * Scratch rectangle reused by every draw call so drawing allocates nothing; it is shared by
     * all instances.
     */
    private static final RectF tempRect;
    static final Paint fillPaint;
    static final Paint strokePaint;
    int minRadius;
    final boolean showStroke;
    int defaultInset;
    int noteInset;
    int selectedInsetTarget;
    int noteSize;
    int maxRadius;
    float heightRadiusFactor;
    float selectedInset;
    private final SearchResult searchResult;
    private boolean animate;
    private float cornerRadius;
    private final List<RectF> rects;

    /**
     * One flag marks the drawable as selected: it turns on both the stroke and the one-time pulse.
     * The mapped-rectangle list gets one entry per text rectangle so transform can fill it by
     * index.
     */
    SearchHighlightDrawable(final SearchResult searchResult, final boolean animate) {
        this.searchResult = searchResult;
        this.showStroke = (this.animate = animate);
        this.rects = new ArrayList<RectF>(searchResult.textBlock.rects.size());
        for (int i = 0; i < searchResult.textBlock.rects.size(); ++i) {
            this.rects.add(new RectF());
        }
    }

    @Override
    public final void transform(final Matrix matrix) {
        super.transform(matrix);
        this.cornerRadius = (float)this.minRadius;
        final RectF tempRect = new RectF();
        for (int i = 0; i < this.searchResult.textBlock.rects.size(); ++i) {
            final RectF rectF = this.rects.get(i);
            tempRect.set(this.searchResult.textBlock.rects.get(i));
            if (this.searchResult.annotation != null) {
                // RectF.inset moves left and right outward by the inset, while top increases and
                // bottom decreases by it.
                tempRect.inset((float)(-this.noteInset), (float)this.noteInset);
            }
            else {
                tempRect.inset((float)(-this.defaultInset), (float)this.defaultInset);
            }
            rectF.set(tempRect);
            matrix.mapRect(rectF);
            final PdfAnnotation annotation = this.searchResult.annotation;
            if (annotation != null && annotation.getType() == AnnotationType.NOTE) {
                // Note annotations get a fixed square around the mapped center. With noteSize 32
                // and noteInset 4, n is 20 and the square is 40 by 40; noteSize / 2 is integer
                // division.
                final int n = this.noteSize / 2 + this.noteInset;
                rectF.set(rectF.centerX() - n, rectF.centerY() - n, rectF.centerX() + n, rectF.centerY() + n);
            }
            // The radius is each rectangle's height times heightRadiusFactor, clamped to
            // minRadius..maxRadius, and the largest across rectangles wins. Height 20 with factor
            // 0.25, min 2 and max 8 gives 5.
            this.cornerRadius = Math.max(this.cornerRadius, Math.max((float)this.minRadius, Math.min(rectF.height() * this.heightRadiusFactor, (float)this.maxRadius)));
            final int n2 = (int)rectF.left;
            final int n3 = (int)rectF.top;
            // Left and top are truncated while right and bottom are rounded up, so the integer
            // bounds still cover fractional edges.
            final int n4 = (int)Math.ceil(rectF.right);
            final int n5 = (int)Math.ceil(rectF.bottom);
            if (i == 0) {
                this.getBounds().set(n2, n3, n4, n5);
            }
            else {
                this.getBounds().union(n2, n3, n4, n5);
            }
        }
    }

    @Override
    public final void setAlpha(final int n) {
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void draw(final Canvas canvas) {
        if (this.animate) {
            // Clearing the flag first means only the first draw starts the pulse. The pulse
            // animates selectedInset from 0 to selectedInsetTarget over 150 ms and repeats once.
            this.animate = false;
            final ValueAnimator ofFloat = ObjectAnimator.ofFloat(new float[] { 0.0f, (float)this.selectedInsetTarget });
            ofFloat.addUpdateListener(new HighlightUpdateListener(this));
            ofFloat.setDuration(150L);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            ofFloat.setRepeatMode(2);
            ofFloat.setRepeatCount(1);
            ofFloat.start();
            this.invalidateSelf();
        }
        for (final RectF rectF : this.rects) {
            (SearchHighlightDrawable.tempRect).set(rectF);
            if (this.selectedInset != 0.0f) {
                SearchHighlightDrawable.tempRect.inset(-this.selectedInset, -this.selectedInset);
            }
            canvas.drawRoundRect(SearchHighlightDrawable.tempRect, this.cornerRadius, this.cornerRadius, SearchHighlightDrawable.fillPaint);
            if (this.showStroke) {
                canvas.drawRoundRect(SearchHighlightDrawable.tempRect, this.cornerRadius, this.cornerRadius, SearchHighlightDrawable.strokePaint);
            }
        }
    }

    static {
        // Fill multiplies with the content underneath, while the stroke uses overlay blending.
        final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        final PorterDuffXfermode xfermode2 = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        tempRect = new RectF();
        (fillPaint = new Paint()).setStyle(Paint.Style.FILL);
        SearchHighlightDrawable.fillPaint.setXfermode(xfermode2);
        (strokePaint = new Paint()).setStyle(Paint.Style.STROKE);
        SearchHighlightDrawable.strokePaint.setXfermode(xfermode);
    }
}
