/*
 * Builder whose superclass is constructed with BarcodeMessage.zza; the byte constructor ignores
 * its argument and delegates.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeMessageBuilder extends zzdw implements zzfm {
   private BarcodeMessageBuilder() {
      super(BarcodeMessage.zza);
   }

   BarcodeMessageBuilder(byte marker) {
      this();
   }
}
