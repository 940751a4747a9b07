/*
 * Holds the inputs for a signature operation. Its public constructor accepts every input but uses
 * only the biometric data and security config, passing a flag to ik.b that is false only when both
 * are present. Builder collects the same inputs, requiring the form field and destination up front
 * and leaving the rest as public fields.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureMetadata;

import java.io.OutputStream;

public class VitalsUpdateFrequency {
   /**
    * The form field, destination, appearance, metadata and integer arguments are accepted here but
    * not kept or checked.
    */
   public VitalsUpdateFrequency(SignatureField formField, OutputStream destination, BiometricSignatureData data, SignatureAppearance appearance, SignatureMetadata metadata, SecurityConfig config, Integer integer) {
      this(data, config);
   }

   private VitalsUpdateFrequency(BiometricSignatureData data, SecurityConfig config) {
      boolean exclusive;
      // The flag is false only when both config and data are non-null. If either one is null, it
      // is true.
      if (config == null || data == null) {
         exclusive = true;
      } else {
         exclusive = false;
      }

      ik.b(exclusive, "signatureContents and biometricSignatureData can't be used together.");
   }

   public static final class Builder {
      public SignatureAppearance appearance;
      public SignatureMetadata metadata;
      public Integer integer;
      public SecurityConfig config;
      public BiometricSignatureData data;
      /**
       * The form field and destination are final and set once by the constructor. All other fields
       * start as null and may be assigned directly.
       */
      public final SignatureField hosts;
      public final OutputStream destination;

      public Builder(SignatureField formField, OutputStream destination) {
         // Each required argument is passed to ik.a together with its name before it is stored.
         ik.a(formField, "signatureFormField");
         ik.a(destination, "destination");
         this.hosts = formField;
         this.destination = destination;
      }
   }
}
