/*
 * Each run shows one sponsor image on a DatadogContext loading screen, cycling through the entries
 * under "sponsors"/"images" in the given JSON. The index starts at -1 and grows by one per run,
 * and drawables are looked up in a per-task map keyed by that position modulo the image count.
 * Size and position are computed on the calling thread. The view update is posted to the main
 * looper.
 */
package o;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.CouchTyper;
import common.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;

public final class SponsorsLayoutTask implements Runnable {
    private DatadogContext context;
    private JsonNode sponsorsNode;
    private Map<Integer, BitmapDrawable> drawables;
    private int index;

    public SponsorsLayoutTask(DatadogContext context, JsonNode node) {
        this.context = context;
        this.sponsorsNode = node;
        this.drawables = new HashMap<>();
        // Starting at -1 makes the first increment in run yield position 0.
        this.index = -1;
    }

    @Override
    public final void run() {
        int height;
        int width;
        DeviceInfo random = DeviceInfo.getInstance();
        this.index++;
        // The fragment must still have an activity, or this lookup throws a NullPointerException.
        Display display = this.context.getFragment().getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int x = point.x;
        int y = point.y;
        String marginTop = this.sponsorsNode.path("sponsors").path("margin_top").asText();
        if (marginTop != null && !marginTop.isEmpty()) {
            CouchTyper.asFloatOrNull(marginTop);
        }
        // Height gets the longer side and width the shorter, so the result is the same in portrait
        // and landscape.
        if (x > y) {
            height = x;
            width = y;
        } else {
            height = y;
            width = x;
        }

        // The sponsor banner takes a share of the shorter screen side at a 16:10 ratio
        // and sits at the bottom of the longer side.
        final int sponsorWidth = (int) (random.isTablet() ? Math.round(width * 0.6) : Math.round(width * 0.8));
        final int sponsorHeight = Math.round((float) sponsorWidth * 10.0f / 16.0f);
        // Example: a 1080 by 2340 phone gives width 864, height 540 and top margin 1800. A 1600 by
        // 2560 tablet gives 960, 600 and 1960.
        final int topMargin = Math.round(height - sponsorHeight);
        final JsonNode images = this.sponsorsNode.path("sponsors").path("images");
        // Jackson's path returns a missing node of size 0 rather than null, so an absent or empty
        // list skips the update. This check also keeps the modulo below from dividing by zero.
        if (images != null && images.size() != 0) {
            images.path(this.index % images.size());
            BitmapDrawable bitmapDrawable;
            try {
                if (images.get(this.index % images.size()) == null) {
                    throw new NotImplementedException("We need to understand and fix this logic.");
                }
                // Positions wrap around: with 3 images, runs one to four use entries 0, 1, 2, 0.
                bitmapDrawable = this.drawables.get(this.index % images.size());
            } catch (Exception e) {
                // Any failure is logged, and the run ends without touching the views.
                AppLogger.error(e);
                return;
            }

            // With no drawable stored for this position, the run leaves the views unchanged.
            if (bitmapDrawable == null) {
                return;
            }
            bitmapDrawable.setDither(true);
            // The view changes run on the main thread. Size, margin and drawable are final locals
            // captured by the lambda, so later runs can't alter them.
            new Handler(Looper.getMainLooper()).post(() -> {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = sponsorWidth;
                layoutParams.height = sponsorHeight;
                layoutParams.setMargins(0, topMargin, 0, 0);
                // 14 is RelativeLayout.CENTER_HORIZONTAL, which centres the banner horizontally.
                layoutParams.addRule(14);
                context.views.sponsors.setLayoutParams(layoutParams);
                context.views.sponsors.setImageDrawable(bitmapDrawable);
                context.views.sponsors.setVisibility(0);
            });
        }
    }
}
