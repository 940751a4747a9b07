/*
 * Camera quirk that picks an auto-exposure frame-rate range from the camera's advertised target
 * ranges and stores it in fpsRange on construction. It separately tests whether the camera reports
 * the legacy hardware level.
 */
package o;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

public class FpsRange implements Quirk {

  public final Range<Integer> fpsRange;

  public FpsRange(CameraCharacteristicsCompat characteristics) {
    fpsRange = pickFpsRange(
        characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
  }

  /**
   * A missing hardware-level entry counts as not legacy.
   */
  public static boolean isLegacyHardwareLevel(CameraCharacteristicsCompat characteristics) {
    Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
    return (hardwareLevel != null) &&
        (hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
  }

  /**
   * Returns null when there are no ranges or none has an upper bound of 30 fps; otherwise returns
   * the range with upper bound 30 and the lowest lower bound.
   */
  private static Range<Integer> pickFpsRange(Range<Integer>[] ranges) {
    Range<Integer> preferredRange = null;

    if (ranges == null || ranges.length == 0) {
      return null;
    }

    for (Range<Integer> r : ranges) {
      // first, normalize to frames per second
      int upper = r.getUpper();
      int lower = r.getLower();

      // Bounds of 1000 or more are treated as scaled by 1000, so [15000, 30000] becomes [15, 30];
      // smaller bounds stay as given.
      if (r.getUpper() >= 1000) {
        upper = r.getUpper() / 1000;
      }

      if (r.getLower() >= 1000) {
        lower = r.getLower() / 1000;
      }

      Range<Integer> range = new Range<>(lower, upper);

      // now check exact preference
      if (range.getUpper() == 30 && (preferredRange == null || range
          .getLower() < preferredRange.getLower())) {
        // For example, [15,30], [30,30] and [7,30] yield [7,30].
        preferredRange = range;
      }
    }

    return preferredRange;
  }

}
