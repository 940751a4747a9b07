/*
 * Builder for SimpleMessage with no setters of its own; both constructors start from
 * SimpleMessage.DEFAULT_INSTANCE, and the byte argument is ignored.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class SimpleMessageBuilder extends zzdw implements zzfm {
    private SimpleMessageBuilder() {
        super(SimpleMessage.DEFAULT_INSTANCE);
    }

    SimpleMessageBuilder(byte b) {
        super(SimpleMessage.DEFAULT_INSTANCE);
    }
}
