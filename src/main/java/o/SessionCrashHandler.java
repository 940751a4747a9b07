/*
 * Runs when the deferred ListenerRegistry becomes available. It registers a ConnectorListener
 * under a primary name and falls back to a second name. On success it hands a receiver and a timed
 * sender to both the listener and the shared ReportSessionState, replacing the state's default
 * notifiers. If both registrations return null, the state keeps its defaults.
 */
package o;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class SessionCrashHandler implements DeferredValue.AvailabilityHandler<ListenerRegistry> {
    private ReportSessionState state;

    public SessionCrashHandler(ReportSessionState reportSessionState) {
        state = reportSessionState;
    }

    @Override
    public final void onAvailable(ValueProvider<ListenerRegistry> resourcesPublisher) {
        ReportSessionState reportSessionState = state;
        LogProvider.getLogger();
        ListenerRegistry connector = resourcesPublisher.get();
        ConnectorEventSender connectorSender = new ConnectorEventSender(connector);
        ConnectorListener listener = new ConnectorListener();
        // Register under "clx" first and fall back to "crash".
        ListenerRegistry.Registration registration = connector.registerListener("clx", listener);
        if (registration == null) {
            LogProvider.getLogger();
            registration = connector.registerListener("crash", listener);
            if (registration != null) {
                LogProvider.getLogger();
            }
        }
        if (registration != null) {
            LogProvider.getLogger();
            final ListenerReceiver receiver = new ListenerReceiver();
            TimedEventSender timedSender = new TimedEventSender(connectorSender, TimeUnit.MILLISECONDS);
            // Locks the shared state, so the list iteration and both notifier swaps happen as one
            // step for other code synchronizing on it.
            synchronized (reportSessionState) {
                Iterator<SessionListener> it = reportSessionState.listeners.iterator();
                while (it.hasNext()) {
                    // Each pass overwrites receiver.listener, so the last listener in the list
                    // remains; an empty list leaves it unset.
                    receiver.listener = it.next();
                    LogProvider.getLogger();
                }
                listener.listenerReceiver = receiver;
                listener.eventSender = timedSender;
                reportSessionState.itemRemovedNotifier = receiver;
                reportSessionState.dataSetChangedNotifier = timedSender;
            }
            // Returning here skips the log call that is reached only when no registration
            // succeeded.
            return;
        }
        LogProvider.getLogger();
    }
}
