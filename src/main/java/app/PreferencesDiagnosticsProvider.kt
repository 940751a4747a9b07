/*
 * Backs a diagnostics screen. It keeps a list of DiagnosticsSection pages in a StateFlow, rebuilds
 * that list from the default SharedPreferences in loadItems, and writes user changes back through
 * updateSetting. After any successful write, updateSetting calls loadItems again, so collectors of
 * pages see the new state. Preference key names are not literals; decodeString builds them at
 * runtime by mapping and rearranging characters through methods it finds by reflection via
 * ClassResolver. The constructor does not call loadItems, so pages holds an empty list until
 * loadItems has run once.
 */
package app

import o.DecodeState
import o.ClassResolver
import o.DiagnosticsSection
import o.LoadingTimeTracker
import o.SettingsRow
import android.content.SharedPreferences
import android.os.Process
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.content.edit
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Reads application details such as branch, commit, branding and build date from the application
 * object it is given, and shares its counters with every other instance through the companion
 * object.
 */
class PreferencesDiagnosticsProvider private constructor(private val random: PrireRoApplication) : LoadingTimeTracker {

    /**
     * The public no-argument constructor binds to the application returned by
     * PrireRoApplication.getInstance().
     */
    constructor() : this(PrireRoApplication.getInstance())

    /**
     * Every setting this class shows or changes is read from and written to this one default
     * preferences store of the application.
     */
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(random)

    /**
     * Starts empty and is only ever replaced as a whole by loadItems; no row is edited in place.
     */
    private val mutablePages = MutableStateFlow<List<DiagnosticsSection>>(listOf())

    /**
     * Read-only view handed out through pages, so only this class can publish a new page list.
     */
    private val pagesFlow = mutablePages.asStateFlow()

    /**
     * Returns the same flow object on each call, while also advancing the shared slotA and slotB
     * counters.
     */
    override val pages: StateFlow<List<DiagnosticsSection>>
      get() {
          val first = slotB + 83
          slotA = first % 128
          val flow = this.pagesFlow
          if (first % 2 != 0) {
              // Deliberate fault on one counter parity
              (null as PreferencesDiagnosticsProvider?)!!.superHashCode()
          }
          val second = slotA + 91
          slotB = second % 128
          if (second % 2 == 0) {
              // Deliberate fault on one counter parity
              @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
              val fault = 42 / 0
          }
          return flow
      }

    /**
     * Persists one setting change and reports whether it was stored. Keys for rows that hold no
     * stored value, such as clickable or data rows, fall to the else branch and return false
     * without touching preferences.
     */
    override fun updateSetting(key: DiagnosticsKey, value: Any): Boolean {
        val result = when (key) {
            // Each Boolean row goes through putBoolean under its own runtime-decoded key, so a
            // non-Boolean value is rejected and yields false.
            DiagnosticsKey.AppLogs -> putBoolean(decodeKey(byteArrayOf(), intArrayOf(), true), value)
            DiagnosticsKey.ShowScan -> {
                val read = putBoolean(decodeKey(byteArrayOf(), intArrayOf(), false), value)
                slotA = (slotB + 101) % 128
                read
            }
            DiagnosticsKey.AdminMode -> putBoolean(decodeKey(byteArrayOf(), intArrayOf(), false), value)
            DiagnosticsKey.OverrideDsUrlEnabled -> {
                val read2 = putBoolean(decodeKey(byteArrayOf(0, 1, 0, 0, 1, 1, 1, 0, 1, 1, 1), intArrayOf(), false), value)
                // `value as? Boolean` is not true both for false and for a non-Boolean value, so
                // either case clears the URL through overrideDsUrl and blanks a second stored
                // string, even when putBoolean has just returned false.
                if ((value as? Boolean) != true) {
                    val counter = slotA + 81
                    slotB = counter % 128
                    overrideDsUrl("")
                    val out = arrayOfNulls<Any>(if (counter % 2 == 0) 0 else 1)
                    decodeString(byteArrayOf(), intArrayOf(), true, out)
                    saveString((out[0] as String).intern(), "")
                }
                read2
            }
            // Stores the URL and then applies it through overrideDsUrl. The cast requires a String
            // and throws ClassCastException otherwise, after saveString has already run.
            DiagnosticsKey.DsUrl -> {
                val saved = saveString(decodeKey(byteArrayOf(), intArrayOf(), true), value)
                overrideDsUrl(value as String)
                saved
            }
            DiagnosticsKey.DisableAppLock -> putBoolean(decodeKey(byteArrayOf(), intArrayOf(), true), value)
            DiagnosticsKey.EnableDebugging -> putBoolean(decodeKey(byteArrayOf(), intArrayOf(), false), value)
            else -> false
        }
        // Only a stored change rebuilds the pages. For example, enabling OverrideDsUrlEnabled
        // makes the reloaded list gain the DS Url dropdown row.
        if (result) {
            val counter = slotA + 69
            slotB = counter % 128
            loadItems()
            if (counter % 2 == 0) {
                // Deliberate fault on one counter parity
                (null as PreferencesDiagnosticsProvider?)!!.superHashCode()
            }
        }
        return result
    }

