/*
 * Builds BarcodeDataMessage instances; both constructors pass the superclass the shared
 * BarcodeDataMessage.zza default, and the byte argument is ignored.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeDataMessageBuilder extends zzdw implements zzfm {
    private BarcodeDataMessageBuilder() {
        super(BarcodeDataMessage.zza);
    }

    /**
     * The byte parameter only sets this overload apart from the private no-argument constructor.
     */
    BarcodeDataMessageBuilder(byte b) {
        super(BarcodeDataMessage.zza);
    }
}
