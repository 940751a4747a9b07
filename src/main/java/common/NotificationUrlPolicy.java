/*
 * A static list of held-back URLs that grows through block; block appends under the class lock and
 * keeps duplicates.
 */
package common;

import java.util.ArrayList;
import java.util.List;

/**
 * The URLs of local notifications that were held back by the gate.
 */
public final class NotificationUrlPolicy {

    public static final List<String> blocked = new ArrayList<>();

    private NotificationUrlPolicy() {
    }

    public static synchronized void block(List<String> urls) {
        blocked.addAll(urls);
    }
}
