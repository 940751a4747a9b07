/*
 * A protobuf-lite message holding five string fields, two setRootAlpha references and an int bit
 * field. The static block builds one shared default instance and registers it with zzec.zzS.
 * write() hands out that instance, and zzg uses it both to build the message info and to answer
 * default-instance requests.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class VersionedParcel$ParcelException extends zzec implements zzfm {
   static final VersionedParcel$ParcelException DEFAULT_INSTANCE;
   public String firstValue = "";
   public String secondValue = "";
   public String thirdValue = "";
   public String fourthValue = "";
   public String fifthValue = "";


   public setRootAlpha firstRootAlpha;
   public setRootAlpha secondRootAlpha;


   private int bitField;

   private VersionedParcel$ParcelException() {
   }

   // Protobuf-lite method dispatch: initialization check, message info, new instance, new builder, default instance.
   @Override
   public final Object zzg(int method, Object firstArg, Object secondArg) {
      // Shifting by one maps request code 1 to case 0, so code 2 and any unknown code fall through
      // to null.
      switch(method - 1) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
      default:
         return null;
      case 2:
         // Eight field-info entries go to zzR together with the shared default instance.
         Object[] fieldInfo = new Object[]{"", "", "", "", "", "", "", ""};
         return zzR(DEFAULT_INSTANCE, "", fieldInfo);
      case 3:
         return new VersionedParcel$ParcelException();
      case 4:
         return new CustomVersionedParcelable((byte)0);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static VersionedParcel$ParcelException write() {
      return DEFAULT_INSTANCE;
   }

   static {
      VersionedParcel$ParcelException defaultInstance = new VersionedParcel$ParcelException();
      DEFAULT_INSTANCE = defaultInstance;
      zzec.zzS(VersionedParcel$ParcelException.class, defaultInstance);
   }
}
