/*
 * Builds a new AsyncManager on each get() call by asking four providers for its executor, input
 * source, output sink and state store, then passing them to the constructor in that order.
 */
package core;

import java.util.concurrent.Executor;

/**
 * Creates {@link AsyncManager} instances from the providers of its dependencies.
 */
public final class AsyncManagerFactory implements Injection.InstanceFactory<AsyncManager> {
    /**
     * Set once in the constructor and only read afterwards.
     */
    private final InstanceProvider<Executor> executorProvider;
    private final InstanceProvider<InputSource> inputSourceProvider;
    private final InstanceProvider<OutputSink> outputSinkProvider;
    private final InstanceProvider<StateStore> stateStoreProvider;

    @Override
    public final Object get() {
        // Providers are queried anew on every call, in this fixed order, so the manager receives
        // whatever each provider returns at that moment.
        Executor executor = this.executorProvider.get();
        InputSource inputSource = this.inputSourceProvider.get();
        OutputSink outputSink = this.outputSinkProvider.get();
        StateStore stateStore = this.stateStoreProvider.get();
        return new AsyncManager(executor, inputSource, outputSink, stateStore);
    }

    /**
     * Arguments are stored as given; a null provider fails only later, when get() dereferences it.
     */
    public AsyncManagerFactory(InstanceProvider<Executor> executorProvider, InstanceProvider<InputSource> inputSourceProvider, InstanceProvider<OutputSink> outputSinkProvider, InstanceProvider<StateStore> stateStoreProvider) {
        this.executorProvider = executorProvider;
        this.inputSourceProvider = inputSourceProvider;
        this.outputSinkProvider = outputSinkProvider;
        this.stateStoreProvider = stateStoreProvider;
    }
}
