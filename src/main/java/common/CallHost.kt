/*
 * Lets the call dialogs leave the call and close the hosting task.
 */
package common

/** The screen that hosts a video call: the call's dialogs close it when the user leaves the call. */
interface CallHost {
    fun finishAndRemoveTask()

    fun leaveCall()
}
