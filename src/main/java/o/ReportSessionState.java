/*
 * Holds a session's listener list and two notifiers. The notifiers start as defaults and are
 * replaced when the deferred registry becomes available.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class ReportSessionState {
    final List<SessionListener> listeners;
    volatile EventSender dataSetChangedNotifier;
    volatile ListenerSource itemRemovedNotifier;
    private final DeferredValue<ListenerRegistry> source;

    public ReportSessionState(DeferredValue<ListenerRegistry> resourcesPublisher) {
        this(resourcesPublisher, new DefaultListenerSource(), new DefaultEventSender());
    }

    private ReportSessionState(DeferredValue<ListenerRegistry> resourcesPublisher, ListenerSource reporter, EventSender dataSetChangedListener) {
        source = resourcesPublisher;
        itemRemovedNotifier = reporter;
        listeners = new ArrayList();
        dataSetChangedNotifier = dataSetChangedListener;
        // Registered last, after every field is assigned, because the handler iterates listeners
        // and overwrites both notifiers.
        source.whenAvailable(new SessionCrashHandler(this));
    }
}
