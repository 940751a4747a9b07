/*
 * Fluent builder over a FloatValuesMessage: each setter or adder first checks zzb and, if it is
 * set, calls zzo and clears it, then forwards to the message's matching static helper on zza and
 * returns itself for chaining.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class FloatValuesMessageBuilder extends zzdw implements zzfm {
    private FloatValuesMessageBuilder() {
        super(FloatValuesMessage.DEFAULT_INSTANCE);
    }

    public final FloatValuesMessageBuilder addSecondList(float f) {
        // Clearing zzb here means later calls in the same chain skip zzo until something sets zzb
        // again.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        FloatValuesMessage.addSecondList((FloatValuesMessage) this.zza, f);
        return this;
    }

    public final FloatValuesMessageBuilder setFirstValue(int i) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        FloatValuesMessage.setFirstValue((FloatValuesMessage) this.zza, i);
        return this;
    }

    public final FloatValuesMessageBuilder addFirstList(float f) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        FloatValuesMessage.addFirstList((FloatValuesMessage) this.zza, f);
        return this;
    }

    public final FloatValuesMessageBuilder setSecondValue(int i) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        FloatValuesMessage.setSecondValue((FloatValuesMessage) this.zza, i);
        return this;
    }

    /**
     * Package-private constructor with an ignored byte, used by FloatValuesMessage.zzg to create
     * builders; it matches the private one.
     */
    FloatValuesMessageBuilder(byte b) {
        super(FloatValuesMessage.DEFAULT_INSTANCE);
    }
}
