/*
 * Reports an immutable empty entry list and ignores removals, so isEmpty always returns true.
 */
package o

import java.util.Collections

/**
 * A store that never holds any entries.
 */
class EmptySubscriptionStore<T> : SubscriptionStore<T> {
    override fun entries(): Collection<Scene.Message.Subscription.Entry<T>> {
        return Collections.emptyList()
    }

    override fun isEmpty(): Boolean {
        return entries().isEmpty()
    }

    override fun remove(child: Scene.Message.Subscription.Entry<T>) {
        // NO-OP
    }
}
