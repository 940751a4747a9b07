/*
 * Builds a navigation document for a home feed action and returns it either bare or wrapped as a
 * presentNav event. getResponse calls updateNavDoc. updateNavDoc copies the params, sets the
 * parallax header image from the event's banner through findBannerLink, marks the document
 * searchable and attaches analytic_params. The document_id in analytic_params comes from the
 * companion's decode routine. decode writes its string into a one-element array, reads key fields
 * that the companion init block sets first, and gets reflective method names from buildString.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent
import o.CipherState
import o.ClassResolver

/**
 * Holds the event and raw params. As a data class, two actions with equal event and params compare
 * equal.
 */
data class HomeFeedCustomAction(val event: PrireRoEvent, val params: Map<String, Any>) : CustomAppScriptAction() {

    override fun getResponse(): Map<String, Any> {
        val navDocument = updateNavDoc(event, params)

        // Matching uses equals on Any, so only a String equal to home-launcher gets the bare
        // response map. A missing source key gives null and falls to the event branch.
        return if (params["source"] == "home-launcher") {
            mapOf("response" to navDocument)
        } else {
            // Every other source sends the document as the params of a single presentNav method
            // entry.
            wrapAsMapOfEvents(listOf(mapOf("method" to "presentNav", "params" to navDocument)))
        }
    }

    private fun updateNavDoc(event: PrireRoEvent, params: Map<String, Any>): Map<String, Any> {
        // Edits go to a copy, so the params map held by this action stays unchanged.
        val mutableParams = params.toMutableMap()

        val banner = findBannerLink(event)
        // When the event has no string banner, parallax_header is left exactly as given.
        if (banner != null) {
            // A missing or non-map header yields null here, so the put is skipped and an empty map
            // is stored. An existing header is copied before image_url is set.
            val parallaxHeader = (mutableParams["parallax_header"] as? Map<*,*>)?.toMutableMap()
            parallaxHeader?.put("image_url", banner)

            mutableParams["parallax_header"] = parallaxHeader ?: emptyMap<String,Any>()
        }

        // This is set unconditionally and overrides any searchable value in params.
        mutableParams["searchable"] = true

        val cacheKey = mutableParams["cache_key"] as? String
        if (cacheKey != null) {
            val nested = mutableParams[""] as? Map<*,*>
            val source = nested?.get("source") as? Map<*,*>
            val sourceParams = source?.get("params") as? Map<*,*>
            // the looked-up cache key is not used
            sourceParams?.get("_cache_key")
        }

        // This one-slot array is an out parameter that decode fills.
        val documentId = arrayOfNulls<Any>(1)
        // Only the sign of the packed position reaches decode, adding -1, 0 or 1 to the keyMask
        // constant.
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        // The tableShift argument subtracts the scroll bar size shifted right by 8. That shift
        // gives 0 for any size below 256.
        decode(
                charArrayOf(),
                ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 42484).toChar(),
                charArrayOf(),
                charArrayOf(),
                -63618732 - (ViewConfiguration.getScrollBarSize() shr 8),
                documentId
        )

        // This replaces any incoming analytic_params. intern returns the pooled instance of the
        // decoded string.
        mutableParams["analytic_params"] = mapOf(
                "document_id" to (documentId[0] as String).intern(),
                "document_type" to "nav"
        )

