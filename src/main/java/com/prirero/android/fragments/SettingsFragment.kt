/*
 * Shows the app settings screen from an XML preference resource, titles the action bar with a
 * translated label, and, when the current event's manifest has an "event-lock" entry, finds a
 * lock-code preference and gives it a translated title and summary. The event manifest and
 * translation helper are read once from EventHolder when the fragment is constructed. The
 * lock-code preference's key is produced at runtime by decryptString, a 16-round Feistel-style
 * loop over pairs of ints. That loop's key schedule and round steps go through static methods
 * found by reflection, whose names come from decodeMethodName. The lock-code preference opens its
 * own dialog instead of the library's default one.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewConfiguration
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.event.edit.EditLockCodePreference
import o.CipherState
import common.EventHolder
import common.TrHelper
import o.ClassResolver

class SettingsFragment : PreferenceFragmentCompat() {

    val trHelper: TrHelper
    private val eventManifest: Map<String, Any?>
    private var editLockCodePreference: EditLockCodePreference? = null

    /**
     * Runs at construction, before any lifecycle callback, so EventHolder must already hold a
     * current event; later event changes are not seen by this instance.
     */
    init {
        val currentEvent = EventHolder.get().currentEvent
        eventManifest = currentEvent.manifest
        trHelper = EventHolder.getTrHelper()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Preferences must be inflated before the lookup in the next call, or findPreference has
        // nothing to search.
        addPreferencesFromResource(R.xml.pref_fragment)
        loadEditLockCodePreferenceIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enables onCreateOptionsMenu, which applies the title again each time the menu is built.
        setHasOptionsMenu(true)
        setActionBarTitle(trHelper)
    }

    /**
     * The isAdded check keeps a second tap from showing a dialog that is already on screen;
     * setTargetFragment gives the dialog a route back to this fragment.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is EditLockCodePreference) {
            val dialog = preference.dialog
            if (!dialog.isAdded) {
                dialog.setTargetFragment(this, 0)
                dialog.show(parentFragmentManager, "event_lock_settings")
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(trHelper)
    }

    /**
     * Casts the host to PrireRoActivity, so any other host activity throws ClassCastException; a
     * missing action bar leaves the title unchanged.
     */
    private fun setActionBarTitle(trHelper: TrHelper) {
        if ((activity as PrireRoActivity).supportActionBar != null) {
            (activity as PrireRoActivity).supportActionBar!!.setTitle(trHelper.tr("section_title.app_settings"))
        }
    }

    /**
     * Returns early when the manifest has no "event-lock" key or maps it to null. Otherwise the
     * decoded key must name a preference in pref_fragment, or the !! dereferences below throw.
     */
    private fun loadEditLockCodePreferenceIfNecessary() {
        if (eventManifest["event-lock"] == null)
            return
        val keyLength = KeyEvent.keyCodeFromString("") + 14
        val encodedKey = intArrayOf()
        val decoded = arrayOfNulls<Any>(1)
        decryptString(keyLength, encodedKey, decoded)
        editLockCodePreference = findPreference((decoded[0] as String).intern())
        editLockCodePreference!!.setTitle(trHelper.tr("event_lock.settings.title"))
        editLockCodePreference!!.setSummary(trHelper.tr("event_lock.settings.subtitle"))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view exists here because onActivityCreated runs after onCreateView has returned it.
        view!!.setBackgroundColor(Color.WHITE)
    }

    companion object {
        const val TAG = "SettingsFragment"

        @JvmField
        val methodNameBytes = byteArrayOf()

        /**
         * Filled by the companion init; decryptString maps it through a reflective call before
         * use.
         */
        private var cipherKeys: IntArray? = null

        init {
            initCipherKeys()
        }

        @JvmStatic
        internal fun initCipherKeys() {
            cipherKeys = intArrayOf()
        }

        // Decodes an encoded string of the given length and stores it in out[0].
        private fun decryptString(length: Int, data: IntArray, out: Array<Any?>) {
            // The CipherState carries the block position and both halves between the reflective
            // helpers, which all receive it as an argument.
            val state = CipherState()
            val block = CharArray(4)
            // Two chars per input int, for example 4 ints give 8 chars. Each pass reads
            // data[index] and data[index + 1], so data needs an even length.
            val result = CharArray(data.size shl 1)
            var keys = cipherKeys
            // Each key goes through a static (int) -> int method. If cipherKeys is null, the
            // keys!! clone below throws instead.
            if (keys != null) {
                val count = keys.size
                val mappedKeys = IntArray(count)
                for (i in 0 until count) {
                    val key = keys[i]
                    val mapped: Int
                    try {
                        val args = arrayOf<Any?>(key)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        // Each resolve argument is a sign test (-1, 0 or 1) on a system value,
                        // combined with a constant.
                        val helperClass = ClassResolver.resolve(
                            ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                            3 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                            Process.getGidForName("") + 591
                        ) as Class<*>
                        val zero: Byte = 0
                        mapped = helperClass.getMethod(
                            decodeMethodName(zero, zero.toInt(), (zero + 3).toByte()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Unwraps InvocationTargetException so the helper's own exception reaches
                        // the caller.
                        throw e.cause ?: e
                    }
                    mappedKeys[i] = mapped
                }
                keys = mappedKeys
            }
            // Cloning keeps updateKeys' changes to the schedule off the array that keys points to.
            val schedule = keys!!.clone()
            state.index = 0
            while (state.index < data.size) {
                // Splits each int into high and low 16-bit chars and joins them again. For
                // example, 0x00410042 gives 0x0041 and 0x0042, and left becomes 0x00410042.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.updateKeys(schedule)
                // Each round XORs left with a round key and mixes it. A reflective helper then
                // computes the new right half, and the halves shift.
                for (round in 0 until 16) {
                    state.left = state.left xor schedule[round]
                    val mixed = CipherState.mix(state.left)
                    val newRight: Int
                    try {
                        val args = arrayOf<Any?>(state, mixed, state, state)
                        val keyRepeatDelayHigh = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val helperClass = ClassResolver.resolve(
                            keyRepeatDelayHigh,
                            4 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                            (Process.myPid() shr 22) + 602
                        ) as Class<*>
                        val zero: Byte = 0
                        newRight = helperClass.getMethod(
                            decodeMethodName(zero, zero.toInt(), (zero + 2).toByte()),
                            Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                        ).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = newRight
                }
                // Undoes the last round's swap, then whitens with entries 16 and 17, so the
                // schedule needs at least 18 keys.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor schedule[16]
                state.left = state.left xor schedule[17]
                // ushr takes the high half without sign extension; toChar keeps the low 16 bits.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.updateKeys(schedule)
                // The block is written at offset index * 2. No shown line advances state.index, so
                // the loop ends only if the helper called next changes it.
                result[state.index shl 1] = block[0]
                result[(state.index shl 1) + 1] = block[1]
                result[(state.index shl 1) + 2] = block[2]
                result[(state.index shl 1) + 3] = block[3]
                try {
                    val args = arrayOf<Any?>(state, state)
                    val touchSlopHigh = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val helperClass = ClassResolver.resolve(
                        touchSlopHigh,
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 2,
                        307 - (Process.myTid() shr 22)
                    ) as Class<*>
                    val zero: Byte = 0
                    helperClass.getMethod(
                        decodeMethodName(zero, zero.toInt(), zero),
                        Any::class.java, Any::class.java
                    ).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps the first length chars; a length above result.size makes String throw
            // StringIndexOutOfBoundsException.
            out[0] = String(result, 0, length)
        }

        // Builds a method name for the reflective lookups from methodNameBytes.
        private fun decodeMethodName(b: Byte, i: Int, b1: Byte): String {
            // Every caller passes b = 0, so size is 1 and last is 0. The loop then writes one byte
            // derived from b1 and returns on its first pass, without reading source.
            val size = 1 - b * 3
            var current = b1 + 118
            var sourceIndex = 3 - i * 3
            val source = methodNameBytes
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (source == null) {
                index = 0
                current = last + -current
            } else {
                index = 0
            }
            while (true) {
                // Later bytes, when size exceeds 1, are running differences: each subtracts the
                // next source byte from the previous value.
                sourceIndex++
                bytes[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    // ISO-8859-1 maps each byte to one char, so the name has exactly size
                    // characters.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val value = source[sourceIndex]
                index = next
                current += -value
            }
        }
    }
}
