/*
 * Holds a piece of page text with its page index, character range and the rects covering it, and
 * orders such blocks for sorting. Blocks come either from the constructor or from fromDocument,
 * which reads the text and rects for a range from a document. compareTo hands off to compareWith.
 * That method orders by page first, then by range start or by rect position, depending on whether
 * a textsToRects value is present.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class DatadogCoilRequestListener$Companion implements Comparable {
    public final List<RectF> pageRects;
    public final Range range;
    private String text;
    private unregisterFragmentWithRoot textsToRects;
    public final int pageIndex;

    /**
     * An empty rect list is rejected with IllegalArgumentException before any field is set. The
     * list is stored through Collections.unmodifiableList, so it can't be changed through this
     * object.
     */
    public DatadogCoilRequestListener$Companion(String text, int pageIndex, Range range, List<RectF> pageRects,
                                                unregisterFragmentWithRoot textsToRects) {
        if (pageRects.size() != 0) {
            this.text = text;
            this.pageIndex = pageIndex;
            this.range = range;
            this.pageRects = Collections.unmodifiableList(pageRects);
            this.textsToRects = textsToRects;
        } else {
            throw new IllegalArgumentException(
                    "Provided pageRects list is empty. Cant't create a TextBlock without at least one rect.");
        }
    }

    /**
     * The index must be below the document's page count; otherwise the exception message names
     * both numbers. If the document returns an empty rect list for the range, the constructor
     * throws instead. textsToRects is left null, so two blocks built here compare by range start.
     */
    public static DatadogCoilRequestListener$Companion fromDocument(component5$dd_sdk_android_release document,
                                                                    int pageIndex, Range range) {
        ik.a(document, "document");
        ik.a(range, "range");
        if (pageIndex < document.getPageCount()) {
            List<RectF> rects = document.getPageTextRects(pageIndex, range.getStartPosition(), range.getLength(), true);
            String pageText = document.getPageText(pageIndex, range.getStartPosition(), range.getLength());
            return new DatadogCoilRequestListener$Companion(pageText, pageIndex, range, rects, null);
        }

        throw new IllegalArgumentException(
                String.format(Locale.getDefault(), "pageIndex %d exceeds document page count of %d.", pageIndex,
                        document.getPageCount()));
    }

    @Override
    public final int compareTo(Object object) {
        // The cast is unchecked, so comparing against any other type throws ClassCastException.
        return this.compareWith((DatadogCoilRequestListener$Companion) object);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TextBlock{text='");
        stringBuilder.append(this.text);
        stringBuilder.append('\'');
        stringBuilder.append(", pageIndex=");
        stringBuilder.append(this.pageIndex);
        stringBuilder.append(", range=");
        stringBuilder.append(this.range);
        stringBuilder.append(", pageRects=");
        stringBuilder.append(this.pageRects);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * Blocks on different pages differ by page index. On the same page, blocks where neither has
     * textsToRects compare by range start: starts 40 and 12 give 28, so this block sorts after.
     * Otherwise the comparison uses the rect lf.a returns for each block's rects.
     */
    public final int compareWith(DatadogCoilRequestListener$Companion textBlock) {
        if (textBlock.pageIndex == this.pageIndex) {
            unregisterFragmentWithRoot ownTextsToRects = this.textsToRects;
            if (ownTextsToRects == null && textBlock.textsToRects == null) {
                return this.range.getStartPosition() - textBlock.range.getStartPosition();
            } else {
                RectF rectF = lf.a(this.pageRects);
                RectF otherRectF = lf.a(textBlock.pageRects);
                // This compares by left edge only when the two rects fail both bottom-above-top
                // tests. Example: this top 100 bottom 80, other top 95 bottom 85 gives 85 > 100
                // false and 80 > 95 false, so the lefts 50 and 20 give 30. The int casts truncate,
                // so differences under 1 become 0.
                if (!(otherRectF.bottom > rectF.top) && !(rectF.bottom > otherRectF.top)) {
                    return (int) (rectF.left - otherRectF.left);
                }
                return (int) (otherRectF.top - rectF.top);
            }
        }
        // Subtracting page indexes keeps the sign right for any realistic page counts.
        return this.pageIndex - textBlock.pageIndex;
    }
}
