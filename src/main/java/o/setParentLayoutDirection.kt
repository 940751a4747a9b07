package o

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that sends every emitted value into the given [SendChannel].
 */
class setParentLayoutDirection<T>(channel: SendChannel<in T>) : FlowCollector<T> {
  private val sendChannel: SendChannel<in T> = channel

  override suspend fun emit(value: T) {
    // send suspends while the channel is full, so emit applies the channel's backpressure to the
    // upstream flow.
    sendChannel.send(value)
  }
}
