/*
 * Builds the map of values and helper lambdas that Mustache templates read while rendering, keyed
 * by the names the templates use. A new instance copies an optional map, then initValues reads the
 * session's active event. It copies the shared globalValues (filled by putEventValues,
 * putPersonValues and putGlobalValue) and writes device, event URL and lambda entries over them,
 * ending with an entry that points back to the map itself. Each get call first rewrites the
 * timestamp and orientation entries, so templates always read current values. The companion object
 * also resolves dotted translation keys for the tr lambdas, unescapes Unicode text, and decodes
 * one key name through a table substitution whose helper methods are found by reflection through
 * ClassResolver.
 */
package com.prirero.android.utils

import android.content.res.Configuration
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import common.AppEnvironment
import common.BuildInfo
import o.AppLogger
import o.CipherState
import o.ClassResolver
import common.JsonSerializer
import common.LocaleInfo
import common.NetworkState
import o.Localizer
import o.ServiceLocator
import com.samskivert.mustache.Template
import common.TemplateEngine
import java.io.Serializable
import java.io.StringWriter
import java.io.Writer
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.regex.Pattern
import org.joda.time.format.DateTimeFormat

/**
 * Key/value pairs used when rendering templates.
 * Time stamps and the device orientation are refreshed on every lookup.
 */
open class RenderValues : LinkedHashMap<String, Any?>, Serializable {

    @Transient
    private val customKeyLambda: TemplateEngine.Lambda = RenderValuesClosure5()

    @Transient
    private val dayStartTsLambda: TemplateEngine.Lambda = RenderValuesClosure13()

    @Transient
    private val dateFmtLambda: TemplateEngine.Lambda = RenderValuesClosure21()

    @Transient
    private val emptyLambda: TemplateEngine.Lambda = RenderValuesClosure22()

    @Transient
    private val equalsToLambda: TemplateEngine.Lambda = RenderValuesClosure25()

    @Transient
    private val evalLambda: TemplateEngine.Lambda = RenderValuesClosure24()

    @Transient
    private val greaterThanLambda: TemplateEngine.Lambda = RenderValuesClosure29()

    @Transient
    private val greaterThanOrEqualToLambda: TemplateEngine.Lambda = RenderValuesClosure27()

    @Transient
    private val jsonBooleanLambda: TemplateEngine.Lambda = RenderValuesClosure26()

    @Transient
    private val jsonEscapeLambda: TemplateEngine.Lambda = RenderValuesClosure3()

