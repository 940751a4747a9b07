/*
 * Builder for ProtoMessage that sets its two int values and returns itself for chaining. Each
 * setter first calls zzo and clears zzb when zzb is true, then writes through an access method on
 * zza.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ProtoMessageBuilder extends zzdw implements zzfm {
    private ProtoMessageBuilder() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }

    public final ProtoMessageBuilder setFirstValue(int i) {
        // This check runs before the write, so zzo is called at most once until zzb becomes true
        // again.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        ProtoMessage.access$5100((ProtoMessage) this.zza, i);
        return this;
    }

    public final ProtoMessageBuilder setSecondValue(int i) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        ProtoMessage.access$5200((ProtoMessage) this.zza, i);
        return this;
    }

    ProtoMessageBuilder(byte b) {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
