/*
 * Suspends on this state through SuspendCallbacks.await, passing a ScrollableInspectorLambda built
 * around onFling.
 */
package o

suspend fun SuspendedCallbackState.scrollableInspectorSuspend(onFling: () -> Unit) {
    SuspendCallbacks.await<Unit>(this, ScrollableInspectorLambda(onFling))
}
