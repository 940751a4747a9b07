/*
 * Sends a GET with params as the body, discarding the response and emitting nothing.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class SendGetLambda(
  private val mapper: SpanEventMapper,
  private val url: String,
  private val params: Map<String, Any?>,
  private val observe: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>) {
    try {
      mapper.fetchText("GET", url, body = params, echoTimestamp = observe)
    } catch (ex: Exception) {
      // Failures are only logged, so the flow completes empty.
      AppLogger.error(ex)
    }
  }
}
