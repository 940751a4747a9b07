/*
 * Answers named requests from JavaScript. execute reads the parameter map, matches its "name"
 * entry against a chain of request names ignoring case, and builds a string result from the
 * session, locale, clock, device or app. It hands that result to invokeJsCallback, which turns a
 * function name and value into a "javascript:" URL and loads it on the fragment when the fragment
 * is a JsCallbackTarget. Most branches call the function named by the "callback" entry, while the
 * person and manifest branches call the function named by "name" itself. The companion holds the
 * shared application and mapper, plus a pair-wise character decoder that yields some of the
 * compared names and uses four key chars set during companion initialization.
 */
package com.prirero.android.functions

import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import o.ClassResolver
import o.DecodeCursor
import app.PrireRoApplication
import o.deviceId
import app.defaultLocale
import app.languageCode
import app.platformName
import o.UserInfoProvider as JsCallbackTarget
import common.LocalePreference
import o.AppLogger
import common.NetworkInfo
import o.ServiceLocator
import o.MustacheHelper
import org.joda.time.DateTimeZone
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

/**
 * Handles native calls made from JavaScript and answers them through JavaScript callbacks.
 *
 * @see PrireRoFunction
 */
internal open class NativeCallFunction : PrireRoFunction() {

    /**
     * Returns at once when parameters is null; when the fragment is not a JsCallbackTarget, the
     * callback code is still built and logged but never loaded.
     */
    override fun execute(mFrg: Fragment) {
        val data: Map<String, Any?> = parameters ?: return

        val callbackTarget: JsCallbackTarget? = mFrg as? JsCallbackTarget
        val callback: String? = data["callback"] as String?

        val name: String? = data["name"] as String?
        if (data.containsKey("name")) {
            // The user is serialized to JSON and passed unquoted, so the JS function named by name
            // receives an object literal; serialization or session errors only log a warning and
            // send no callback.
            if ("activatedperson".equals(name, true) || "actpax".equals(name, true)) {
                try {
                    val event: PrireRoEvent = ServiceLocator.session().currentEvent
                    invokeJsCallback(callbackTarget, name, mMapper.writeValueAsString(event.user), false)
                } catch (ex: Exception) {
                    AppLogger.warn(TAG, "Unable to write activated person")
                }
            } else if ("logger".equals(name, true)) {
                AppLogger.info(TAG, "[Native Log] ${data["msg"]}")
            } else if ("".equals(name, true)) {
                if (!TextUtils.isEmpty(callback)) {
                    val eid: String = ServiceLocator.session().currentEvent.eid
                    invokeJsCallback(callbackTarget, callback, eid, wrapInQuotes = true)
                }
            } else if (decodeToString(4).intern().equals(name, true)) {
                val locale: Locale = defaultLocale()
                val localeManifest: MutableMap<String, Any?> = HashMap()
                val localePreference: LocalePreference = ServiceLocator.localePreference()
                localeManifest["current_locale"] = locale.toString()
                localeManifest["current_locale_country_code"] = locale.country
                // Both language-code entries come from the same languageCode() call, so they
                // always hold equal values.
                localeManifest["current_locale_language_code"] = languageCode()
                localeManifest["system_language_code"] = languageCode()
                // The decoded name also serves as the key for the user's current locale
                // preference.
                localeManifest[decodeToString(4).intern()] = localePreference.current()

                val localeMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
                try {
                    // The map goes out as an unquoted JSON object; a serialization failure is
                    // logged and no callback is made.
                    invokeJsCallback(callbackTarget, callback, localeMapper.writeValueAsString(localeManifest), wrapInQuotes = false)
                } catch (ex: Exception) {
                    AppLogger.error(TAG, "Unable to execute callback!", ex)
                }
            } else if ("manifest".equals(name, true)) {
                try {
                    // Like the person branch, the event manifest is sent as raw JSON to the JS
                    // function named by name.
                    invokeJsCallback(callbackTarget, name, mMapper.writeValueAsString(ServiceLocator.session().currentEvent.manifest), wrapInQuotes = false)
                } catch (ex: Exception) {
                    AppLogger.warn(TAG, "Unable to write the event manifest")
                }
            } else if ("app_manifest".equals(name, true)) {
                try {
                    invokeJsCallback(callbackTarget, name, mMapper.writeValueAsString(mApp.appManifest()), wrapInQuotes = false)
                } catch (ex: Exception) {
                    AppLogger.warn(TAG, "Unable to write the application manifest")
                }
            } else if ("todevicets".equals(name, true)) {
                // Each timestamp is wrapped in {{todevicets}} section tags and rendered with a
                // fresh RenderValues. A list input becomes a JSON array of rendered strings, which
                // is then quoted and escaped, so JS receives the array text as a string, for
                // example ["x","y"] arrives as '[\"x\",\"y\"]'.
                val context = RenderValues()
                val todevice: Any? = data[""]
                val formatted_utc = if (todevice is List<*>) {
                    val list = LinkedList<String>()
                    for (utc in todevice as List<String>) {
                        list.add(
                            MustacheHelper.render(
                                "{{todevicets}}" + utc + "{{/todevicets}}",
                                context,
                            ),
                        )
                    }
                    try {
                        ObjectMapperFactory.getObjectMapper().writeValueAsString(list)
                    } catch (ex: Exception) {
                        // If the list cannot be serialized, execute ends without any callback.
                        return
                    }
                } else {
                    // A missing value is templated as the text "null", so the renderer gets
                    // {{todevicets}}null{{/todevicets}}.
                    MustacheHelper.render("{{todevicets}}$todevice{{/todevicets}}", context)
                }

                invokeJsCallback(callbackTarget, callback, formatted_utc, wrapInQuotes = true)
            } else if ("tzoffsetsecs".equals(name, true)) {
                // Without a callback key there is nothing to answer, so no offset is computed.
                if (!data.containsKey("callback")) {
                    return
                }

                val events: PrireRoEvent = ServiceLocator.session().currentEvent
                val timeZone: DateTimeZone? = events.timeZone
                // Uses the event's zone offset at this moment; with no event zone it falls back to
                // the device default zone, which makes the final difference zero.
                val tzMs: Long = if (timeZone != null) {
                    timeZone.getOffset(System.currentTimeMillis()).toLong()
                } else {
                    val now = System.currentTimeMillis()
                    val timeZoneId: String = TimeZone.getDefault().id

                    DateTimeZone.forID(timeZoneId).getOffset(now).toLong()
                }

                // Integer division truncates toward zero, so any sub-second part of an offset is
                // dropped.
                val tzSecs: Long = tzMs / 1000L

                val now: Long = System.currentTimeMillis()
                // The result is the event offset minus the device offset. For example, an event at
                // UTC+2 (7200 s) seen from a device at UTC-5 (-18000 s) gives 7200 - (-18000) =
                // "25200".
                val tzOffsetSecs = (tzSecs - DateTimeZone.forID(TimeZone.getDefault().id)
                    .getOffset(now) / 1000L).toString()

                invokeJsCallback(callbackTarget, callback, tzOffsetSecs, wrapInQuotes = true)
            } else if ("udid".equals(name, true)) {
                invokeJsCallback(callbackTarget, callback, deviceId(), wrapInQuotes = true)
            } else if ("mac".equals(name, true)) {
                // Colons are removed, so "aa:bb:cc" becomes "aabbcc"; a null address is sent as an
                // empty string.
                val mac = NetworkInfo.macAddress()
                invokeJsCallback(
                    callbackTarget,
                    callback,
                    mac?.replace(":", "") ?: "",
                    wrapInQuotes = true,
                )
            } else if ("appversion".equals(name, true)) {
                invokeJsCallback(callbackTarget, callback, "2.17.0+1", wrapInQuotes = true)
            } else if ("".equals(name, true)) {
                invokeJsCallback(callbackTarget, callback, "Android", wrapInQuotes = true)
            } else if ("osVersion".equals(name, true)) {
                // The SDK level is sent as a decimal string, for example "34".
                invokeJsCallback(
                    callbackTarget,
                    callback,
                    Build.VERSION.SDK_INT.toString(),
                    wrapInQuotes = true,
                )
            } else if ("platform".equals(name, true)) {
                invokeJsCallback(
                    callbackTarget,
                    callback,
                    platformName(),
                    wrapInQuotes = true,
                )
            } else if ("platformCode".equals(name, true)) {
                invokeJsCallback(callbackTarget, callback, Build.DEVICE, wrapInQuotes = true)
            } else if ("nav_id".equals(name, true)) {
                invokeJsCallback(callbackTarget, callback, "", wrapInQuotes = true)
            } else {
                // Unknown names answer "error" only when a callback key is present, but they are
                // always logged as errors.
                if (data.containsKey("callback")) {
                    invokeJsCallback(callbackTarget, callback, "error", wrapInQuotes = true)
                }
                AppLogger.error(TAG, "No support for native call: $name")
            }
        }
    }

