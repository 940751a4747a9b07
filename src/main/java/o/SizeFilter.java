/*
 * Drops camera output sizes ranked below 320x240 by SizeComparator, but only when a
 * CameraCapability service is found and reports support.
 */
package o;

import android.util.Size;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SizeFilter {
    private static final Comparator<Size> SIZE_COMPARATOR = new SizeComparator();
    private static final Size MIN_SIZE = new Size(320, 240);
    private final CameraCapability capability = ServiceLocator.find(CameraCapability.class);

    public final Size[] filterSizes(Size[] sizes) {
        // Otherwise the input array itself comes back unfiltered; if no size qualifies, an empty
        // array is returned.
        if (capability != null && CameraCapability.isSupported()) {
            List<Size> filteredSize = new ArrayList<>();
            for (Size size: sizes) {
                if (SIZE_COMPARATOR.compare(size, MIN_SIZE) >= 0) {
                    filteredSize.add(size);
                }
            }
           sizes = filteredSize.toArray(new Size[0]);
        }
        return sizes;
    }
}
