/*
 * Runs a delegate inside a ResourceScope built from a ScopedResource and closes the scope whether
 * the delegate returns or throws.
 */
package o;

public final class ClosingRunnable implements Runnable {
   private ScopedResource resource;
   private Runnable delegate;

   @Override
   public final void run() {
      ScopedResource resource = this.resource;
      Runnable delegate = this.delegate;
      ResourceScope scope = new ResourceScope(resource);

      try {
         delegate.run();
      } catch (Throwable error) {
         // A failure in close here is swallowed so the delegate's own throwable is the one
         // rethrown.
         try {
            scope.close();
         } catch (Throwable ignored) {
         }

         throw error;
      }

      scope.close();
   }

   public ClosingRunnable(ScopedResource resource, Runnable delegate) {
      this.resource = resource;
      this.delegate = delegate;
   }
}