    /**
     * The core-ktx edit block applies the change asynchronously to disk but updates the in-memory
     * preferences at once, so the loadItems call that follows in updateSetting already reads the
     * new value.
     */
    private fun putBoolean(key: String, value: Any): Boolean {
        slotB = (slotA + 83) % 128
        if (value !is Boolean) return false
        prefs.edit { putBoolean(key, value) }
        slotB = (slotA + 7) % 128
        return true
    }

    /**
     * Stores value under key only when it is a String and then returns true; for any other type
     * nothing is written.
     */
    private fun saveString(key: String, value: Any): Boolean {
        return if (value is String) {
            prefs.edit { putString(key, value) }
            slotB = (slotA + 81) % 128
            true
        } else {
            val counter = slotA + 97
            slotB = counter % 128
            counter % 2 == 0
        }
    }

    /**
     * Rebuilds all seven sections from current values and publishes them in a single assignment,
     * replacing the previous list. Data rows take their values from the application object, and
     * each checkable row reads its state from preferences with false as the default.
     */
    override fun loadItems() {
        mutablePages.value = listOf(
            DiagnosticsSection(
                header = "Service Actions",
                rows = listOf(
                    SettingsRow.ClickableRow(
                        key = DiagnosticsKey.CreateDeviceStatusDoc,
                        value = "Create Device Status Doc"
                    )
                )
            ),
            DiagnosticsSection(
                header = "",
                rows = mutableListOf<SettingsRow>().apply {
                    // This flag decides whether the second section also carries the dropdown row
                    // for the URL.
                    val override =
                        prefs.getBoolean(
                            decodeKey(byteArrayOf(0, 1, 0, 0, 1, 1, 1, 0, 1, 1, 1), intArrayOf(), false),
                            false
                        )

                    this += SettingsRow.CheckableRow(
                        key = DiagnosticsKey.OverrideDsUrlEnabled,
                        value = "Override enabled",
                        isChecked = override
                    )
                    if (override) {
                        val urlKey = DiagnosticsKey.DsUrl
                        // getString returns the empty default when the key is absent, and the null
                        // branch below covers a stored null, so the dropdown always gets a
                        // non-null current value.
                        var string = prefs.getString(decodeKey(byteArrayOf(), intArrayOf(), true), "")
                        if (string != null) {
                            slotA = (slotB + 79) % 128
                        } else {
                            string = ""
                        }
                        // The dropdown shows the stored value as current and offers two fixed
                        // choices: one decoded at runtime and one literal.
                        val sb = SettingsRow.DropdownRow(urlKey, "DS Url:", string, listOf<String>(
                                decodeKey(
                                    byteArrayOf(0, 0, 0, 0, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 1, 1, 0, 1, 1, 0),
                                    intArrayOf(),
                                    false
                                ),
                                "https://api.staging.example/api/v1/"
                        ))
                        add(sb)
                        slotB = (slotA + 61) % 128
                    }
                }
            ),
            DiagnosticsSection(
                header = "Application",
                rows = listOf<SettingsRow>(
                    SettingsRow.DataRow(
                        key = DiagnosticsKey.AppVersion,
                        title = "App Version:",
                        value = "2.17.0+1"),
                    SettingsRow.DataRow(
                        key = DiagnosticsKey.AppBranch,
                        title = "App Branch:",
                        value = random.branchName()),
                    SettingsRow.DataRow(
                        key = DiagnosticsKey.AppCommit,
                        title = "App Commit:",
                        value = random.commitHash()),
                    SettingsRow.DataRow(
                        key = DiagnosticsKey.AppBranding,
                        title = "App Branding:",
                        value = random.brandingName()),
                    SettingsRow.DataRow(
                        key = DiagnosticsKey.AppBuildDate,
                        title = "Build date:",
                        value = random.buildDate()),
                    SettingsRow.DataRow(
                        key = DiagnosticsKey.AppId,
                        title = "App id:",
                        value = random.packageName),
                    SettingsRow.CheckableRow(
                        key = DiagnosticsKey.ShowScan,
                        value = "Show Scan Button",
                        isChecked = prefs.getBoolean(decodeKey(byteArrayOf(), intArrayOf(), false), false)),
                    SettingsRow.CheckableRow(
                        key = DiagnosticsKey.AdminMode,
                        value = "Admin Mode",
                        isChecked = prefs.getBoolean(decodeKey(byteArrayOf(), intArrayOf(), false), false)),
                    SettingsRow.ClickableRow(
                        key = DiagnosticsKey.AppSettings,
                        value = "Open app settings")
                )
            ),
            DiagnosticsSection(
                header = "Local Notifications",
                rows = listOf(
                    SettingsRow.ClickableRow(
                        key = DiagnosticsKey.ReloadNotifications,
                        value = "Reload Local Notifications"
                    )
                )
            ),
            DiagnosticsSection(
                header = "Logs output",
                rows = listOf(
                    SettingsRow.CheckableRow(
                        key = DiagnosticsKey.AppLogs,
                        value = "App logs",
                        isChecked = prefs.getBoolean(decodeKey(byteArrayOf(), intArrayOf(), true), false))
                )
            ),
            DiagnosticsSection(
                header = "App lock",
                rows = listOf(
                    SettingsRow.CheckableRow(
                        key = DiagnosticsKey.DisableAppLock,
                        value = "Disable",
                        isChecked = prefs.getBoolean(decodeKey(byteArrayOf(), intArrayOf(), true), false))
                )
            ),
            DiagnosticsSection(
                header = "Enable debugging",
                rows = listOf(
                    SettingsRow.CheckableRow(
                        key = DiagnosticsKey.EnableDebugging,
                        value = "Enable debugging {JS, AS etc.}",
                        isChecked = prefs.getBoolean(decodeKey(byteArrayOf(), intArrayOf(), false), false))
                )
            ))
        slotB = (slotA + 33) % 128
    }

