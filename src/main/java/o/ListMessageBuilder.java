/*
 * Builder for ListMessage that starts from the default instance and offers setItem to place an
 * item at an index, returning itself for chaining.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ListMessageBuilder extends zzdw<ListMessage, ListMessageBuilder> implements zzfm {
    private ListMessageBuilder() {
        super(ListMessage.defaultInstance);
    }

    public final ListMessageBuilder setItem(int index, ItemMessage item) {
        // While zzb is set, zzo runs first and the flag is cleared, before zza is changed.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        ListMessage.access$5100((ListMessage) this.zza, index, item);
        return this;
    }

    ListMessageBuilder(byte b) {
        this();
    }
}
