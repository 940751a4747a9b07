/*
 * A suspend handler that takes a collector and a throwable, checks a cached pair of counters, then
 * emits the first list of list-row blocks found in the stored response for the endpoint. The
 * counter pair and its timestamp sit in static fields of classes resolved at runtime. A stale pair
 * is rebuilt from a checksum and restamped before the comparison. If the two counters differ, the
 * call ends in an exception. Otherwise the database flow is deduplicated, wrapped by two loader
 * classes, run on the mapper's dispatcher and cut to its first value.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlin.math.sign
import o.ClassResolver
import o.SpanEventMapper
import internal.IntegrityFlags
import internal.IntegrityViolation

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8(
        private val mapper: SpanEventMapper,
        private val endpoint: String
) : suspend (FlowCollector<List<ListRowBlockInfo>?>, Throwable) -> Unit {

    override suspend fun invoke(
            collector: FlowCollector<List<ListRowBlockInfo>?>,
            e: Throwable
    ) {
        val fallbackValue = ""
        // The cached counter pair is reused unless its timestamp is unset or older than 1865 ms.
        val isFresh = try {
            // The stored timestamp is read through reflection, and -1 marks that no pair has been
            // stored yet.
            val checkedAt = (ClassResolver.resolve((ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    Color.blue(0) + 3, 71 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>)
                    .getField("AudioAttributesCompatParcelizer").getLong(null)
            // For example, a stamp of 1000 gives a fresh pair at 2500 ms because 2865 >= 2500, but
            // a stale one at 3000 ms.
            checkedAt != -1L && checkedAt + 1865L >= (Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
        } catch (ex: Exception) {
            // Any reflection failure becomes a bare RuntimeException, and the cause is not kept.
            throw RuntimeException()
        }
        val counters: Array<*> = if (isFresh) {
            (ClassResolver.resolve(Color.blue(0).toChar(),
                    3 - (ViewConfiguration.getTapTimeout() shr 16), 71 - TextUtils.indexOf("", "")) as Class<*>)
                    .getField("write").get(null) as Array<*>
        } else {
            // A stale or unset pair is rebuilt here, and the shared fields are overwritten.
            val instance = try {
                (ClassResolver.resolve((18228 - TextUtils.getOffsetAfter("", 0)).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 6, Color.alpha(0) + 112) as Class<*>)
                        .getDeclaredConstructor().newInstance()
            } catch (ex: Throwable) {
                // Unwraps the reflective wrapper so the constructor's own exception propagates.
                throw ex.cause ?: ex
            }
            val checksum = try {
                (ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0).toChar(),
                        Color.alpha(0) + 3, 71 - (android.os.Process.getThreadPriority(0) + 20 shr 6)) as Class<*>)
                        .getMethod("IconCompatParcelizer",
                                ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 9,
                                        74 - KeyEvent.getDeadChar(0, 0)) as Class<*>)
                        .invoke(null, instance) as Int
            } catch (ex: Throwable) {
                throw ex.cause ?: ex
            }
            // Slot 0 is later compared with slot 1, so straight after a rebuild they match only
            // when the checksum is 0.
            val refreshed = arrayOf<Any?>(IntArray(1), IntArray(1))
            (refreshed[0] as IntArray)[0] = 0
            (refreshed[1] as IntArray)[0] = checksum
            val uptimeMillis = SystemClock.uptimeMillis()
            (ClassResolver.resolve((1 - uptimeMillis.sign).toChar(),
                    3 - Drawable.resolveOpacity(0, 0), 70 - TextUtils.indexOf("", '0')) as Class<*>)
                    .getField("write").set(null, refreshed)
            // This reads the same clock as the freshness test above, so the new stamp can be
            // compared with later readings.
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                        .invoke(null) as Long
            } catch (ex: Exception) {
                throw RuntimeException()
            }
            // The pair is stored before it is stamped, so the stamp is written only after the new
            // array is in place.
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassResolver.resolve((1 - zoomControlsTimeout.sign).toChar(),
                    Color.argb(0, 0, 0, 0) + 3, 71 - View.getDefaultSize(0, 0)) as Class<*>)
                    .getField("AudioAttributesCompatParcelizer").set(null, now)
            refreshed
        }
        val expected = (counters[1] as IntArray)[0]
        val actual = (counters[0] as IntArray)[0]
        if (actual != expected) {
            // A violation record carrying both values is built before the call fails on a
            // mismatch.
            IntegrityViolation(actual, expected, IntegrityFlags.DEFAULT)
            // Deliberately fails with a NullPointerException on a mismatch.
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }

        // With no current event, an empty string is passed as the query's third argument.
        val stringValue = if (mapper.hasEvent()) mapper.event.appEIDPID else fallbackValue
        val reference = ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x11x1()
        // distinctUntilChanged passes on a cached response only when it differs from the one just
        // before it.
        val flow = mapper.db.appDao()
                .observeResponse(endpoint, 0, stringValue)
                .distinctUntilChanged()
        // firstOrNull suspends until the first upstream value, or gives null if the flow completes
        // empty.
        val response = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(
                SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(flow), reference)
                .flowOn(mapper.dispatcher)
                .firstOrNull()
        // The emitted value may be null.
        collector.emit(response)
    }
}
