/*
 * Checks that HomeEvent reads the static offline flag in OfflineNotifier and turns it into ONLINE
 * or OFFLINE in its NavProperty's connectionMode. The flag is global, so it is reset after each
 * test.
 */
package com.prirero.android.utils.analytics.events;

import static org.junit.Assert.assertEquals;

import com.prirero.android.utils.analytics.properties.NavProperty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.OfflineNotifier;

/** A navigation event records whether the app was offline when it was made. */
@RunWith(RobolectricTestRunner.class)
public class HomeEventTest {

    /**
     * Resets the shared static flag so later tests in the same JVM start online.
     */
    @After
    public void online() {
        OfflineNotifier.setIsOfflineNotifying(false);
    }

    @Test
    public void connectionModeFollowsTheOfflineNotice() {
        // This property is taken before the flag is switched on, so the two properties differ only
        // in the flag's value when each was made.
        NavProperty online = (NavProperty) new HomeEvent().getProperty();
        OfflineNotifier.setIsOfflineNotifying(true);
        NavProperty offline = (NavProperty) new HomeEvent().getProperty();

        assertEquals(NavProperty.ConnectionModeType.ONLINE, online.connectionMode);
        assertEquals(NavProperty.ConnectionModeType.OFFLINE, offline.connectionMode);
    }
}
