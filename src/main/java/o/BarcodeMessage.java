/*
 * Defines a protobuf-lite message with a shared default instance and a dispatch method that the
 * zzec runtime calls for metadata, new objects and initialization state. Fields start as empty
 * strings or fresh zzO() values, and zza is registered with zzec once, when the class loads.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeMessage extends zzec<BarcodeMessage, BarcodeMessageBuilder> implements zzfm {
    static final BarcodeMessage zza;
    private int zze;
    public zzcd zzf;
    /**
     * Starts at 2 and is overwritten with 0 or 1 by the last branch of zzg.
     */
    private byte zzn = 2;
    public String zzg = "";
    public String zzh = "";
    public zzek zzi = zzO();
    public zzek zzj = zzO();
    public zzek zzk = zzO();
    public zzek zzl = zzO();
    private String zzm = "";

    private BarcodeMessage() {
    }

    static {
        // The default instance must be created and passed to zzec.zzS before any lookup of
        // BarcodeMessage.class through zzec.
        BarcodeMessage generatedMessageLite = new BarcodeMessage();
        zza = generatedMessageLite;
        zzec.zzS(BarcodeMessage.class, generatedMessageLite);
    }

    public static BarcodeMessage getDefaultInstance() {
        return zza;
    }

    // Protobuf-lite dispatch: initialization state, message info, new instance, new builder, default instance.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The operation code is shifted down by one, so i = 1 gives i2 = 0 and reads zzn.
        int i2 = i - 1;
        if (i2 == 0) {
            return zzn;
        }
        if (i2 == 2) {
            // The message-info array passes zzci, BarcodeMessageItem and zzcb as class references
            // alongside its string entries.
            return zzR(zza, "", new Object[]{"", "", "", "", "", zzci.class, "", BarcodeMessageItem.class, "", "", zzcb.class, ""});
        }
        if (i2 == 3) {
            return new BarcodeMessage();
        }
        if (i2 == 4) {
            return new BarcodeMessageBuilder((byte) 0);
        }
        // Any code other than those handled above, for example i = 2 (i2 = 1), stores 1 in zzn
        // when obj is non-null and 0 when it is null, then returns null.
        if (i2 != 5) {
            zzn = obj == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return zza;
    }
}
