/*
 * Logs the received error as a warning about a failed thumbnail invalidation; the value must be a
 * Throwable.
 */
package o;

import com.pspdfkit.utils.PdfLog;

public final class ThumbnailInvalidateErrorHandler implements ValueConsumer {
    @Override // o.ValueConsumer
    public final void accept(Object error) {
        PdfLog.w("PSPDFKit", (Throwable) error, "Failed to invalidate the image thumbnail.");
    }
}
