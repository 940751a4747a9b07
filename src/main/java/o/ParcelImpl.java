/*
 * Value class holding an int, a string and a zzek list of getLocalMatrix. Its shared default
 * instance is created and registered with zzec once, when the class loads.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ParcelImpl extends zzec<ParcelImpl, setAlpha> implements zzfm {
    static final ParcelImpl DEFAULT_INSTANCE;
    private int zze;
    private zzek<getLocalMatrix> zzg = zzO();
    private String zzf = "";

    static {
        ParcelImpl parcelImpl = new ParcelImpl();
        DEFAULT_INSTANCE = parcelImpl;
        zzec.zzS(ParcelImpl.class, parcelImpl);
    }

    private ParcelImpl() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Dispatches on i - 1. For example, i = 1 returns byte 1, i = 3 returns the zzR result, i
        // = 4 a new ParcelImpl, i = 5 a new setAlpha, i = 6 the default instance, and any other i
        // returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                Object[] objArr = {"", "", "", getLocalMatrix.class};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ParcelImpl();
            case 4:
                return new setAlpha((byte) 0);
            default:
                return null;
        }
    }
}
