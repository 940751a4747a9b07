/*
 * A Runnable that passes run to the task's IconCompatParcelizer method, plus a nested holder for a
 * fixed, non-empty list of capture stages.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class consumeTextFutureAndSetBlocking implements Runnable {
    public setMeasureWithLargestChildEnabled task;

    public consumeTextFutureAndSetBlocking(setMeasureWithLargestChildEnabled task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.IconCompatParcelizer();
    }

    /**
     * This constructor leaves task null, so run needs the public field to be set first.
     */
    consumeTextFutureAndSetBlocking() {
    }

    static final class CaptureStageList implements setInputType {
        final List<setOnCloseListener> stages;

        CaptureStageList(List<setOnCloseListener> list) {
            // A null list and an empty list are both rejected with the same message.
            if (list == null || list.isEmpty()) {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }
            // The list is copied before it is wrapped, so later changes to the caller's list do
            // not reach stages, and callers cannot change it through the getter.
            this.stages = Collections.unmodifiableList(new ArrayList<>(list));
        }

        @Override
        public final List<setOnCloseListener> RemoteActionCompatParcelizer() {
            return this.stages;
        }
    }
}
