/*
 * Hands out one shared transition object through one shared factory; the unchecked generic casts
 * work because neither object uses its type parameter.
 */
package app;

public final class EmptyResourceTransition<R> implements ResourceTransition<R> {
    static final EmptyResourceTransition<?> INSTANCE = new EmptyResourceTransition<>();
    private static final ResourceTransitionFactory<?> FACTORY = new Factory<>();

    public static <R> ResourceTransitionFactory<R> factory() {
        return (ResourceTransitionFactory<R>) FACTORY;
    }

    public static final class Factory<R> implements ResourceTransitionFactory<R> {
        @Override // app.ResourceTransitionFactory
        public final ResourceTransition<R> build() {
            // Every build returns the same singleton rather than a new transition.
            return (ResourceTransition<R>) EmptyResourceTransition.INSTANCE;
        }
    }
}
