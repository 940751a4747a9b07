package o

/** Told of drags (`GestureCallbacks.drag`). */
interface DragCallback

/** Told of taps (`GestureCallbacks.tap`). */
interface TapCallback
