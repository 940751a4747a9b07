/*
 * Schedules the task scheduler's work at once, but only when its trigger is ready, nothing is
 * pending and shouldSchedule accepts a snapshot of the current state.
 */
package shared;

final class ScheduleCheck implements Runnable
{
    private final TaskScheduler scheduler;
    
    ScheduleCheck(final TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }
    
    @Override
    public final void run() {
        final TaskScheduler scheduler = this.scheduler;
        if (scheduler.trigger.isReady() && scheduler.pending == null) {
            if (scheduler.shouldSchedule(TaskScheduler.Snapshot.of(scheduler.currentState(), StateConverter.convert(scheduler.source)))) {
                synchronized (scheduler) {
                    // Checked again under the scheduler's lock, so a cancellation that lands after
                    // the checks above still stops the scheduling.
                    if (scheduler.cancelled) {
                        return;
                    }
                    scheduler.scheduleAfter(0L);
                }
            }
            return;
        }
    }
}
