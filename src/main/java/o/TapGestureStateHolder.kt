@file:JvmName("TapGestureStateHolder")

package o

/**
 * Tap gesture state holder that uses lazy initialization to create
 * a new instance of the state.
 */
val state: Lazy2<TapPressState> = LazyValue(DefaultTapStateFactory)
