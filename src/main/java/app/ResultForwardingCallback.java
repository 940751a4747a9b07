/*
 * Forwards each result into the held consumer's result after calling StatePolicy.check.
 */
package app;

public final class ResultForwardingCallback implements ResultSource.Callback {
    private ResultConsumer consumer;

    @Override // app.ResultSource.Callback
    public final void onResult(ResultHolder holder) {
        ResultConsumer resultConsumer = this.consumer;
        StatePolicy.check();
        // holder.get() is cast to ResultValue, so any other type throws ClassCastException.
        resultConsumer.result.set((ResultValue) holder.get());
    }

    public ResultForwardingCallback(ResultConsumer resultConsumer) {
        this.consumer = resultConsumer;
    }
}
