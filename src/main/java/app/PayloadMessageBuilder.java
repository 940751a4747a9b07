/*
 * Fluent builder for PayloadMessage that uses the same zzb check and zzo call before each edit as
 * the other builders, then forwards to PayloadMessage's static setters.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PayloadMessageBuilder extends zzdw implements zzfm {
    private PayloadMessageBuilder() {
        super(PayloadMessage.DEFAULT_INSTANCE);
    }

    public final PayloadMessageBuilder setData(zzdb data) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        PayloadMessage.setData((PayloadMessage) this.zza, data);
        return this;
    }

    public final PayloadMessageBuilder setGroup(ValuesGroupMessageBuilder groupBuilder) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        // The nested builder's zzj result is cast to ValuesGroupMessage and stored, rather than
        // the builder itself.
        PayloadMessage.setGroup((PayloadMessage) this.zza, (ValuesGroupMessage) groupBuilder.zzj());
        return this;
    }

    /**
     * Byte-argument constructor mirrors the private one so package code can create builders.
     */
    PayloadMessageBuilder(byte b) {
        super(PayloadMessage.DEFAULT_INSTANCE);
    }
}
