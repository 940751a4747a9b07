/*
 * Takes the provider and discards it without calling get, so nothing is resolved.
 */
package o;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** The handler of a deferred value that does nothing when the value becomes available. */
final class NoOpHandler implements Deferred.DeferredHandler<Object> {
    @Override
    public void handle(Provider<Object> provider) {
    }
}
