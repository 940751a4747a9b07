/*
 * Builds a new NoOpInteractionPredicate.Impl on each get call from a context and two ScrollSource
 * values. The three providers are stored at construction and queried again on every call, in the
 * order context, first scroll source, second scroll source.
 */
package o;

import android.content.Context;

public final class InteractionPredicateFactory implements Providers.Factory<NoOpInteractionPredicate.Impl> {
    private final AcceptAllActivities<Context> contextProvider;
    private final AcceptAllActivities<ScrollSource> firstScrollProvider;
    private final AcceptAllActivities<ScrollSource> secondScrollProvider;

    public InteractionPredicateFactory(AcceptAllActivities<Context> contextProvider, AcceptAllActivities<ScrollSource> firstScrollProvider, AcceptAllActivities<ScrollSource> secondScrollProvider) {
        this.contextProvider = contextProvider;
        this.firstScrollProvider = firstScrollProvider;
        this.secondScrollProvider = secondScrollProvider;
    }

    @Override
    public final Object get() {
        return new NoOpInteractionPredicate.Impl(this.contextProvider.get(), this.firstScrollProvider.get(), this.secondScrollProvider.get());
    }
}
