/*
 * Protobuf-style message with rawValue and displayValue strings, registered with zzec as its
 * default instance when the class loads. zzg dispatches on a method code: code 1 returns the
 * memoized flag, 3 returns zzec.zzR's result for the default instance, 4 a new message, 5 a new
 * builder, 6 the default instance, and any other code stores whether arg0 was non-null.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeValueProto extends zzec implements zzfm {
   static final BarcodeValueProto DEFAULT_INSTANCE = new BarcodeValueProto();
   private int bitField;
   /**
    * Starts at 2, a value distinct from the 0 or 1 that zzg's fallback branch stores depending on
    * whether arg0 is null.
    */
   private byte memoizedIsInitialized = 2;
   public String rawValue = "";
   public String displayValue = "";

   static {
      zzec.zzS(BarcodeValueProto.class, DEFAULT_INSTANCE);
   }

   private BarcodeValueProto() {
   }

   @Override
   public final Object zzg(int method, Object arg0, Object arg1) {
      // The minus one maps code 1 to step 0. Code 2 and any code above 6 fall through to the
      // fallback branch.
      int step = method - 1;
      if (step != 0) {
         if (step != 2) {
            if (step != 3) {
               if (step != 4) {
                  if (step != 5) {
                     byte initialized;
                     if (arg0 == null) {
                        initialized = 0;
                     } else {
                        initialized = 1;
                     }

                     this.memoizedIsInitialized = initialized;
                     return null;
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new BarcodeValueProtoBuilder((byte)0);
               }
            } else {
               return new BarcodeValueProto();
            }
         } else {
            Object[] objects = new Object[]{"", "", ""};
            return zzec.zzR(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         return this.memoizedIsInitialized;
      }
   }

   public static BarcodeValueProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
