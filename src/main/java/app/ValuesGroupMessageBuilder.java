/*
 * Builder for ValuesGroupMessage whose only edit appends a nested FloatValuesMessage, after the
 * zzb check and zzo call shared with the other builders.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ValuesGroupMessageBuilder extends zzdw implements zzfm {
    private ValuesGroupMessageBuilder() {
        super(ValuesGroupMessage.DEFAULT_INSTANCE);
    }

    public final ValuesGroupMessageBuilder addValues(FloatValuesMessageBuilder valuesBuilder) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        // The nested builder's zzj result is cast and appended, so each call adds one element.
        ValuesGroupMessage.addValues((ValuesGroupMessage) this.zza, (FloatValuesMessage) valuesBuilder.zzj());
        return this;
    }

    ValuesGroupMessageBuilder(byte b) {
        super(ValuesGroupMessage.DEFAULT_INSTANCE);
    }
}