    /**
     * Does nothing for a null or empty name. Otherwise it builds javascript:name('escaped') or
     * javascript:name(value); for example name "cb" with value it's gives javascript:cb('it\'s').
     * A null value appends the text null, giving cb('null') when quoted and cb(null) when not.
     */
    protected open fun invokeJsCallback(target: JsCallbackTarget?, name: String?, value: String?, wrapInQuotes: Boolean) {
        if (TextUtils.isEmpty(name)) {
            return
        }

        val code: StringBuilder = StringBuilder("javascript:")
        code.append(name)

        if (wrapInQuotes) {
            code.append("('").append(value?.let { escapeJsStringContent(it) }).append("')")
        } else {
            // Unquoted values are inserted verbatim, so callers must pass a valid JS expression
            // such as JSON.
            code.append('(').append(value).append(')')
        }

        val codeStr: String = code.toString()
        AppLogger.info(TAG, "invoking callback: $codeStr")
        // Loading is skipped silently when there is no target.
        target?.loadUrlOnTarget(codeStr)
    }

    protected open fun setActivatedPerson(person: String?) {
        // No-op.
    }

    private fun escapeJsStringContent(value: String): String {
        val out = StringBuilder(value.length + 16)
        for (ch in value) {
            when (ch) {
                '\\' -> out.append("\\\\")
                '\'' -> out.append("\\'")
                '"' -> out.append("\\\"")
                '\n' -> out.append("\\n")
                '\r' -> out.append("\\r")
                '%', '\u2028', '\u2029' -> out.append(String.format(Locale.ROOT, "\\u%04x", ch.code))
                else -> if (ch < ' ') {
                    out.append(String.format(Locale.ROOT, "\\u%04x", ch.code))
                } else {
                    out.append(ch)
                }
            }
        }
        return out.toString()
    }

