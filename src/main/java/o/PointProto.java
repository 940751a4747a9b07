/*
 * Holds a point as two doubles, x and y. Its one shared default instance is built once in the
 * static initializer and registered through zzec.zzS. zzg answers numbered requests with that
 * default, a new instance, a new builder or the cached flag.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PointProto extends zzec implements zzfm {
    static final PointProto DEFAULT_INSTANCE;
    private int bitField0;
    public double x;
    public double y;
    private byte memoizedIsInitialized = 2;

    private PointProto() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int method, Object arg, Object extraArg) {
        // Requests are numbered from 1, so subtracting one maps them onto cases 0 to 5.
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            default:
                // Request 2, and any number without its own case, sets the flag to 0 for a null
                // argument and to 1 otherwise, replacing the starting value of 2.
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PointProto();
            case 4:
                return new PointProtoBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static PointProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        PointProto point = new PointProto();
        DEFAULT_INSTANCE = point;
        zzec.zzS(PointProto.class, point);
    }
}
