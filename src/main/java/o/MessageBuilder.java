/*
 * Builder for ProtoMessage, seeded with its default instance. The byte constructor ignores its
 * argument.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class MessageBuilder extends zzdw implements zzfm {
   private MessageBuilder() {
      super(ProtoMessage.DEFAULT_INSTANCE);
   }

   MessageBuilder(byte ignored) {
      super(ProtoMessage.DEFAULT_INSTANCE);
   }
}