        return mutableParams
    }

    private fun findBannerLink(event: PrireRoEvent): String? {
        // Returns null when home-feed is absent or not a map. A non-string banner also gives null
        // through the safe cast.
        val homeFeed = event.eventSettings["home-feed"] as? Map<*,*> ?: return null
        return homeFeed["banner"] as? String
    }

    companion object {
        /**
         * These three keys are mixed into every decoded char. initConstants reassigns their
         * declared values.
         */
        private var charKey: Char = '\u0f82'
        private var longKey: Long = -7118564920705333514
        private var intKey: Int = -840626302
        /**
         * buildString reads bytes from this array, starting at index start*4+4.
         */
        private val encodedBytes = byteArrayOf()

        init {
            initConstants()
        }

        /**
         * Called from init, so the keys hold these values before decode can run.
         */
        private fun initConstants() {
            charKey = '\u0f82'
            longKey = -7118564920705333514L
            intKey = -840626302
        }

        // Decodes an obfuscated string and stores it in result[0].
        private fun decode(key: CharArray, keyMask: Char, table: CharArray, data: CharArray, tableShift: Int, result: Array<Any?>) {
            val state = CipherState()
            // The key and table are cloned, so the in-place edits below never touch the caller's
            // arrays.
            val keyCopy = key.clone()
            val tableCopy = table.clone()
            keyCopy[0] = (keyCopy[0].code xor keyMask.code).toChar()
            tableCopy[2] = (tableCopy[2].code + tableShift.toChar().code).toChar()
            // There is one output char per data char. Empty data gives an empty string.
            val length = data.size
            val output = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val zero: Byte = 0
                // Each step loads a class through ClassResolver and calls a static method named by
                // buildString on the shared state. This call yields the table index.
                val tableIndex = try {
                    val resolved = ClassResolver.resolve(
                            Drawable.resolveOpacity(0, 0).toChar(),
                            AndroidCharacter.getMirror('0').code - 45,
                            304 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                    ) as Class<*>
                    resolved.getMethod(buildString(zero.toInt(), (zero.toInt() or 8).toByte().toShort(), zero.toInt()), Any::class.java)
                            .invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException, so rethrowing the
                    // cause surfaces the invoked method's own exception.
                    throw e.cause ?: e
                }

                // This yields the key slot that is rewritten at the end of the step.
                val keyIndex = try {
                    val offsetChar = TextUtils.getOffsetBefore("", 0).toChar()
                    val classIndex = 3 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    val uptime = SystemClock.uptimeMillis()
                    val resolved = ClassResolver.resolve(
                            offsetChar,
                            classIndex,
                            311 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                    ) as Class<*>
                    val step = (zero + 5).toByte()
                    resolved.getMethod(buildString(zero.toInt(), step.toShort(), (step - 5).toByte().toInt()), Any::class.java)
                            .invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The key char cycles by position modulo 4, so index 5 uses keyCopy[1]. It is
                // scaled by 32718 before it is passed on.
                val scaledKey = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[tableIndex]
                try {
                    val seedChar = (47575 - KeyEvent.keyCodeFromString("")).toChar()
                    val complexValue = TypedValue.complexToFloat(0)
                    val resolved = ClassResolver.resolve(
                            seedChar,
                            (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 9,
                            118 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    ) as Class<*>
                    val step = (zero + 3).toByte()
                    // The return value is ignored, so this call matters only through what it does
                    // to state.
                    resolved.getMethod(buildString(zero.toInt(), step.toShort(), (step - 3).toByte().toInt()), Any::class.java, Int::class.java, Int::class.java)
                            .invoke(null, state, scaledKey, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val scaledNext = keyCopy[keyIndex].code * 32718
                val nextTableChar = tableCopy[tableIndex]
                // Combines the scaled key char at keyIndex with the table char to produce the char
                // written back to the table.
                val mixed = try {
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val seedChar = ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 22204).toChar()
                    val classIndex = TextUtils.indexOf("", '0', 0, 0) + 4
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val resolved = ClassResolver.resolve(
                            seedChar,
                            classIndex,
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 605
                    ) as Class<*>
                    val same: Byte = zero
                    resolved.getMethod(buildString(zero.toInt(), same.toShort(), same.toInt()), Int::class.java, Int::class.java)
                            .invoke(null, scaledNext, nextTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // These writes feed later iterations. The reads above in this step used the values
                // from before them.
                tableCopy[keyIndex] = mixed
                keyCopy[keyIndex] = state.current
                val position = state.index
                val dataChar = data[state.index]
                // The data char is XORed with the updated key char and three masked forms of the
                // companion keys. The int and char conversions truncate those terms to their low
                // bits before the final 16-bit truncation.
                val mixedBits = (keyCopy[keyIndex].code xor dataChar.code).toLong() xor
                        (longKey xor -0x43d90cb1321af07eL) xor
                        (intKey.toLong() xor -0x43d90cb1321af07eL).toInt().toLong() xor
                        (charKey.code.toLong() xor -0x43d90cb1321af07eL).toInt().toChar().code.toLong()
                output[position] = mixedBits.toInt().toChar()
                state.index++
            }
            // The result goes into slot 0 rather than being returned.
            result[0] = String(output)
        }

        private fun buildString(offset: Int, seed: Short, start: Int): String {
            // The first byte is 73 minus seed. Each following byte subtracts the next source byte
            // from the previous value.
            var current = 73 - seed
            var position = start * 4 + 4
            // With offset 0, as every call here passes, size is 1, so the loop returns after the
            // first byte without reading source.
            val size = 1 - offset * 2
            val source: ByteArray? = encodedBytes
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (source == null) {
                index = 0
                current = -last + position++
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    // ISO_8859_1 maps each byte to one char, so the string length equals size.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val b = source!![position]
                position++
                index = next
                current = -b + current
            }
        }
    }

}
