/*
 * Describes a page to be inserted by a document processor and converts it into a native page
 * configuration. One of three factory methods picks the page base and returns a Builder: a page
 * taken from another document, a tiled pattern, or a blank page. Calling build on the Builder
 * freezes the margins, rotation and background color into a NewPage. toNativeConfiguration then
 * picks the base with the same priority and attaches at most one item.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Pair;

import com.pspdfkit.document.processor.PdfProcessorException;
import com.pspdfkit.internal.b6;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.jni.NativeDataDescriptor;
import com.pspdfkit.internal.jni.NativeDocument;
import com.pspdfkit.internal.jni.NativeImage;
import com.pspdfkit.internal.jni.NativeImageFactory;
import com.pspdfkit.internal.jni.NativeItemConfiguration;
import com.pspdfkit.internal.jni.NativeItemRelativePosition;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.jni.NativeNewPageConfiguration;
import com.pspdfkit.internal.ld;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.Size;

import java.io.IOException;

public final class NewPage {
    public static final Size A4;
    public static final Size A5;
    public static final Size LETTER;
    public static final Size SIZE_612X1008;

    private Size pageSize;
    private EdgeInsets margins;
    private int rotation;
    private int thumbnailBarBackgroundColor;
    /**
     * Kept as ld because toNativeConfiguration needs its native document; it is null for pattern
     * and blank pages.
     */
    private ld sourceDocument;
    private final PagePattern pattern;
    private final int pageIndex;
    private final PageImage.ImageItem imageItem;
    private final OverlayItem overlayItem;
    /**
     * At most one of the three item fields reaches the native configuration: the image item wins
     * over the overlay, and the overlay wins over the native provider.
     */
    private final PageItem.NativeItemProvider nativeItem;

    private NewPage(Size size, EdgeInsets edgeInsets, int rotation, int thumbnailBarBackgroundColor,
                    DocumentSource source, int pageIndex, PagePattern pattern,
                    PageImage.ImageItem imageItem, OverlayItem overlayItem, PageItem.NativeItemProvider nativeItem) {
        this.pageSize = size;
        this.margins = edgeInsets;
        this.rotation = rotation;
        this.thumbnailBarBackgroundColor = thumbnailBarBackgroundColor;
        // The cast means any non-null source must be an ld at runtime, or a ClassCastException is
        // thrown; a null source passes through unchanged.
        this.sourceDocument = (ld) source;
        this.pageIndex = pageIndex;
        this.pattern = pattern;
        this.imageItem = imageItem;
        this.overlayItem = overlayItem;
        this.nativeItem = nativeItem;
    }

    public static Builder fromPattern(Size size, PagePattern pattern) {
        ik.a(size, "pageSize");
        ik.a(pattern, "pattern");
        return new Builder(size, pattern);
    }

    /**
     * pageIndex is not checked here, but the Builder asks the source for that page's size straight
     * away.
     */
    public static Builder fromDocument(DocumentSource source, int pageIndex) {
        ik.a(source, "sourceDocument");
        return new Builder(source, pageIndex);
    }

    public static Builder emptyPage(Size size) {
        ik.a(size, "pageSize");
        // A blank page goes through the pattern path with PagePattern.DEFAULT; whether it ends up
        // tiled depends on that pattern's dataSource.
        return new Builder(size, PagePattern.DEFAULT);
    }

    public final NativeNewPageConfiguration toNativeConfiguration() {
        NativeNewPageConfiguration configuration;
        // A source document takes priority, and the external page call receives only the index,
        // rotation and margins, so pageSize, pattern and background color are ignored.
        if (sourceDocument != null) {
            NativeDocument nativeDocument = sourceDocument.i();
            int pageIndex = this.pageIndex;
            int rotation = this.rotation;
            EdgeInsets edgeInsets = this.margins;
            configuration = NativeNewPageConfiguration.createExternalDocumentPage(nativeDocument, pageIndex, rotation, edgeInsets);
        } else if (pattern != null && pattern.dataSource != null) {
            Size size = this.pageSize;
            int rotation = this.rotation;
            // Zero is the builder default and means no color, so it is sent as null; fully
            // transparent black (ARGB 0) therefore can't be requested.
            Integer valueOf = this.thumbnailBarBackgroundColor != 0 ? this.thumbnailBarBackgroundColor : null;
            EdgeInsets edgeInsets = this.margins;
            NativeDataDescriptor nativeDataDescriptor = b6.createNativeDataDescriptor(pattern.dataSource);
            configuration = NativeNewPageConfiguration.createTiledPatternPage(size, rotation, valueOf, edgeInsets, nativeDataDescriptor);
        } else {
            Size size = this.pageSize;
            int rotation = this.rotation;
            Integer valueOf = this.thumbnailBarBackgroundColor != 0 ? this.thumbnailBarBackgroundColor : null;
            EdgeInsets edgeInsets = this.margins;
            configuration = NativeNewPageConfiguration.createEmptyPage(size, rotation, valueOf, edgeInsets);
        }

        if (imageItem != null) {
            try {
                Matrix matrix = new Matrix();
                Bitmap bitmap = imageItem.bitmap;
                Pair<NativeImage, Size> result = null;
                NativeItemRelativePosition nativeRelativePosition;
                // A bitmap wins over a uri; with neither, result stays null and the IOException
                // below is raised.
                if (bitmap != null) {
                    result = NativeImageFactory.fromBitmap(bitmap, 0);
                } else if (imageItem.uri != null) {
                    result = NativeImageFactory.fromUri(imageItem.density, imageItem.uri);
                }

                if (result != null) {
                    // With an explicit rect, the matrix maps the full image bounds onto it with
                    // FILL, which stretches without keeping the aspect ratio. For example, a
                    // 100x50 image into left 10, bottom 20, right 110, top 70 scales by 1 and 1
                    // and translates by (10, 20).
                    if (imageItem.rect != null) {
                        Size targetSize = result.second;
                        RectF sourceRect = new RectF(0, 0, targetSize.width, targetSize.height);
                        // Target rectangle is given with top and bottom swapped.
                        matrix.setRectToRect(sourceRect, new RectF(imageItem.rect.left, imageItem.rect.bottom, imageItem.rect.right, imageItem.rect.top),
                                Matrix.ScaleToFit.FILL);
                        // The position comes from the matrix alone, so no relative position is
                        // given.
                        nativeRelativePosition = null;
                    } else {
                        // Without a rect the matrix stays identity and placement relies on the
                        // relative position, which is mapped by ordinal, so both enums must
                        // declare their constants in the same order.
                        nativeRelativePosition = NativeItemRelativePosition.values()[imageItem.relativePosition.ordinal()];
                    }

                    NativeItemConfiguration nativeItemConfiguration = new NativeItemConfiguration(result.first, null, null,
                            nativeRelativePosition,
                            NativeItemZPosition.values()[imageItem.zPosition.ordinal()],
                            matrix);
                    configuration.setItem(nativeItemConfiguration);
                } else {
                    throw new IOException("Couldn't open passed image.");
                }
            } catch (IOException e) {
                // Every IOException here, including the missing-image case, surfaces as a
                // PdfProcessorException carrying only the message; the original cause is not
                // attached.
                throw new PdfProcessorException(e.getMessage());
            }
        } else if (overlayItem != null) {
            NativeDataDescriptor nativeDataDescriptor = overlayItem.createDataDescriptor();
            NativeItemRelativePosition nativeItemRelativePosition = null;
            // The overlay's relative position is optional; null is passed on, leaving placement to
            // the overlay's own matrix.
            if (overlayItem.relativePosition != null) {
                nativeItemRelativePosition = NativeItemRelativePosition.values()[overlayItem.relativePosition.ordinal()];
            }

            NativeItemConfiguration nativeItemConfiguration = new NativeItemConfiguration(null, nativeDataDescriptor, overlayItem.itemIndex,
                    nativeItemRelativePosition,
                    NativeItemZPosition.values()[overlayItem.zPosition.ordinal()],
                    overlayItem.matrix);
            configuration.setItem(nativeItemConfiguration);
        } else if (nativeItem != null) {
            configuration.setItem(nativeItem.toNativeItem());
        }

        return configuration;
    }

    @Override
    public final String toString() {
        // Only size, margins, rotation and color are printed; source, page index, pattern and
        // items are left out.
        return "NewPage{pageSize=" +
                this.pageSize +
                ", margins=" +
                this.margins +
                ", rotation=" +
                this.rotation +
                ", thumbnailBarBackgroundColor=" +
                this.thumbnailBarBackgroundColor +
                '}';
    }

    static {
        new Size(2384.0f, 3370.0f);
        A4 = new Size(595.0f, 842.0f);
        A5 = new Size(420.0f, 595.0f);
        new Size(709.0f, 1001.0f);
        new Size(499.0f, 709.0f);
        LETTER = new Size(612.0f, 792.0f);
        SIZE_612X1008 = new Size(612.0f, 1008.0f);
    }

    public static final class Builder {

        private final DocumentSource source;
        private final int pageIndex;
        private PageImage.ImageItem imageItem;
        private OverlayItem overlayItem;
        private PageItem.NativeItemProvider nativeItem;

        private final Size pageSize;
        private EdgeInsets margins;
        /**
         * These public fields are set directly by callers; 0 means no background color.
         */
        public int thumbnailBarBackgroundColor;
        public int rotation;
        private final PagePattern pattern;

        /**
         * Pattern and blank pages have no source, and their page index is fixed at 0.
         */
        private Builder(Size size, PagePattern pagePattern) {
            this.margins = new EdgeInsets();
            this.rotation = 0;

            this.source = null;
            this.pageIndex = 0;
            this.pageSize = size;
            this.pattern = pagePattern;
        }

        private Builder(DocumentSource documentSource, int pageIndex) {
            this.margins = new EdgeInsets();
            this.rotation = 0;
            this.source = documentSource;
            this.pageIndex = pageIndex;
            // The page size is read from the source at this point, so pageIndex must already be
            // valid for that document.
            this.pageSize = documentSource.getPageSize(pageIndex);
            this.pattern = null;
        }

        public final NewPage build() {
            // The page is built with the builder's rotation.
            return new NewPage(this.pageSize,
                    this.margins, this.rotation, this.thumbnailBarBackgroundColor,
                    this.source, this.pageIndex, this.pattern, this.imageItem, this.overlayItem, this.nativeItem);
        }
    }
}
