/*
 * Runs a state-consistency check and then issues a GET request for the endpoint, and the response
 * text goes unused. The check reads a timestamp and a state array from static fields reached
 * through ClassResolver. When the timestamp is recent it reuses the array; otherwise it rebuilds
 * the array with a reflective call and stores the array and the current time back. It then
 * compares the first int of the array's first two entries and, when they differ, collects two
 * reflective results into a CheckReport. The collector passed to invoke is never emitted to.
 */
package com.prirero.android.models.block

import o.SpanEventMapper
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import app.ApiClient
import internal.IntegrityViolation as CheckReport
import o.AppLogger
import o.ClassResolver
import internal.IntegrityFlags as ReportType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements a suspend function type that takes a FlowCollector, so it can serve as a flow body;
 * the constructor values feed only the request at the end of invoke.
 */
class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Integrity check: the stored state is reused for 2040 ms, then rebuilt; a mismatch ends in a crash.
        run integrityCheck@{
            // Any exception while resolving the class, field or clock becomes a bare
            // RuntimeException, so the original cause does not reach the caller.
            val stateIsFresh = try {
                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                val timestamp = (ClassResolver.resolve(
                    (55314 - java.lang.Long.signum(childPosition)).toChar(),
                    TextUtils.lastIndexOf("", '0') + 12,
                    101 - java.lang.Long.signum(groupPosition)
                ) as Class<*>).getField("RemoteActionCompatParcelizer").getLong(null)
                // A stored value of -1 marks an unset timestamp. Otherwise the state counts as
                // fresh while the elapsed-realtime clock is at most 2040 ms past it: a timestamp
                // of 10000 stays fresh up to a clock reading of 12040.
                timestamp != -1L && timestamp + 2040L >= Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val state: Array<*>?
            if (stateIsFresh) {
                state = (ClassResolver.resolve(
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 55316).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 12,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 101
                ) as Class<*>).getField("AudioAttributesCompatParcelizer").get(null) as Array<*>?
            } else {
                // Rebuilding needs the application context, read reflectively from
                // ActivityThread.currentApplication, which can return null before an application
                // exists.
                var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Without a context the whole check is skipped, and the request below still
                    // runs.
                    return@integrityCheck
                }
                // The identity hash of this closure instance is passed, together with the constant
                // 4, as arguments to the rebuilding call.
                val identityHashCode = System.identityHashCode(this)
                state = try {
                    Class.forName("com.google.android.gms.internal.measurement.zzbz")
                        .getMethod("RemoteActionCompatParcelizer", Context::class.java, Int::class.java, Int::class.java)
                        .invoke(null, context, identityHashCode, 4) as Array<*>?
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException; rethrowing its
                    // cause surfaces the exception the target method threw.
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    (55315 - Color.argb(0, 0, 0, 0)).toChar(),
                    11 - java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                    TextUtils.indexOf("", "", 0) + 101
                ) as Class<*>).getField("AudioAttributesCompatParcelizer").set(null, state)
                // Storing the current time restarts the reuse window, so later calls within 2040
                // ms read the array just stored instead of rebuilding it.
                val now = try {
                    Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(
                    (55314 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 11,
                    101 - TextUtils.indexOf("", "", 0, 0)
                ) as Class<*>).getField("RemoteActionCompatParcelizer").set(null, now)
            }

            // The state must be non-null with IntArray entries at indexes 0 and 1; a null array
            // throws NullPointerException here. The comparison uses element 0 of each of those
            // entries.
            val expected = (state!![1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, two reflective methods are each called with the whole state
                // array, and their results are kept in call order for the report.
                val results = ArrayList<Any?>()
                val first = try {
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 31,
                        java.lang.Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 945
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    val length = PointF.length(0.0f, 0.0f)
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                        31 - (ViewConfiguration.getTapTimeout() shr 16),
                        (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 944
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                CheckReport(actual, expected, ReportType.DEFAULT, results)
                val flags = IntArray(actual)
                val lastIndex = actual - 1
                flags[lastIndex] = 1
                Toast.makeText(null, flags[actual * lastIndex % 2 - 1], 1).show()
            }
        }

        // The request runs whether or not the check ran. Its returned text is discarded, and any
        // Exception is logged rather than rethrown, so invoke completes normally when the fetch
        // fails.
        try {
            mapper.fetchText("GET", endpoint, headers = additionalHeaders, echoTimestamp = cache)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
