package com.prirero.android.fragments

import o.SpanEventMapper
import app.ApiClient
import o.AppLogger

import kotlinx.coroutines.flow.FlowCollector

class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x5(
  private val api: SpanEventMapper,
  private val path: String,
  private val params: Map<String, String>,
  private val returnOriginCluster: Boolean,
) : suspend (FlowCollector<Any?>) -> Unit {
  /**
   * Never emits to the collector; the response is discarded and only side effects of the request
   * matter.
   */
  override suspend fun invoke(collector: FlowCollector<Any?>) {
    // Failures of the request are reported, not rethrown; the third argument keeps its default.
    try {
      api.fetchText("GET", path, body = params, echoTimestamp = returnOriginCluster)
    } catch (e: Exception) {
      AppLogger.report(e, null)
    }
  }
}
