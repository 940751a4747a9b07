/*
 * Subclasses DelayedNotificationReceiver to record what it hands on: each onNotificationData map
 * is copied into delivered, and onNotify calls are counted. Four InAppNotificationIntents go in
 * back to back. The first is delivered at once, and the other three are held until the main looper
 * advances by DelayHandler.DELAY_MILLIS. They are then delivered in one map, grouped by name, with
 * arrival order kept.
 */
package o;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.prirero.android.appreload.intents.InAppNotificationIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** In-app notifications that arrive soon after an update are gathered and handed on together, by name. */
@RunWith(RobolectricTestRunner.class)
public class DelayedNotificationReceiverTest {

    /**
     * One entry per onNotificationData call, each a new HashMap of the map passed in.
     */
    private final List<Map<String, List<HashMap<String, Object>>>> delivered = new ArrayList<>();
    private int plainUpdates;

    /**
     * onDocumentChanged is left empty, so only the two delivery paths are observed.
     */
    private final DelayedNotificationReceiver receiver = new DelayedNotificationReceiver() {
        @Override
        protected void onDocumentChanged(List<HashMap<String, Object>> changedDatas) {
        }

        @Override
        protected void onNotificationData(Map<String, ArrayList<HashMap<String, Object>>> notificationData) {
            delivered.add(new HashMap<>(notificationData));
        }

        @Override
        protected void onNotify() {
            plainUpdates++;
        }
    };

    private static Intent notice(String name, String text) {
        return new InAppNotificationIntent(name, Collections.singletonMap("text", text));
    }

    @Test
    public void noticesWithinTheDelayAreDeliveredOnceTogether() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        receiver.handleReloadIntent(notice("poll", "first"));
        receiver.handleReloadIntent(notice("poll", "second"));
        receiver.handleReloadIntent(notice("poll", "third"));
        receiver.handleReloadIntent(notice("banner", "hello"));

        // Only the first notice has gone through at this point; the rest wait for the delay.
        assertEquals(1, delivered.size());
        assertEquals("first", delivered.get(0).get("poll").get(0).get("text"));

        // Runs the main looper's tasks that fall due within DELAY_MILLIS, which releases the held
        // notices.
        ShadowLooper.idleMainLooper(DelayHandler.DELAY_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals(2, delivered.size());
        // The held batch holds second and third under poll, in arrival order, and hello under
        // banner.
        assertEquals(2, delivered.get(1).get("poll").size());
        assertEquals("third", delivered.get(1).get("poll").get(1).get("text"));
        assertEquals("hello", delivered.get(1).get("banner").get(0).get("text"));
        // No notice took the plain onNotify path.
        assertEquals(0, plainUpdates);
    }
}