    /**
     * Initializers run in textual order: the key chars are first set to zero, and then the init
     * block overwrites them. If init were moved above those declarations, the zero values would
     * replace the keys afterwards.
     */
    companion object {
        @JvmField
        val encodedNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val encodedNameLength: Int = 212

        private var cipherKey0: Char = Char(0)
        private var cipherKey1: Char = Char(0)
        private var cipherKey2: Char = Char(0)
        private var cipherKey3: Char = Char(0)

        init {
            initCipherKeys()
        }

        /**
         * Both are shared by every instance; mApp is read from PrireRoApplication.instance once,
         * when the companion initializes.
         */
        @JvmField
        protected val mApp: PrireRoApplication = PrireRoApplication.instance

        @JvmField
        protected val mMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()

        private const val TAG = "NativeCallFunction"

        /**
         * decodeString reads these four chars in every round, so they must be set before any name
         * is decoded.
         */
        internal fun initCipherKeys() {
            cipherKey3 = '\u1cd9'
            cipherKey1 = '\u6fcd'
            cipherKey2 = '\ue298'
            cipherKey0 = '\u4505'
        }

        // Decodes one of the encoded call names; the encoded data is empty here.
        private fun decodeToString(length: Int): String {
            // decodeString writes its result into this one-slot array, which is then cast back to
            // String.
            val result = arrayOfNulls<Any>(1)
            decodeString(length, charArrayOf(), result)
            return result[0] as String
        }

        /**
         * Decodes [encodedString] two chars at a time in sixteen rounds and stores
         * the first [length] decoded chars in `finalString[0]`.
         */
        private fun decodeString(length: Int, encodedString: CharArray, finalString: Array<Any?>) {
            // Input is read in char pairs, so its length must be even, and length must not exceed
            // it, or the String constructor throws. The loop ends only when the reflective call at
            // its end moves cursor.index past the input.
            val cursor = DecodeCursor()
            val decryptedChars = CharArray(encodedString.size)
            cursor.index = 0
            val chars = CharArray(2)
            while (true) {
                if (cursor.index >= encodedString.size) {
                    finalString[0] = String(decryptedChars, 0, length)
                    return
                }
                chars[0] = encodedString[cursor.index]
                chars[1] = encodedString[cursor.index + 1]
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val previousSecond = chars[1]
                    val firstMix = (chars[0].code + sum) xor
                        ((chars[0].code shl 4) + ((cipherKey0.code.toLong() xor 0x2f507dfa80615deL).toInt() and 0xffff))
                    val firstShift = chars[0].code ushr 5
                    chars[1] = try {
                        (ClassResolver.resolve(Char(0), 24, 395) as Class<*>)
                            .getMethod(
                                decodeName(0, -1, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            .invoke(null, previousSecond.code, firstMix, firstShift, cipherKey1.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps errors thrown by the invoked method in
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // original error.
                        throw e.cause ?: e
                    }

                    val previousFirst = chars[0]
                    val secondMix = (chars[1].code + sum) xor
                        ((chars[1].code shl 4) + ((cipherKey2.code.toLong() xor 0x2f507dfa80615deL).toInt() and 0xffff))
                    val secondShift = chars[1].code ushr 5
                    chars[0] = try {
                        (ClassResolver.resolve(Char(0), 24, 395) as Class<*>)
                            .getMethod(
                                decodeName(0, -1, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            .invoke(null, previousFirst.code, secondMix, secondShift, cipherKey3.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // After 16 rounds sum has dropped by 16 × 40503 = 648048, from 58224 to
                    // -589824; it is reset for each pair.
                    sum -= 40503
                    round++
                }

                decryptedChars[cursor.index] = chars[0]
                decryptedChars[cursor.index + 1] = chars[1]

                // Advances the cursor to the next pair.
                try {
                    (ClassResolver.resolve(Char(61770), 3, 293) as Class<*>)
                        .getMethod(
                            decodeName(0, -1, 1),
                            Any::class.java,
                            Any::class.java,
                        )
                        .invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a reflective method name from the seeds and [encodedNameBytes].
        private fun decodeName(lengthSeed: Int, indexSeed: Byte, valueSeed: Int): String {
            // Writes length = 1 - 3 × lengthSeed bytes, starting with valueSeed × 6 + 99 and
            // subtracting encodedNameBytes entries from index indexSeed + 5 onward. With
            // lengthSeed 0, as in every call here, one byte is written and encodedNameBytes is
            // never read.
            var index = indexSeed + 4
            val length = 1 - lengthSeed * 3
            var value = valueSeed * 6 + 99
            val source = encodedNameBytes
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned code, so the
                    // truncation from toByte carries over directly.
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                index++
                value -= source[index]
            }
        }
    }
}
