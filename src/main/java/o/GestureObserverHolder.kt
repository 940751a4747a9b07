/*
 * Holds one DefaultObserver per instance and nests a DragObserver implementation that has no state
 * of its own. Most of its callbacks throw UnsupportedOperationException directly. A drag-start
 * event is unpacked into its x, y, dx and dy and passed with the same touch index to
 * onDragPosition. A long-press drag hands this observer and both events to DragObserverDefaults.
 * The holder's field and the nested class share no state, and no call order is needed between
 * them.
 */
package o

class GestureObserverHolder {
    @JvmField
    val observer = DefaultObserver()

    // Most operations are unsupported and throw; drag starts and long-press drags are forwarded.
    class NoOpDragObserver : DragObserver {
        // Press events are not handled here, so any call ends in UnsupportedOperationException, as
        // with the other throwing callbacks below.
        override fun onPressEvent(gestureEvent: PressEvent, touchIndex: Int) =
            throw UnsupportedOperationException()

        override fun onDragPosition(x: Float, y: Float, dx: Float, dy: Float, touchIndex: Int) =
            throw UnsupportedOperationException()

        // Only the event's coordinates and deltas are carried over. Since onDragPosition throws in
        // this class, a call here also ends in UnsupportedOperationException, raised one frame
        // deeper.
        override fun onDragStart(gestureEvent: DragStartEvent, touchIndex: Int) =
            onDragPosition(gestureEvent.x, gestureEvent.y, gestureEvent.dx, gestureEvent.dy, touchIndex)

        override fun onFloats(values: FloatArray) =
            throw UnsupportedOperationException()

        override fun onRelease() =
            throw UnsupportedOperationException()

        override fun onFlingState(state: Float, cX: Float, cY: Float, vX: Float, vY: Float, scale: Float, stop: Boolean, gestureEvent: TapEvent) =
            throw UnsupportedOperationException()

        override fun onScrollTick(duration: Long, elapsedPercent: Float, gestureEvent: TapEvent) =
            throw UnsupportedOperationException()

        override fun onTapState(state: TapState, downNanos: Long, gestureEvent: TapEvent) =
            throw UnsupportedOperationException()

        override fun onTapTimes(state: TapState, first: Long, second: Long, third: Long, fourth: Long, gestureEvent: TapEvent) =
            throw UnsupportedOperationException()

        override fun onTapOffsets(downNanos: Long, upNanos: Long, gestureEvent: TapEvent) =
            throw UnsupportedOperationException()

        override fun onPressTap(gestureEvent: PressEvent, gestureTapEvent: TapEvent) =
            throw UnsupportedOperationException()

        override fun onZoomBounds(state: Float, focusX: Float, focusY: Float, widthFactor: Float, gestureEvent: TapEvent) =
            throw UnsupportedOperationException()

        // Passes this observer on, so any callbacks the shared default makes on it come back to
        // the overrides in this class.
        override fun onLongPressDrag(dragStartEvent: DragStartEvent, tapEvent: TapEvent) =
            DragObserverDefaults.longPressDrag(this, dragStartEvent, tapEvent)

        override fun onRotate(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float, gestureEvent: TapEvent) =
            throw UnsupportedOperationException()

        override fun onStart() =
            throw UnsupportedOperationException()

        override fun onEnd() =
            throw UnsupportedOperationException()

        override fun onProgress(progress: Float) =
            throw UnsupportedOperationException()

        override fun onReset() =
            throw UnsupportedOperationException()

        // A drag start paired with a tap throws directly, unlike onDragStart and onLongPressDrag,
        // which delegate instead.
        override fun onDragStartTap(gestureEvent: DragStartEvent, tapEvent: TapEvent) =
            throw UnsupportedOperationException()

        override fun onOffset(x: Float, y: Float) =
            throw UnsupportedOperationException()

        override fun onVelocity(x: Float, y: Float) =
            throw UnsupportedOperationException()
    }
}
