/*
 * Checks the AppLockManager singleton: before init nothing locks; init loads the lock properties
 * in the background, the test polls until they exist, then expects shouldShowLock to throw from
 * o.ClassResolver.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.infiniti.meetings.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLockManagerTest {
    @Test
    public void theLockIsDecidedFromItsLoadedPropertiesThenStopsAtTheHiddenSuppressionKey() throws Exception {
        AppLockManager manager = AppLockManager.getInstance();
        assertFalse("no lock before its properties are loaded", manager.shouldShowLock());

        manager.init();
        // getLockProperties may throw a RuntimeException before loading ends; that counts as not
        // ready instead of failing the test.
        AppRunner.waitUntil(() -> {
            try {
                return manager.getLockProperties() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        assertTrue(manager.getLockProperties().isLockEnabled());
        try {
            manager.shouldShowLock();
            fail("the lock's suppression flag is read under a hidden key (app/AppLockManager.java:56)");
        } catch (UnsupportedOperationException expected) {
            // The top stack frame pins the throw to o.ClassResolver, so an
            // UnsupportedOperationException from elsewhere fails the test.
            assertEquals("o.ClassResolver", expected.getStackTrace()[0].getClassName());
        }
    }
}
