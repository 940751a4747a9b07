/*
 * Picks either a quirk-aware or a default session factory from two camera quirk lists and exposes
 * the pick as CaptureSessionFactory's SessionFactory. The Builder's constructor makes the decision
 * eagerly. build() then passes the same executor, scheduled executor, handler and registry to the
 * chosen implementation; only the quirk-aware one also gets both quirk lists. Each build() call
 * creates a fresh factory.
 */
package o;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CaptureSessionFactory {
   public final SessionFactory sessionFactory;

   CaptureSessionFactory(SessionFactory sessionFactory) {
      this.sessionFactory = sessionFactory;
   }

   public static final class Builder {
      private final Executor executor;
      private final ScheduledExecutorService scheduledExecutor;
      private final Handler handler;
      private final CaptureSessionRegistry padding;
      private final CameraQuirks.QuirkList first;
      private final CameraQuirks.QuirkList second;
      private final boolean useCustomSession;

      public Builder(Executor executor, ScheduledExecutorService scheduledExecutor, Handler handler, CaptureSessionRegistry padding, CameraQuirks.QuirkList first, CameraQuirks.QuirkList second) {
         this.executor = executor;
         this.scheduledExecutor = scheduledExecutor;
         this.handler = handler;
         this.padding = padding;
         this.first = first;
         this.second = second;
         boolean useCustom = false;
         androidx.compose.foundation.lazy.layout.DefaultLazyKey.write sessionQuirks = new androidx.compose.foundation.lazy.layout.DefaultLazyKey.write(first, second);
         // Any one of these three flags is enough to require the custom session. Once a check
         // matches, the later checks are skipped.
         if (sessionQuirks.AudioAttributesCompatParcelizer || sessionQuirks.read || sessionQuirks.RemoteActionCompatParcelizer) {
            useCustom = true;
         }

         // QuirkSwitch examines only the first list and QuirkLookup only the second. Each runs
         // only when no earlier check has matched.
         if (!useCustom) {
            QuirkSwitch quirkSwitch = new QuirkSwitch(first);
            if (quirkSwitch.enabled) {
               useCustom = true;
            }
         }

         if (!useCustom) {
            QuirkLookup quirkLookup = new QuirkLookup(second);
            if (quirkLookup.quirk != null) {
               useCustom = true;
            }
         }

         this.useCustomSession = useCustom;
      }

      public final CaptureSessionFactory build() {
         DefaultSessionFactory factory;
         if (this.useCustomSession) {
            // QuirkAwareSessionFactory is a DefaultSessionFactory subtype, since it is assigned to
            // that variable, and it additionally receives both quirk lists.
            factory = new QuirkAwareSessionFactory(this.first, this.second, this.padding, this.executor, this.scheduledExecutor, this.handler);
         } else {
            factory = new DefaultSessionFactory(this.padding, this.executor, this.scheduledExecutor, this.handler);
         }

         return new CaptureSessionFactory(factory);
      }
   }

   public interface SessionFactory {
      SessionConfig createSession(int sessionType, List<OutputConfig> outputs, SessionCallbacks.StateCallback callback);

      FutureResult<Void> openCamera(CameraDevice cameraDevice, SessionConfig sessionConfig, List<DeferrableSurface> surfaces);

      FutureResult<List<Surface>> configureSurfaces(List<DeferrableSurface> surfaces, long timeout);

      boolean isConcurrentCapable();

      Executor getExecutor();
   }
}
