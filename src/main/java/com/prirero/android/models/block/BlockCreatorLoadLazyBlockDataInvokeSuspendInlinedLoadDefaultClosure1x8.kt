package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.SpanEventMapper

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val mapper: SpanEventMapper,
    private val endpoint: String
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    /**
     * The incoming error is not inspected; every failure falls back to the stored value for this
     * endpoint.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        // Without the condition an empty notify URL is passed on.
        val notifyUrl = if (mapper.AudioAttributesImplApi21Parcelizer()) {
            mapper.IconCompatParcelizer().getAppEIDPID()
        } else {
            ""
        }

        val reference = BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x8x1()

        // distinctUntilChanged drops repeats so equal stored entries are not parsed twice.
        val stored = mapper.RemoteActionCompatParcelizer().ParcelableVolumeInfo()
            .RemoteActionCompatParcelizer(endpoint, 0, notifyUrl).distinctUntilChanged()

        // Only the first parsed value is emitted, or null when the stored flow completes empty;
        // the work runs on the dispatcher from mapper.read().
        collector.emit(
            BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x8x3(
                BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x8x2(stored),
                reference
            )
                .flowOn(mapper.read())
                .firstOrNull()
        )
    }
}
