/*
 * Runs one load of an event as a suspending block over a CoroutineScope. It attaches the node
 * info, lets a verifier stop the load, and then starts four async requests that share one header
 * map. It awaits all four before applying any result. The session, user and bootstrap results are
 * each either stored on the event or passed to onError, and the config's shared errorReported flag
 * lets only the first caller that finds it false report. Only a successful bootstrap result runs
 * the navigation, settings, registration and preload steps and calls onLoaded, and the companion's
 * helpers rebuild the map keys used there.
 */
package o

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads session, user and bootstrap data for an event in parallel and applies them to it.
 */
class DatadogPluginConfigClosure8(
    private val event: PrireRoEvent,
    private val nodeInfo: NodeInfo,
    private val config: DatadogPluginConfig,
    private val onError: (Throwable?, Int?) -> Unit,
    private val userRequestFlag: Boolean,
    private val extraRequestFlag: Boolean,
    private val onLoaded: (PrireRoEvent) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * All four deferreds are awaited before any result is applied. The fourth deferred's value is
     * thrown away; it is awaited only so that its work has finished before the event is changed
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before verification so the verifier sees the node info.
        event.nodeInfo = nodeInfo
        // Cleared by the verification callback when loading must not go on
        val proceed = AtomicReference<Boolean?>(true)
        // The check below reads proceed as soon as verify returns, and it treats null and false
        // alike. Only a value that is still exactly true lets the load go on, so a callback that
        // clears it after verify has returned cannot stop this load.
        config.eventVerifier().verify(event, DatadogPluginConfigClosure8x1(onError, proceed))
        if (proceed.get() != true) {
            return
        }
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val pid = event.pid
        // Auth headers are copied first, so a User-Agent among them is replaced by the runtime's
        // one. The same map instance goes to three request blocks, and this method does not change
        // it after they start.
        val headers: MutableMap<String, Any?> = LinkedHashMap()
        headers.putAll(event.serverAuthHeaders)
        headers["User-Agent"] = AppRuntime.getInstance().userAgent()
        headers["jailbroken"] = AppRuntime.isJailbroken()
        DeviceStatus.updateDeviceStatusDocument()
        // async starts each block at once in the given scope, so the requests run concurrently. If
        // a block throws, its await rethrows, and none of the results below is applied.
        val sessionDeferred = scope.async(block = DatadogPluginConfigClosure8x2(nodeUrl, eid, config, headers))
        val userDeferred = scope.async(
            block = DatadogPluginConfigClosure8x3(nodeUrl, eid, pid, config, userRequestFlag, headers)
        )
        val bootstrapDeferred = scope.async(block = DatadogPluginConfigClosure8x4(nodeUrl, eid, config, headers))
        val extraDeferred = scope.async(
            block = DatadogPluginConfigClosure8x5(config, eid, pid, extraRequestFlag, nodeUrl, event)
        )
        // The awaits run in order, so the total wait is that of the slowest request.
        val sessionResult = sessionDeferred.await()
        val userResult = userDeferred.await()
        val bootstrapResult = bootstrapDeferred.await()
        extraDeferred.await()

        // A result that is neither Success nor Error leaves the event unchanged for that request.
        if (sessionResult is NetworkResult.Success<*>) {
            // The cast is unchecked. A payload that is not a Session throws ClassCastException
            // here, before the user or bootstrap results are handled.
            event.sessionData = sessionResult.data as Session
        }
        if (sessionResult is NetworkResult.Error) {
            val exception = sessionResult.exception
            val httpCode = sessionResult.httpCode
            // Example: if the session fails, the flag goes from false to true and onError runs. If
            // the user request also fails, getAndSet then returns true and that error is dropped.
            if (!config.errorReported().getAndSet(true)) {
                onError(exception, httpCode)
            }
        }

        if (userResult is NetworkResult.Success<*>) {
            // toMutableMap builds a new LinkedHashMap, so the event and storeUser receive that
            // copy rather than the result's own map.
            val user = (userResult.data as Map<String, Any?>).toMutableMap()
            event.user = user
            DatadogPluginConfig.storeUser(event, user)
        }
        if (userResult is NetworkResult.Error) {
            val exception = userResult.exception
            val httpCode = userResult.httpCode
            if (!config.errorReported().getAndSet(true)) {
                onError(exception, httpCode)
            }
        }

        // This is the only branch that ends in onLoaded. A missing or malformed entry below throws
        // and skips every later step.
        if (bootstrapResult is NetworkResult.Success<*>) {
            val bootstrap = bootstrapResult.data as Map<String, Any?>
            event.bootstrapData = bootstrap
            val analytics = config.analyticsState()
            analytics.endpoint = event.analyticsEndpoint
            // Each successful load gets a fresh random analytics session id.
            analytics.sessionId = UUID.randomUUID().toString()
            // Requires bootstrap to hold a mutable map under "navs". A missing entry throws
            // NullPointerException and a wrong type throws ClassCastException.
            val navs = bootstrap["navs"]!! as MutableMap<String, Any?>
            config.extensionRegistry().register(event.dynamicExtensions, event.config)
            event.allNavs = navs
            AppRuntime.getInstance().setNavs(navs)
            config.spanEventMapper().prepare(event)

            // These platform values only feed the key-building arguments for decode. The decoded
            // string then selects the bootstrap entry given to applySettings.
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val settingsKeyChar =
                (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
            val settingsKeyOffset = ViewConfiguration.getKeyRepeatDelay() shr 16
            val settingsKeyLength = TextUtils.getCapsMode("", 0, 0) + 5
            val settingsKey = arrayOfNulls<Any>(1)
            // decode returns nothing and writes its string into slot 0 of the one-element array.
            // intern returns the canonical instance of that string.
            decode(settingsKeyChar, settingsKeyOffset, settingsKeyLength, settingsKey)
            // The entry under the decoded key must exist and be a map, or the load aborts here.
            DatadogPluginConfig.applySettings(bootstrap[(settingsKey[0] as String).intern()]!! as Map<String, Any?>)

            // A null override skips the merge entirely.
            val navOverride = config.fetchNavOverride(event, event.eventConfig) as Map<String, Any?>?
            if (navOverride != null) {
                // The id is taken from the first lookup, and "nav_id" is used only when that
                // lookup yields null.
                var navIdValue = navOverride[""]
                if (navIdValue == null) {
                    navIdValue = navOverride["nav_id"]
                }
                // An id that is not a String becomes null, which also skips the merge.
                val navId = navIdValue as? String
                if (navId != null) {
                    // The existing nav entry is copied, or an empty map is used, and then the
                    // override entries win. Example: existing {title:A, color:B} with override
                    // {title:C, nav_id:X} gives {title:C, color:B, nav_id:X}.
                    val merged: MutableMap<String, Any?> =
                        (navs[navId] as Map<String, Any?>?)?.toMutableMap() ?: LinkedHashMap()
                    merged.putAll(navOverride)
                    val navKeyChar = Color.argb(0, 0, 0, 0).toChar()
                    val navKeyOffset = 5 - Color.blue(0)
                    val navKeyLength = MotionEvent.axisFromString("") + 9
                    val navKey = arrayOfNulls<Any>(1)
                    decode(navKeyChar, navKeyOffset, navKeyLength, navKey)
                    // The merged map is stored in navs under a decoded key, not under navId.
                    navs[(navKey[0] as String).intern()] = merged
                }
            }
            // onLoaded comes last, so its listener gets the event only after it is applied,
            // registered, synced and preloaded.
            DatadogPluginConfig.applyEvent(event)
            DatadogPluginConfig.registerEvent(event)
            // Reading value on the Lazy creates the scheduler on first access, before restarting
            // it.
            SyncScheduler.lazyInstance().value.restart()
            config.refresh()
            config.preloader().preload(event.appEIDPID)
            onLoaded(event)
        }
        // Bootstrap errors share the flag, so this one reaches onError only if no earlier branch
        // already set it.
        if (bootstrapResult is NetworkResult.Error) {
            val exception = bootstrapResult.exception
            val httpCode = bootstrapResult.httpCode
            if (!config.errorReported().getAndSet(true)) {
                onError(exception, httpCode)
            }
        }
    }

    companion object {
        /**
         * Byte table that methodName adds up into helper method names.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        private const val nameSeed = 133
        /**
         * Running counters. On each step of decode, the parity of the counter plus a constant
         * picks which branch handles that element.
         */
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        /**
         * Passed unchanged to the mixing helper on every element.
         */
        private const val decodeKey = -665964679920970384L
        /**
         * Source table that decode reads from, starting at the offset it is given.
         */
        private val encodedChars = charArrayOf()

        // Decodes a string from the encoded table through reflectively resolved helpers
        private fun decode(key: Char, offset: Int, length: Int, out: Array<Any?>) {
            // The cursor is handed to a reflective helper after each element, and this method
            // never advances cursor.index itself. Both loops therefore end only because that
            // helper moves the index.
            val cursor = DecodeCursor()
            // One mixed long per output character, so length sets both the work and the string
            // size.
            val values = LongArray(length)
            cursor.index = 0
            // The first pass fills values. When the index reaches length, the second pass turns
            // them into characters and returns.
            while (true) {
                if (cursor.index >= length) {
                    val chars = CharArray(length)
                    cursor.index = 0
                    while (cursor.index < length) {
                        val step = decodeCounterB + 87
                        decodeCounterA = step % 128
                        if (step % 2 != 0) {
                            chars[cursor.index] = values[cursor.index].toInt().toChar()
                            try {
                                val cls = ClassResolver.resolve(
                                    View.combineMeasuredStates(0, 0).toChar(),
                                    11 - TextUtils.indexOf("", "", 0),
                                    137 - TextUtils.lastIndexOf("", '0', 0, 0)
                                ) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                cls.getMethod(methodName(b, b1.toInt(), b1.toShort()), Any::class.java, Any::class.java)
                                    .invoke(null, cursor, cursor)
                            } catch (e: Throwable) {
                                // Reflection wraps a helper's exception in
                                // InvocationTargetException, so its cause is rethrown. Lookup
                                // failures have no cause and are rethrown as they are.
                                throw e.cause ?: e
                            }
                            val unused = 57 / 0
                            continue
                        }
                        // Only the low 16 bits of each long survive. For example, 0x10041 becomes
                        // toInt 65601, and toChar keeps 0x41, which is 'A'.
                        chars[cursor.index] = values[cursor.index].toInt().toChar()
                        try {
                            val cls = ClassResolver.resolve(
                                TextUtils.indexOf("", "").toChar(),
                                11 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                Color.red(0) + 138
                            ) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            cls.getMethod(methodName(b, b1.toInt(), b1.toShort()), Any::class.java, Any::class.java)
                                .invoke(null, cursor, cursor)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // The result is handed back through out, because decode returns nothing.
                    out[0] = String(chars)
                    return
                }
                // This is the other counter. Each pass updates it from the first counter.
                val step = decodeCounterA + 33
                decodeCounterB = step % 128
                if (step % 2 != 0) {
                    val slot = cursor.index
                    // offset plus the index must stay inside encodedChars, or this read throws
                    // ArrayIndexOutOfBoundsException.
                    val encoded = encodedChars[offset + cursor.index]
                    val seed: Long
                    try {
                        val cls = ClassResolver.resolve(
                            (33535 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                            48 - TextUtils.getTrimmedLength(""),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 347
                        ) as Class<*>
                        val b: Byte = 2
                        val b1 = (b - 2).toByte()
                        // The helper maps the character's code to a long seed.
                        seed = cls.getMethod(methodName(b, b1.toInt(), b1.toShort()), Int::class.javaPrimitiveType)
                            .invoke(null, encoded.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The index is read before the helpers run, so the mixed value lands in the
                    // slot for this element even when the helper later moves the cursor.
                    val position = cursor.index.toLong()
                    val keyValue = decodeKey
                    val mixed: Long
                    try {
                        val cls = ClassResolver.resolve(
                            (View.resolveSize(0, 0) + 54585).toChar(),
                            18 - View.resolveSizeAndState(0, 0, 0),
                            TextUtils.getOffsetBefore("", 0) + 572
                        ) as Class<*>
                        // 133 and 3 is 1, so b is 1 and b1 is 0. These are the name arguments for
                        // the four-argument mixing helper.
                        val b = (nameSeed and 3).toByte()
                        val b1 = (b - 1).toByte()
                        mixed = cls.getMethod(
                            methodName(b, b1.toInt(), b1.toShort()),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, seed, position, keyValue, key.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The stored long combines the seed, position, decodeKey and the caller's key
                    // character.
                    values[slot] = mixed
                    try {
                        val cls = ClassResolver.resolve(
                            Color.argb(0, 0, 0, 0).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 11,
                            (ViewConfiguration.getEdgeSlop() shr 16) + 138
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        cls.getMethod(methodName(b, b1.toInt(), b1.toShort()), Any::class.java, Any::class.java)
                            .invoke(null, cursor, cursor)
                        continue
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val slot = cursor.index
                val encoded = encodedChars[offset shr cursor.index]
                val seed: Long
                try {
                    val cls = ClassResolver.resolve(
                        (Color.blue(0) + 33535).toChar(),
                        48 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        347 - View.resolveSizeAndState(0, 0, 0)
                    ) as Class<*>
                    val b: Byte = 2
                    val b1 = (b - 2).toByte()
                    seed = cls.getMethod(methodName(b, b1.toInt(), b1.toShort()), Int::class.javaPrimitiveType)
                        .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val position = cursor.index.toLong()
                val keyValue = decodeKey
                val mixed: Long
                try {
                    val resolverKey = ((Process.myTid() shr 22) + 54585).toChar()
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val cls = ClassResolver.resolve(
                        resolverKey,
                        elapsedCpuTime.compareTo(0L) + 17,
                        572 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    ) as Class<*>
                    val b = (nameSeed and 3).toByte()
                    val b1 = (b - 1).toByte()
                    mixed = cls.getMethod(
                        methodName(b, b1.toInt(), b1.toShort()),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, seed, position, keyValue, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[slot] = mixed
                try {
                    val cls = ClassResolver.resolve(
                        (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        11 - (KeyEvent.getMaxKeyCode() shr 16),
                        138 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ) as Class<*>
                    val b: Byte = 0
                    val b1: Byte = b
                    cls.getMethod(methodName(b, b1.toInt(), b1.toShort()), Any::class.java, Any::class.java)
                        .invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds the name of a reflectively invoked helper method
        private fun methodName(b: Byte, i: Int, s: Short): String {
            // Builds an ISO-8859-1 string of i*2+1 bytes, so i=2 gives 5 bytes. The first byte
            // comes from b, and each later byte adds the next table entry to the running value,
            // keeping its low 8 bits.
            val source = nameBytes
            val length = i * 2 + 1
            var value = 104 - b
            // position is incremented before each read, so the first table entry used is at 4 -
            // 2*s. For example, s=0 reads entries 4, 5, 6 and onward.
            var position = 3 - s * 2
            val bytes = ByteArray(length)
            var index: Int
            // With a null table, the start value also includes position. With a one-byte length
            // the loop returns before it touches the table.
            if (source == null) {
                value += position
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                position++
                if (next == length) {
                    // ISO-8859-1 maps each byte to the character of the same unsigned value, so
                    // negative bytes become characters 128 to 255.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += source!![position]
                index = next
            }
        }
    }
}
