/*
 * Holds a Firebase provider that may not exist yet, and serves it both to direct get calls and to
 * handlers waiting through whenAvailable. Until a real provider is set, delegate is the
 * UNINITIALIZED sentinel, and handlers that register meanwhile are chained into initializer. The
 * volatile delegate field lets the fast path skip the lock, while the synchronized block guards
 * chaining onto initializer.
 */
package o;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

final class LazySupplier<T> implements Provider<T>, Deferred<T> {
    private static final Deferred.DeferredHandler<Object> INITIALIZER = new NoOpHandler();
    /**
     * Sentinel found by identity comparison; as a provider it yields null, so get before a real
     * value returns null.
     */
    static final Provider<Object> UNINITIALIZED = () -> null;
    Deferred.DeferredHandler<T> initializer;
    volatile Provider<T> delegate;

    private LazySupplier(Deferred.DeferredHandler<T> handler, Provider<T> provider) {
        this.initializer = handler;
        this.delegate = provider;
    }

    @SuppressWarnings("unchecked")
    static <T> LazySupplier<T> create() {
        return (LazySupplier<T>) new LazySupplier<>(INITIALIZER, UNINITIALIZED);
    }

    /**
     * Wraps a provider that already exists, so whenAvailable runs handlers at once and initializer
     * is never chained.
     */
    static <T> LazySupplier<T> of(Provider<T> provider) {
        return new LazySupplier<>(null, provider);
    }

    @Override // com.google.firebase.inject.Provider
    public final T get() {
        return this.delegate.get();
    }

    @Override // com.google.firebase.inject.Deferred
    public final void whenAvailable(Deferred.DeferredHandler<T> handler) {
        Provider<T> provider = this.delegate;
        Provider<Object> uninitialized = UNINITIALIZED;
        if (provider != uninitialized) {
            handler.handle(provider);
            return;
        }
        Provider<T> available = null;
        Provider<T> current;
        // Rechecks under the lock in case delegate was set after the unlocked read, so the handler
        // neither misses the value nor gets chained too late.
        synchronized (this) {
            current = this.delegate;
            if (current != uninitialized) {
                available = current;
            } else {
                // Not set yet: chain the handler so it runs once a value arrives.
                Deferred.DeferredHandler<T> previous = this.initializer;
                // Runs earlier handlers first, then this one, keeping registration order; three
                // registrations form a nested chain A, B, C.
                this.initializer = value -> {
                    previous.handle(value);
                    handler.handle(value);
                };
            }
        }
        if (available != null) {
            handler.handle(current);
        }
    }

    static void noop() {
    }
}
