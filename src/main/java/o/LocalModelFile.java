/*
 * Value holder for a model file's absolute path, asset path, URI and manifest flag; all four
 * fields feed equality, hashing and the text form alike.
 */
package o;

import android.net.Uri;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.mlkit_common.zzv;
import com.google.android.gms.internal.mlkit_common.zzw;

public class LocalModelFile {
   public String absoluteFilePath;
   public String assetFilePath;
   public boolean isManifestFile;
   private Uri uri;

   @Override
   public boolean equals(Object other) {
      if (other == null) {
         return false;
      } else if (other == this) {
         return true;
      } else if (!(other instanceof LocalModelFile)) {
         return false;
      } else {
         LocalModelFile that = (LocalModelFile)other;
         // Objects.equal treats two nulls as equal, so fields left unset on both sides still
         // match.
         return Objects.equal(this.absoluteFilePath, that.absoluteFilePath)
            && Objects.equal(this.assetFilePath, that.assetFilePath)
            && Objects.equal(this.uri, that.uri)
            && this.isManifestFile == that.isManifestFile;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same four fields that equals compares, so equal objects get equal hash codes.
      return Objects.hashCode(this.absoluteFilePath, this.assetFilePath, this.uri, this.isManifestFile);
   }

   @Override
   public String toString() {
      zzv helper = zzw.zza(this);
      helper.zza("absoluteFilePath", this.absoluteFilePath);
      helper.zza("assetFilePath", this.assetFilePath);
      helper.zza("uri", this.uri);
      helper.zzb("isManifestFile", this.isManifestFile);
      return helper.toString();
   }
}
