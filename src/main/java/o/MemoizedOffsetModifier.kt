package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class MemoizedOffsetModifier<T>(private val valueHolder: ValueHolder<T>, function: () -> T) : Lazy2<T>(function) {
    @Composable
    override fun provide(value: T): ReadableState<T> {
        // The state is created once and then updated with each newly provided value
        val measurer = remember {
            StateFactory.create(value, this@MemoizedOffsetModifier.valueHolder) as WritableState<T>
        }
        // Each new value is pushed into the same state, so readers of the returned state see it
        // without a new object.
        measurer.update(value)
        return measurer as ReadableState<T>
    }
}
