/*
 * Passes close on to the wrapped resource only the first time; the lock stops concurrent callers
 * from both passing it on.
 */
package o;

public final class SingleCloseWrapper extends ForwardingCloseable {
   private boolean closed = false;

   public SingleCloseWrapper(CloseableResource resource) {
      super(resource);
   }

   @Override
   public final void close() {
      synchronized (this) {
         if (!this.closed) {
            this.closed = true;
            super.close();
         }
      }
   }
}
