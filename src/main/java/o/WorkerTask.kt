/*
 * dispatch runs the task on the calling thread with the given values, and does nothing when the
 * task is null.
 */
package o

/** A queued piece of work: a task run with the argument and payload it was queued with. */
object WorkerTask {
    fun interface Task {
        fun run(argument: Int, payload: Any?)
    }

    @JvmStatic
    fun dispatch(task: Task?, argument: Int, payload: Any?) {
        task?.run(argument, payload)
    }
}
