/*
 * Pairs a CameraTarget listener with a list of UseCase objects. The nested Builder holds both
 * parts mutably and starts with no listener and an empty list.
 */
package o;

import androidx.camera.core.UseCase;

import java.util.ArrayList;
import java.util.List;

public final class CameraUseCases {
   public final CameraTarget attachListener;
   public final List<UseCase> useCases;

   public CameraUseCases(CameraTarget attachListener, List<UseCase> useCases) {
      this.attachListener = attachListener;
      this.useCases = useCases;
   }

   public static final class Builder {
      public CameraTarget attachListener;
      public final List<UseCase> useCases = new ArrayList<>();
   }
}