    // Undoes JSON escaping of the rendered fragment
    @Transient
    private val jsonUnescapeLambda: TemplateEngine.Lambda = object : TemplateEngine.Lambda {
        // The fragment is rendered into a buffer first, so the replacements work on the final text
        // and not on the template source. For example, say \"hi\" a\/b becomes say "hi" a/b.
        override fun execute(fragment: Template.Fragment, scope: Any?, writer: Writer) {
            try {
                val unescaped = StringWriter()
                fragment.execute(unescaped)
                val unescapedString = unescaped.toString()
                    .replace("\\\"", "\"")
                    .replace("\\\\", "\\")
                    .replace("\\/", "/")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")

                // Unicode escapes are resolved by unescapeUnicode only when this check passes;
                // otherwise the text is passed on as it is.
                val unicodeConverted = if (unescapedString.contains("")) {
                    unescapeUnicode(unescapedString)
                } else {
                    unescapedString
                }

                // The writer is written to only after every step has succeeded, so an exception
                // writes nothing and is only logged.
                writer.write(unicodeConverted)
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

    @Transient
    private val lessThanLambda: TemplateEngine.Lambda = RenderValuesClosure()

    @Transient
    private val lessThanOrEqualToLambda: TemplateEngine.Lambda = RenderValuesClosure2()

    @Transient
    private val monthDayYearLambda: TemplateEngine.Lambda = RenderValuesClosure8()

    @Transient
    private val notEmptyLambda: TemplateEngine.Lambda = RenderValuesClosure9()

    @Transient
    private val shortTimeLambda: TemplateEngine.Lambda = RenderValuesClosure10()

    @Transient
    private val toDeviceTsLambda: TemplateEngine.Lambda = RenderValuesClosure7()

    @Transient
    private val toEventTsLambda: TemplateEngine.Lambda = RenderValuesClosure6()

    // Writes the translation found under the rendered token, or nothing
    @Transient
    private val trInlineLambda: TemplateEngine.Lambda = object : TemplateEngine.Lambda {
        // The rendered fragment is the lookup key, resolved against the current scope. For
        // example, the token menu.title with the scope {menu={title=Home}} writes Home.
        override fun execute(fragment: Template.Fragment, scope: Any?, writer: Writer) {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)

            val token = stringWriter.toString()

            var resToWrite = ""
            // Only the IllegalStateException for a missing key is caught, so a missing key writes
            // empty text. A dotted key whose middle part is not a map throws ClassCastException,
            // which propagates to the caller.
            try {
                resToWrite = resolveTranslation(token, scope)
            } catch (e: IllegalStateException) {
                // a missing key renders as empty text
            }

            writer.write(resToWrite)
        }
    }

    // Writes the translation found under the raw token, or the rendered fragment
    @Transient
    private val trDataLambda: TemplateEngine.Lambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, scope: Any?, writer: Writer) {
            var token = fragment.decompile()
            if (token.contains("{") || token.contains("}")) {
                token = token.replace("{", "")
                token = token.replace("}", "")
            }

            // When the key is missing, the fragment is rendered normally instead, so the context's
            // own value for the tag appears in the output.
            val resToWrite: String = try {
                resolveTranslation(token, scope)
            } catch (e: IllegalStateException) {
                val tokenStringWriter = StringWriter()
                fragment.execute(tokenStringWriter)
                tokenStringWriter.toString()
            }
            writer.write(resToWrite)
        }
    }

    @Transient
    private val trStaticLambda: TemplateEngine.Lambda = RenderValuesClosure15()

    @Transient
    private val urlEscapeLambda: TemplateEngine.Lambda = RenderValuesClosure11()

    @Transient
    private val urlUnescapeLambda: TemplateEngine.Lambda = RenderValuesClosure17()

    @Transient
    private val weekdayDayMonthLambda: TemplateEngine.Lambda = RenderValuesClosure20()

    @Transient
    private val dayMonthTimeLambda: TemplateEngine.Lambda = RenderValuesClosure18()

    @Transient
    private val doNotRenderLambda: TemplateEngine.Lambda = RenderValuesClosure16()

    @Transient
    private val removeLastCharacterLambda: TemplateEngine.Lambda = RenderValuesClosure19()

    @Transient
    private val toJsonLambda: TemplateEngine.Lambda = RenderValuesClosure23()

    constructor() : super() {
        initValues()
    }

    /**
     * Entries from map are copied before initValues runs, so initValues overwrites any key it also
     * writes. A null map gives the same result as the no-argument constructor.
     */
    constructor(map: Map<String, Any?>?) : super() {
        if (map != null) {
            putAll(map)
        }
        initValues()
    }

