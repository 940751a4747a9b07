package o

class RememberedPainterSource(
    private val sink: FaultHidingSink,
    private val result: ExecuteResult,
) : RememberedListener {
    /**
     * Start and stop follow the remembered lifecycle, so the sink runs only while this source is
     * remembered.
     */
    override fun onRemembered() {
        sink.start()
    }

    override fun onForgotten() {
        sink.stop()
    }

    /**
     * Read straight from the result, not from the sink's last state.
     */
    override fun currentValue(): Long = result.currentValue()

    // Without a state from the sink, a new one starts from the initial value
    override fun state(): RememberedState =
        sink.lastState() ?: RememberedState(result.initialValue(), null)

    /**
     * Goes through state(), so it falls back to the initial value when the sink has no state yet.
     */
    override fun stateValue(): Long = state().value
}
