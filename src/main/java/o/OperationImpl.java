package o;

/**
 * Publishes state changes to observers and completes the future once on Success or Failure.
 */
public final class OperationImpl implements Operation {

    private final LiveValue<Operation.State> subject = new LiveValue<>();
    private final ResultFuture<Operation.State.Success> relay = ResultFuture.create();

    public OperationImpl() {
        // Every operation starts out reported as in progress.
        dispatch(Operation.IN_PROGRESS);
    }

    public final void dispatch(State scheduleStates) {

        subject.post(scheduleStates);

        if (scheduleStates instanceof State.Success)  {
            relay.set((State.Success) scheduleStates);
        } else if (scheduleStates instanceof State.Failure) {
            relay.setException(((State.Failure) scheduleStates).throwable);
        }
    }

}