    /**
     * Collects everything from the active event first and fills the map only at the end. Any
     * exception thrown before putAll therefore leaves the map holding only the constructor's
     * entries.
     */
    private fun initValues() {
        val activeEvent = ServiceLocator.session().activeEvent
        val falseValue = java.lang.Boolean.FALSE
        // Without an active event the method stops here, after logging. The map then keeps only
        // the entries given to the constructor: no globals, no lambdas and no self entry.
        if (activeEvent == null) {
            AppLogger.error("RenderValues is trying to initialize with a NULL active event!")
            return
        }

        val context = appEnvironment.applicationContext

        val newConfig = context.resources.configuration

        // Any orientation other than portrait counts as landscape, including an undefined one.
        val isLandscape = newConfig.orientation != Configuration.ORIENTATION_PORTRAIT

        // Whole seconds since the epoch. For example, 12345678 ms becomes 12345.
        val unixtime = System.currentTimeMillis() / 1000L
        // Tablets get "ipad" and every other device gets "iphone".
        val deviceType = if (appEnvironment.isTablet()) "ipad" else "iphone"
        val deviceorientation = if (isLandscape) "landscape" else "portrait"

        val appeid = activeEvent.eid
        val systemLanguage = LocaleInfo.systemLanguage()
        val nodeUrl = activeEvent.nodeUrl
        val nodeApiUrl = activeEvent.getNodeApiUrl()

        // Each of the four reflective calls resolves a class through ClassResolver, using
        // arguments computed from runtime system calls, and invokes a static method that takes the
        // active event. The results of the first and fourth calls are discarded; the second and
        // third become nodeapievurl and nodedbevinq.
        try {
            val args = arrayOf<Any?>(activeEvent)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            (ClassResolver.resolve(
                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1,
                ((ViewConfiguration.getScrollBarSize() shr 8) + 31499).toChar(),
                32 - (ViewConfiguration.getPressedStateDuration() shr 16)
            ) as Class<*>)
                .getMethod("IconCompatParcelizer", PrireRoEvent::class.java).invoke(null, *args)
        } catch (e: Throwable) {
            // Unwraps the reflection wrapper, so the caller sees the exception the invoked method
            // raised. Any failure aborts construction before the map is filled.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        // With a nodeUrl of N and an eid of 42, this gives N/dbnode-ev-42, and the incoming
        // variant gives N/dbnode-evinq-42.
        val remoteMainDB = activeEvent.nodeUrl + "/dbnode-ev-" + activeEvent.eid
        val remoteMainIncomingDB = activeEvent.nodeUrl + "/dbnode-evinq-" + activeEvent.eid

        val nodeApiEvUrl: Any? = try {
            val args = arrayOf<Any?>(activeEvent)
            val longPressShift = ViewConfiguration.getLongPressTimeout() shr 16
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            (ClassResolver.resolve(
                longPressShift,
                (31500 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                Color.argb(0, 0, 0, 0) + 32
            ) as Class<*>)
                .getMethod("AudioAttributesCompatParcelizer", PrireRoEvent::class.java).invoke(null, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        val nodeDbEvInq: Any? = try {
            val args = arrayOf<Any?>(activeEvent)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            (ClassResolver.resolve(
                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1,
                (31499 - TextUtils.getOffsetBefore("", 0)).toChar(),
                View.getDefaultSize(0, 0) + 32
            ) as Class<*>)
                .getMethod("read", PrireRoEvent::class.java).invoke(null, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        try {
            val args = arrayOf<Any?>(activeEvent)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassResolver.resolve(
                1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                (31499 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                MotionEvent.axisFromString("") + 33
            ) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", PrireRoEvent::class.java).invoke(null, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        val systemlang = if (TextUtils.isEmpty(systemLanguage)) "" else systemLanguage

        // Globals go in first, so every key set after them wins on a collision. The copy is a
        // snapshot: later putGlobalValue calls do not reach this instance.
        this.putAll(globalValues)

        this["online"] = NetworkState.isOnline()
        this["appeid"] = appeid
        this["app_build_date"] = appEnvironment.buildDate()
        this["app_branch"] = appEnvironment.branch()
        this["app_manifest"] = appEnvironment.manifest()
        this["app_theme"] = appEnvironment.theme()
        val buildInfo = BuildInfo
        this["app_version"] = "2.17.0+1"

        this["currenttimestamp"] = unixtime.toString()
        this["daymonthtime"] = dayMonthTimeLambda
        this["daystartts"] = dayStartTsLambda
        this["datefmt"] = dateFmtLambda
        this["device_id"] = appEnvironment.deviceId()
        this["deviceorientation"] = deviceorientation
        this["devicetype"] = deviceType
        this["donotrender"] = doNotRenderLambda
        this[""] = appeid
        this["empty"] = emptyLambda
        this["equals_to"] = equalsToLambda
        this["eval"] = evalLambda
        // Reads default_db, which putEventValues sets. If that has not run yet, the value is null.
        this["event_db"] = globalValues["default_db"]
        this["greater_than"] = greaterThanLambda
        this["greater_than_or_equal_to"] = greaterThanOrEqualToLambda
        this["isandroid"] = java.lang.Boolean.TRUE
        this["isios"] = falseValue
        this["isipad"] = falseValue
        this["isiphone"] = falseValue
        this["isipod"] = falseValue
        // isphone is always the opposite of istablet, both taken from the same isTablet check.
        this["isphone"] = !appEnvironment.isTablet()
        this["ispod"] = java.lang.Boolean.TRUE
        this["issod"] = falseValue
        this["istablet"] = appEnvironment.isTablet()
        this["jsonboolean"] = jsonBooleanLambda
        this["jsonescape"] = jsonEscapeLambda
        this["jsonunescape"] = jsonUnescapeLambda
        this["less_than"] = lessThanLambda
        this["less_than_or_equal_to"] = lessThanOrEqualToLambda
        this["monthdayyear"] = monthDayYearLambda
        // These two values come from the reflective calls above. Most of the other node and remote
        // keys below hold nodeUrl unchanged.
        this["nodeapievurl"] = nodeApiEvUrl
        this["nodeapiurl"] = nodeApiUrl
        this["nodedbev"] = nodeUrl
        this["nodedbevinq"] = nodeDbEvInq
        this["nodedbevurl"] = nodeUrl
        this["nodehandlerurl"] = nodeUrl
        this["nodeurl"] = nodeUrl
        this["notempty"] = notEmptyLambda
        this["remote_db_url"] = nodeUrl
        this["remote_main_db_url"] = remoteMainDB
        this["remote_main_incoming_db_url"] = remoteMainIncomingDB
        this["remote_node_host"] = nodeUrl
        this["removelastcharacter"] = removeLastCharacterLambda
        this["shorttime"] = shortTimeLambda
        this["screen_size"] = appEnvironment.screenSize()
        this["screen_aspect_type"] = appEnvironment.screenAspectType()
        this["systemlang"] = systemlang
        this["todevicets"] = toDeviceTsLambda
        this["toeventts"] = toEventTsLambda
        this["tojson"] = toJsonLambda
        this[""] = customKeyLambda
        this["trdata"] = trDataLambda
        this["trinline"] = trInlineLambda
        this["trstatic"] = trStaticLambda
        this["urlunescape"] = urlUnescapeLambda
        this["urlescape"] = urlEscapeLambda
        this["weekdaydaymonth"] = weekdayDayMonthLambda
        // The self entry lets templates reach every value through the prirero name. It also makes
        // the map contain itself, which matters to any code that walks it recursively.
        this["prirero"] = this
    }

    /**
     * Every lookup, whatever the key, first writes three timestamp entries with the current time
     * in seconds and refreshes the orientation, then reads. The writes go through put and not get,
     * so they do not recurse. Rewriting an existing key keeps its place in the insertion order;
     * unixtime is added on the first lookup.
     */
    override fun get(key: String): Any? {
        this["currenttimestamp"] = (System.currentTimeMillis() / 1000).toString()
        this[""] = (System.currentTimeMillis() / 1000).toString()
        this["unixtime"] = (System.currentTimeMillis() / 1000).toString()

        // The configuration is read again on each call, so a rotation after construction shows up
        // on the next lookup.
        val newConfig = appEnvironment.applicationContext.resources.configuration
        val isLandscape = newConfig.orientation != Configuration.ORIENTATION_PORTRAIT
        val deviceorientation = if (isLandscape) "landscape" else "portrait"
        this["deviceorientation"] = deviceorientation

        return super.get(key)
    }

    // The custom tag's key is hidden; its transformer passes the text through.
    internal object transformer {
        fun transform(text: String): String = text
    }

    companion object {

        private const val serialVersionUID = -274697925882625490L

        const val TAG = "RenderValues"

        @JvmField
        val methodNameData: ByteArray = byteArrayOf()

        const val METHOD_NAME_BASE = 152

        private var cipherTable: CharArray? = null

        private var cipherKey: Char = '\u0000'

        /**
         * This block comes before the property initializers below in the source, so the cipher
         * table and key are set before any other companion property.
         */
        init {
            initCipherTable()
        }

        /**
         * Fetched once, when the class is loaded, and shared by all instances.
         */
        protected val jsonSerializer: JsonSerializer = ServiceLocator.jsonSerializer()

        /**
         * The locale's short date and short time pattern, computed once when the class is loaded.
         */
        internal val shortDateTimePattern: String =
            DateTimeFormat.patternForStyle("SS", LocaleInfo.locale()).replace("".toRegex(), "")

        /**
         * Shared by every instance. The synchronized wrapper guards single puts and gets made from
         * several threads.
         */
        @JvmField
        val globalValues: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap<String, Any?>())

        private val appEnvironment: AppEnvironment = AppEnvironment.instance

        private val extraValues: MutableMap<String, Any?> = HashMap()

        /**
         * A getter with no backing field, so each access asks ServiceLocator again.
         */
        internal val valueFormatter: Localizer
            get() = ServiceLocator.localizer()

        @JvmStatic
        fun putEventValues(activeEvent: PrireRoEvent) {
            putGlobalValue("ip_address", NetworkState.ipAddress())
            putGlobalValue("cloudinstanceurl", activeEvent.nodeUrl)
            putGlobalValue("default_db", activeEvent.getRemoteDbName())
            putGlobalValue("couchbase_url", activeEvent.nodeUrl)
            val keyLength = KeyEvent.normalizeMetaState(0) + 8
            val encryptedKey = charArrayOf()
            val keyOffset = (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 121).toByte()
            val decryptedKey = arrayOfNulls<Any>(1)
            // decryptString stores its result in decryptedKey[0], and the cast to String below
            // relies on that.
            decryptString(keyLength, encryptedKey, keyOffset, decryptedKey)
            putGlobalValue((decryptedKey[0] as String).intern(), activeEvent.eventSettings)
        }

        @JvmStatic
        fun putPersonValues(whole: MutableMap<String, Any?>) {
            try {
                // extraValues is attached to whole only when it has entries.
                if (extraValues.size > 0) {
                    whole[""] = extraValues
                }

                putGlobalValue("activatedperson", whole)
                putGlobalValue("actpax", whole)
                putGlobalValue("pid", whole.getOrDefault("", ""))

                putGlobalValue("activatedperson", whole)
                putGlobalValue("actpax", whole)
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }

        @JvmStatic
        fun putGlobalValue(key: String, value: Any?) {
            globalValues[key] = value
        }

        /**
         * Returns [source] itself when it is a string; for a map, the value under the
         * (dot separated) [key], with nested maps serialized.
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        internal fun resolveTranslation(key: String?, source: Any?): String {
            var result = ""
            if (source is String) {
                return source
            }

            if (source is Map<*, *>) {
                if (key == null) {
                    return ""
                }

                var value: Any?
                if (key.contains(".")) {
                    // The key is split on literal dots and trailing empty parts are dropped, so
                    // a.b. walks a and then b.
                    val keys = key.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // The walk starts from a shallow copy of the top level, so the source map is
                    // not touched.
                    value = HashMap<Any?, Any?>(source)
                    for (part in keys) {
                        // The walk stops at the first missing part. The resulting null then fails
                        // checkRequiredKey.
                        if (value == null) {
                            break
                        }
                        // A part whose value is not a map throws ClassCastException here. That
                        // exception is not the one the tr lambdas catch.
                        value = (value as Map<*, *>)[part]
                    }
                } else {
                    value = source[key]
                }

                checkRequiredKey(value)

                if (value is Map<*, *>) {
                    // A nested map is returned as JSON text. If the serializer returns null, the
                    // result is empty text.
                    val json = jsonSerializer.serialize(value, false)
                    if (json == null) {
                        return result
                    }
                    result = json
                } else if (value is String) {
                    result = value
                }
            }
            return result
        }

        private fun checkRequiredKey(token: Any?) {
            if (token == null) {
                throw IllegalStateException("Translation hash misses required key")
            }
        }

        // Replaces every escape sequence found by the pattern with the character of its hex code
        @JvmStatic
        internal fun unescapeUnicode(input: String): String {
            // The matcher scans the original input even though newInput is reassigned, and each
            // match is replaced everywhere in the result. The replacement regex is the whole match
            // with a backslash in front of it. Group 1 must be hexadecimal, or parseInt throws
            // NumberFormatException.
            var newInput = input
            val matcher = Pattern.compile("").matcher(newInput)
            while (matcher.find()) {
                newInput = newInput.replace(
                    Regex("\\" + matcher.group(0)),
                    Character.toString(Integer.parseInt(matcher.group(1), 16).toChar())
                )
            }
            return newInput
        }

        // Decodes an encoded string into out[0] using a two-character table substitution
        private fun decryptString(length: Int, encrypted: CharArray, offset: Byte, out: Array<Any?>) {
            // Decodes length characters of encrypted into a String stored in out[0]. First, every
            // cipherTable character and cipherKey are passed through a static method, taking an
            // int, that is found by reflection. The code of the resulting keyChar is then used as
            // the row width of the table.
            val state = CipherState()
            var table = cipherTable
            if (table != null) {
                val size = table.size
                val decodedTable = CharArray(size)
                for (index in 0 until size) {
                    val code = table[index]
                    val decoded: Char = try {
                        val args = arrayOf<Any?>(code.code)
                        val packedChild = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val loader = ClassResolver.resolve(
                            packedChild,
                            4 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                            Color.alpha(0) + 596
                        ) as Class<*>
                        val zero: Byte = 0
                        val one = (zero + 1).toByte()
                        loader.getMethod(
                            decodeMethodName(zero, one.toShort(), (one - 1).toByte().toInt()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    decodedTable[index] = decoded
                }
                table = decodedTable
            }

            val zero: Byte = 0
            val keyChar: Char = try {
                val args = arrayOf<Any?>(cipherKey.code)
                val loader = ClassResolver.resolve(
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    3 - KeyEvent.getDeadChar(0, 0),
                    TextUtils.indexOf("", "", 0) + 596
                ) as Class<*>
                val one = (zero + 1).toByte()
                loader.getMethod(
                    decodeMethodName(zero, one.toShort(), (one - 1).toByte().toInt()),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Char
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val decrypted = CharArray(length)
            val pairLength: Int
            // For an odd length, the last character is decoded alone by subtracting offset. For
            // example, length 5 gives four characters handled in pairs plus one handled alone.
            if (length % 2 != 0) {
                pairLength = length - 1
                decrypted[pairLength] = (encrypted[pairLength].code - offset).toChar()
            } else {
                pairLength = length
            }

            // Characters are handled two at a time; position moves on by 2 after each pair.
            if (pairLength > 1) {
                state.position = 0
                while (state.position < pairLength) {
                    state.first = encrypted[state.position]
                    state.second = encrypted[state.position + 1]
                    // A pair of equal characters skips the table, and each character is shifted
                    // down by offset.
                    if (state.first == state.second) {
                        decrypted[state.position] = (state.first.code - offset).toChar()
                        decrypted[state.position + 1] = (state.second.code - offset).toChar()
                    } else {
                        // Row and column come from division and remainder by the width. With a
                        // width of 5, code 12 gives row 2 and column 2.
                        state.firstRow = state.first.code / keyChar.code
                        state.firstColumn = state.first.code % keyChar.code
                        state.secondRow = state.second.code / keyChar.code
                        // A reflective call that receives the state and the width returns a
                        // column. Comparing it with secondColumn picks one of three cases.
                        val column: Int = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = state
                            args[2] = keyChar.code
                            args[1] = state
                            args[0] = state
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val loader = ClassResolver.resolve(
                                ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 16826).toChar(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 4,
                                599 - TextUtils.indexOf("", "")
                            ) as Class<*>
                            val two = (zero + 2).toByte()
                            loader.getMethod(
                                decodeMethodName(zero, two.toShort(), (two - 2).toByte().toInt()),
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                            ).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }

                        // In the same-column case, another reflective call runs on the state and
                        // the width. The second row then moves back by one and wraps around: with
                        // a width of 5, row 0 becomes 4.
                        if (column == state.secondColumn) {
                            try {
                                val args = arrayOfNulls<Any>(4)
                                args[3] = keyChar.code
                                args[2] = keyChar.code
                                args[1] = state
                                args[0] = state
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val loader = ClassResolver.resolve(
                                    ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 39763).toChar(),
                                    KeyEvent.keyCodeFromString("") + 20,
                                    451 - TextUtils.indexOf("", '0', 0)
                                ) as Class<*>
                                val same = zero
                                loader.getMethod(
                                    decodeMethodName(zero, same.toShort(), same.toInt()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                ).invoke(null, *args)
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            state.secondRow = (state.secondRow + keyChar.code - 1) % keyChar.code
                            val firstIndex = state.firstRow * keyChar.code + state.firstColumn
                            val secondIndex = state.secondRow * keyChar.code + state.secondColumn
                            decrypted[state.position] = table!![firstIndex]
                            decrypted[state.position + 1] = table[secondIndex]
                        } else if (state.firstRow != state.secondRow) {
                            val firstIndex = state.firstRow * keyChar.code + state.secondColumn
                            val secondIndex = state.secondRow * keyChar.code + state.firstColumn
                            decrypted[state.position] = table!![firstIndex]
                            decrypted[state.position + 1] = table[secondIndex]
                        } else {
                            state.firstColumn = (state.firstColumn + keyChar.code - 1) % keyChar.code
                            state.secondColumn = (state.secondColumn + keyChar.code - 1) % keyChar.code
                            val firstIndex = state.firstRow * keyChar.code + state.firstColumn
                            val secondIndex = state.secondRow * keyChar.code + state.secondColumn
                            decrypted[state.position] = table!![firstIndex]
                            decrypted[state.position + 1] = table[secondIndex]
                        }
                    }
                    state.position += 2
                }
            }

            // As the last step, every character is XORed with a fixed mask, including any
            // character decoded by the offset branches.
            for (index in 0 until length) {
                decrypted[index] = (decrypted[index].code xor 0x359a).toChar()
            }
            out[0] = String(decrypted)
        }

        // Builds a reflective method name from methodNameData
        private fun decodeMethodName(lengthSeed: Byte, valueSeed: Short, indexSeed: Int): String {
            // Builds the name byte by byte in ISO-8859-1. The first byte is 116 minus valueSeed,
            // and each later byte adds the next methodNameData entry, starting at index 4 minus 3
            // times indexSeed. The length is 1 minus twice lengthSeed.
            val data = methodNameData
            var value = 116 - valueSeed
            var dataIndex = 4 - indexSeed * 3
            val size = 1 - lengthSeed * 2
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (data == null) {
                position = 0
                dataIndex++
                value = last + value
            } else {
                position = 0
            }
            // The byte is written before the check for the last position, so a length of one
            // returns after the first byte without reading methodNameData.
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val delta = data[dataIndex]
                dataIndex++
                value += delta
            }
        }

        @JvmStatic
        internal fun initCipherTable() {
            cipherTable = charArrayOf()
            cipherKey = '\u92f2'
        }
    }
}
