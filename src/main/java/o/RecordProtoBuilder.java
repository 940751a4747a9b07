/*
 * Builder for RecordProto. Both constructors start from RecordProto's shared default instance, and
 * the byte argument is ignored.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class RecordProtoBuilder extends zzdw implements zzfm {

    private RecordProtoBuilder() {
        super(RecordProto.DEFAULT_INSTANCE);
    }

    RecordProtoBuilder(byte b) {
        super(RecordProto.DEFAULT_INSTANCE);
    }
}
