/*
 * Merges three listener interfaces into one type, adding no methods of its own.
 */
package app;

public interface CompositeListener extends EventSource.Listener, StateListener,
        ProgressListener {

}
