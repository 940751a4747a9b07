/*
 * Tracks a work operation's state for observers. Each dispatched state is posted to a LiveData,
 * and a success or failure also completes the result future. Construction immediately posts the
 * in-progress state.
 */
package o;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class OperationImpl implements Operation {

    private final MutableLiveData<Operation.State> subject = new MutableLiveData<>();
    private final SettableFuture<Operation.State.SUCCESS> relay = SettableFuture.create();

    public OperationImpl() {
        dispatch(Operation.IN_PROGRESS);
    }

    public final void dispatch(State scheduleStates) {

        // postValue hands the value to the main thread, so observers may see only the latest of
        // several states posted in quick succession.
        subject.postValue(scheduleStates);

        // A SettableFuture completes only once, so any success or failure after the first leaves
        // getResult unchanged.
        if (scheduleStates instanceof State.SUCCESS)  {
            relay.set((State.SUCCESS) scheduleStates);
        } else if (scheduleStates instanceof State.FAILURE) {
            relay.setException(((State.FAILURE) scheduleStates).getThrowable());
        }
    }


    @Override
    public final LiveData<Operation.State> getState() {
        return subject;
    }

    @Override
    public final ListenableFuture<Operation.State.SUCCESS> getResult() {
        return relay;
    }
}
