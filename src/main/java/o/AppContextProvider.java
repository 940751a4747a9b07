/*
 * Lazily fetches a Context from uf.e() on the first getContext call and caches it; it throws
 * IllegalStateException while that lookup still returns null.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.uf;

public abstract class AppContextProvider implements ContextSource {
   private Context context;

   public final Context getContext() {
      if (this.context == null) {
         this.context = uf.e();
         if (this.context == null) {
            throw new IllegalStateException("PSPDFKit has not been initialized yet!");
         }
      }

      return this.context;
   }
}