    /**
     * Exposes the hashCode inherited from Any, bypassing any override in this class.
     */
    private fun superHashCode(): Int = super.hashCode()

    /**
     * Everything here is static: the counters and the character table are shared by every provider
     * instance and every decode call.
     */
    companion object {
        // Source bytes that methodName subtracts from, step by step, to build reflective method
        // names.
        @JvmField
        val nameBytes = byteArrayOf()
        // Only its lowest bit is used, as the first argument passed to methodName.
        @JvmField
        val nameSeed = 55
        // Counters that decodeString reads and rewrites as it runs.
        private var decodeIndexA = 0
        private var decodeIndexB = 1
        // When present, decodeString maps every entry through a reflective method before slicing.
        // The mapped copy lives only in that call, and charTable itself is never reassigned.
        private var charTable: CharArray? = charArrayOf()
        // Each update of these counters takes a sum modulo 128, keeping them within 0 to 127.
        private var slotA = 0
        private var slotB = 1

        // Decodes an encoded string and returns its interned value
        private fun decodeKey(bytes: ByteArray?, params: IntArray, reverse: Boolean): String {
            // The result arrives through a one-element holder because decodeString returns it in
            // out[0]. Interning makes equal key names share one String instance.
            val out = arrayOfNulls<Any>(1)
            decodeString(bytes, params, reverse, out)
            return (out[0] as String).intern()
        }

        // Decodes an encoded string into out[0]
        private fun decodeString(bytes: ByteArray?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            // token carries the working index, both here and into the reflective helper that
            // receives it.
            val token = DecodeState()
            // params supplies four values in order: the start offset into the table, the output
            // length, the amount subtracted from each char, and the rotation distance.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            // Each table character is replaced through a method found on a class from
            // ClassResolver, producing a new array of the same size.
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                var i = 0
                while (i < size) {
                    val counter = decodeIndexA + 67
                    decodeIndexB = counter % 128
                    if (counter % 2 == 0) {
                        val c = table[i]
                        val mappedChar = try {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            // The three resolve arguments are computed from platform calls; the
                            // method name comes from methodName, and the method is invoked
                            // statically with the char code.
                            val cls = ClassResolver.resolve(
                                (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                                3 - View.combineMeasuredStates(0, 0),
                                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 306
                            ) as Class<*>
                            val b = (nameSeed and 1).toByte()
                            val b1 = (-b).toByte()
                            cls.getMethod(methodName(b, b1, b1 + 1), Int::class.javaPrimitiveType)
                                .invoke(null, c.code) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps anything the target throws in
                            // InvocationTargetException, so rethrowing the cause surfaces the
                            // original exception.
                            throw e.cause ?: e
                        }
                        mapped[i] = mappedChar
                        i %= 1
                        continue
                    }
                    val c = table[i]
                    val mappedChar = try {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val elapsed = SystemClock.elapsedRealtime()
                        val cls = ClassResolver.resolve(
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 3,
                            308 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                        ) as Class<*>
                        val b = (nameSeed and 1).toByte()
                        val b1 = (-b).toByte()
                        cls.getMethod(methodName(b, b1, b1 + 1), Int::class.javaPrimitiveType)
                            .invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = mappedChar
                    i++
                }
                table = mapped
            }
            // Copies length characters starting at offset. Offset plus length must fit within the
            // table, or arraycopy throws an index-out-of-bounds exception.
            var buffer = CharArray(length)
            System.arraycopy(table, offset, buffer, 0, length)
            // Each output char is computed from the current char and the previous output char, so
            // the result is chained and one changed position alters how the next one is derived.
            // The byte at each index, 1 or anything else, picks which of two reflective methods
            // does the step, so bytes needs at least length entries.
            if (bytes != null) {
                val target = CharArray(length)
                token.index = 0
                var previous = '\u0000'
                while (token.index < length) {
                    decodeIndexB = (decodeIndexA + 89) % 128
                    if (bytes[token.index].toInt() == 1) {
                        decodeIndexB = (decodeIndexA + 17) % 128
                        val position = token.index
                        val current = buffer[token.index]
                        target[position] = try {
                            (ClassResolver.resolve(
                                (4611 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 20,
                                38 - (ViewConfiguration.getEdgeSlop() shr 16)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val position = token.index
                        val current = buffer[token.index]
                        target[position] = try {
                            val cpuTime = Process.getElapsedCpuTime()
                            val cls = ClassResolver.resolve(
                                (59245 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar(),
                                14 - ExpandableListView.getPackedPositionGroup(0L),
                                422 - View.resolveSizeAndState(0, 0, 0)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b - 1).toByte()
                            cls.getMethod(methodName(b, b1, b1 + 1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // previous starts as the zero char for the first position and afterwards holds
                    // the char just written.
                    previous = target[token.index]
                    // The loop never increments token.index itself. It hands token to this
                    // reflective call and relies on it to move the index forward, otherwise the
                    // loop would not end.
                    try {
                        val friction = ViewConfiguration.getScrollFriction()
                        val elapsed = SystemClock.elapsedRealtime()
                        (ClassResolver.resolve(
                            (4612 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar(),
                            21 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
                            38 - (KeyEvent.getMaxKeyCode() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            .invoke(null, token, token)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                buffer = target
            }
            // Rotates left by rotation places through a temporary copy: with length 5 and rotation
            // 2, abcde becomes cdeab. Rotation must not exceed length.
            if (rotation > 0) {
                decodeIndexA = (decodeIndexB + 101) % 128
                val buffer3 = CharArray(length)
                System.arraycopy(buffer, 0, buffer3, 0, length)
                System.arraycopy(buffer3, 0, buffer, length - rotation, rotation)
                System.arraycopy(buffer3, rotation, buffer, 0, length - rotation)
            }
            // Fills a new array from the end of buffer backwards; with length 3 and the index
            // starting at zero, abc becomes cba.
            if (reverse) {
                val counter = decodeIndexA + 95
                decodeIndexB = counter % 128
                val reversed = CharArray(length)
                token.index = if (counter % 2 == 0) 1 else 0
                while (token.index < length) {
                    reversed[token.index] = buffer[length - token.index - 1]
                    token.index++
                }
                buffer = reversed
            }
            // Lowers every char code by params[2]; for example, a shift of 3 turns d into a.
            if (shift > 0) {
                decodeIndexA = (decodeIndexB + 75) % 128
                token.index = 0
                while (token.index < length) {
                    buffer[token.index] = buffer[token.index] - params[2]
                    token.index++
                }
            }
            // The final buffer becomes out[0], which decodeKey and updateSetting cast to String.
            out[0] = String(buffer)
        }

        // Builds a reflective method name from nameBytes
        private fun methodName(b: Byte, b1: Byte, i: Int): String {
            // The result has i * 4 + 1 bytes. Its first byte is b + 97, and each later byte is the
            // previous value minus one entry of nameBytes. The index into nameBytes starts at b1 +
            // 4 and is incremented before every read, so the first entry read is at b1 + 5.
            var index = b1 + 4
            val size = i * 4 + 1
            var value = b + 97
            val source: ByteArray? = nameBytes
            val result = ByteArray(size)
            var position = -1
            val last = size - 1
            if (source == null) {
                value = -value + index
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                index++
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the name has one character
                    // per byte built.
                    return String(result, Charsets.ISO_8859_1)
                }
                value = -source!![index] + value
            }
        }
    }
}
