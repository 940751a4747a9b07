/*
 * Keeps a lock-guarded map from callbacks to holders that pair each callback with its executor.
 * Registration goes through an OrientationEventListener: a callback is stored, and the listener
 * enabled, only when the device reports it can detect orientation.
 */
package o;

import android.view.OrientationEventListener;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoCapture$VideoEncoderInitStatus {
   Object lock;
   Map<Callback, ListenerHolder> listeners;
   OrientationEventListener orientationListener;

   // Registers the callback only when the device can report its orientation.
   public boolean register(Executor executor, Callback callback) {
      synchronized(this.lock) {
         if (this.orientationListener.canDetectOrientation()) {
            // The map is keyed by callback, so registering the same callback again replaces its
            // earlier holder and executor.
            this.listeners.put(callback, new ListenerHolder(callback, executor));
            this.orientationListener.enable();
            return true;
         }
      }

      // Reached only when orientation cannot be detected; nothing is stored.
      return false;
   }

   VideoCapture$VideoEncoderInitStatus() {
   }

   public interface Callback {
      void run();
   }

   static final class ListenerHolder {
      private final Executor executor;
      final AtomicBoolean active;       private final Callback callback;

      ListenerHolder(Callback callback, Executor executor) {
         this.callback = callback;
         this.executor = executor;
         this.active = new AtomicBoolean(true);
      }
   }
}
