/*
 * Shows a navigation document in a fragment by building an EnumNavView over the fragment's navDoc
 * in onCreateView, then refreshing that view when reload notifications or document changes arrive.
 * The receiver from getAppReloadReceiver sends notifications to onNotify and document changes to
 * onDocumentChanged. onDocumentChanged first runs checkIntegrity. It then either refreshes the
 * view or, when isEnumHomeFragment holds, runs LoadNavDocTask to replace the document in both the
 * fragment and the view. The companion object holds encoded tables and decoders that rebuild names
 * at run time for reflective calls, and checkIntegrity caches its result in static fields of a
 * resolved class.
 */
package com.prirero.android.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ReloadTriggers
import o.CipherState
import o.ClassResolver
import common.EnumNavView
import internal.IntegrityViolation
import o.DelayedNotificationReceiver
import repackaged.VoidAsyncTask

class EnumNavFragment : NavFragment<EnumNavDoc, EnumNavView>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hasToolbar = !isSpotmanFragment
        val view = inflateFragmentView(inflater, container, 2131624107)
        // The `!!` throws if inflation returned null, and the cast fails unless the inflated root
        // is a ViewGroup.
        val group = view!! as ViewGroup
        val navView = EnumNavView(this, navDoc, group)
        // The view is filled before it is stored in navView, so other methods that read navView
        // never see an unrefreshed view.
        navView.refresh()
        this.navView = navView
        return this.navView?.getRootView()
    }

    override fun getReloadTriggers(): ReloadTriggers {
        val reloadTriggers = super.getReloadTriggers()
        // With no document, only the triggers from the base class are returned.
        if (navDoc == null) {
            return reloadTriggers
        }
        // Headers are added first, then elements; an entry whose dataSource is null adds nothing.
        for (i in navDoc!!.headers) {
            i.dataSource?.let { reloadTriggers.addAll(it.reloadTriggers) }
        }
        for (i in navDoc!!.elements) {
            i.dataSource?.let { reloadTriggers.addAll(it.reloadTriggers) }
        }

        return reloadTriggers
    }

    inner class LoadNavDocTask : VoidAsyncTask() {
        private var loadedNavDoc: EnumNavDoc? = null

        @Throws(Exception::class)
        override fun doInBackground() {
            // The `!!` throws NullPointerException if the fragment's navDoc has been cleared, so
            // the background step ends with an exception.
            this@EnumNavFragment.navDoc!!.id
        }

        /**
         * Stores the document on the fragment first, then gives the same object to the existing
         * view and refreshes it; the view step is skipped when no view has been created yet.
         */
        override fun onSuccess() {
            setNavDoc(loadedNavDoc)
            navView?.run {
                navDoc = loadedNavDoc
                refresh()
            }
        }
    }

    protected fun isEnumHomeFragment(): Boolean {
        if (navDoc == null) {
            return false
        }

        // Returns true when the document id matches a fixed name produced by decodeString,
        // ignoring case.
        return decodeString(9, intArrayOf()).intern().equals(navDoc!!.id, ignoreCase = true)
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        // Inside this object, the bare onNotify() call in onNotificationData resolves to the
        // receiver's own override, which forwards to the fragment; the notification data itself is
        // ignored.
        return object : DelayedNotificationReceiver() {
            override fun onNotify() {
                this@EnumNavFragment.onNotify()
            }

            override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
                onNotify()
            }

            override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
                this@EnumNavFragment.onDocumentChanged(changedDocs)
            }
        }
    }

    /**
     * The changed documents are not read. The integrity check runs before any refresh on every
     * change.
     */
    protected fun onDocumentChanged(changedDoc: List<HashMap<String, Any>>?) {
        checkIntegrity()
        val navView = navView
        // A fragment that is not the home fragment only redraws its current document, while the
        // home fragment reloads the document asynchronously.
        if (!isEnumHomeFragment()) {
            navView?.refresh()
            return
        }
        LoadNavDocTask().execute()
    }

    protected fun onNotify() {
        val navView = navView
        navView?.refresh()
    }

    override fun onReloadTriggered() {
        // No reload work is needed here.
    }

    // Reuses the cached integrity result while its timestamp is recent, otherwise recomputes and stores it.
    private fun checkIntegrity() {
        val result: Array<*>
        // The cache counts as fresh when the stored time is not the -1 sentinel and lies within
        // 1967 clock units of now. For example, a stored value of 1000 is fresh up to a clock
        // reading of 2967 and stale at 2968. Any reflection failure becomes a bare
        // RuntimeException.
        val isCacheFresh = try {
            val checkedAt = resultHolder().getField(timestampFieldName()).getLong(null)
            checkedAt != -1L && checkedAt + 1967L >= readClock()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (isCacheFresh) {
            result = resultHolder().getField(resultFieldName()).get(null) as Array<*>
        } else {
            // The Context comes from a reflective static no-argument call and is narrowed to its
            // application context; with no context the method returns without checking anything.
            var context = Class.forName(decodeXor(26, 37, '\u0000'))
                .getMethod(decodeXor(18, 63, 10556.toChar()))
                .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return
            }
            // Both start values come from classNameData[5]: one is that byte plus one and the
            // other is its negation, each narrowed to a byte.
            val classNameStart = (classNameData[5] + 1).toByte().toInt()
            val methodNameStart = (-classNameData[5]).toByte().toInt()
            val seed = try {
                Class.forName(decodeClassName(classNameStart, classNameStart, classNameStart))
                    .getMethod(
                        decodeClassName(methodNameStart, methodNameStart, (methodNameStart - 1).toByte().toInt()),
                        Any::class.java
                    )
                    .invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflection wraps failures of the target method, so the cause is rethrown to
                // surface the original error.
                throw e.cause ?: e
            }
            result = try {
                resultHolder()
                    .getMethod(
                        decodeName(nameData[35].toShort(), (-nameData[16]).toByte(), nameData[35]),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, context, seed) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The result is stored before the timestamp, so within one thread a fresh timestamp is
            // never paired with an older result.
            resultHolder().getField(resultFieldName()).set(null, result)
            val checkedAt = try {
                readClock()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            resultHolder().getField(timestampFieldName()).set(null, checkedAt)
        }
        // The result must hold at least two IntArrays. The first int of element 1 is compared with
        // the first int of element 0.
        val expected = (result[1] as IntArray)[0]
        val actual = (result[0] as IntArray)[0]
        if (actual != expected) {
            IntegrityViolation(actual, expected, 512)
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
        }
    }

    companion object {

        val TAG = "EnumNavFragment"

        /**
         * Used only by decodeXor: the seed is XORed into each table char, and the seed XOR key,
         * multiplied by the position, is XORed in after that.
         */
        private const val XOR_SEED = -0x6247217bd994652eL
        private const val XOR_KEY = 2615766762623139829L

        /**
         * Each decoder walks its own table from a start index computed from its arguments.
         */
        private val nameData = byteArrayOf()
        private val methodNameData = byteArrayOf()
        private val classNameData = byteArrayOf()
        private val xorData = charArrayOf()
        private val cipherKeys = intArrayOf()

        /**
         * Resolved again on every call; the class supplies the static result and timestamp fields
         * and the method that computes a fresh result.
         */
        private fun resultHolder(): Class<*> = ClassResolver.resolve('\u0000', 18, 83) as Class<*>

        private fun timestampFieldName(): String = decodeName(27, nameData[35], nameData[7])

        private fun resultFieldName(): String =
            decodeName((-nameData[6]).toByte().toShort(), (nameData[1] - 1).toByte(), nameData[22])

        /**
         * The current time comes from a reflective static call on a decoded class and method name,
         * and the return value is cast to Long.
         */
        private fun readClock(): Long =
            Class.forName(decodeXor(22, 0, '\u0000'))
                .getDeclaredMethod(decodeXor(15, 22, '\u0000'))
                .invoke(null) as Long

        // Decodes a name from nameData as a running sum of byte differences.
        private fun decodeName(length: Short, start: Byte, offset: Byte): String {
            var index = offset + 4
            val size = length + 4
            val out = ByteArray(size)
            val last = size - 1
            // The first byte is start+65, and each later byte is the previous value minus the next
            // table byte plus 2. The output has length+4 bytes, and reading starts at
            // nameData[offset+4]. ISO-8859-1 turns each byte into exactly one char.
            var value = start + 65
            var pos = 0
            out[pos] = value.toByte()
            while (pos != last) {
                pos++
                val delta = nameData[index]
                index++
                value = value - delta + 2
                out[pos] = value.toByte()
            }
            return String(out, Charsets.ISO_8859_1)
        }

        // Decodes a method name from methodNameData as a running sum of bytes.
        private fun decodeMethodName(start: Int, length: Int, offset: Int): String {
            // With length 0, as every caller here passes, size is 1. The loop emits only the first
            // byte, offset+118, and returns before it reads methodNameData.
            val size = length * 3 + 1
            var index = 4 - start * 2
            var value = offset + 118
            val out = ByteArray(size)
            var pos = 0
            while (true) {
                out[pos] = value.toByte()
                pos++
                if (pos == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += methodNameData[index]
                index++
            }
        }

        // Decodes a class name from classNameData as a running sum of bytes.
        private fun decodeClassName(start: Int, offset: Int, length: Int): String {
            // The output has 16-length*4 bytes. The index is advanced before each read, so the
            // first table byte read is at 19-offset*15, and each later value is the previous one
            // plus that byte plus 2.
            val size = 16 - length * 4
            var index = 18 - offset * 15
            var value = 106 - start
            val out = ByteArray(size)
            var pos = 0
            while (true) {
                out[pos] = value.toByte()
                pos++
                index++
                if (pos == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + classNameData[index] + 2
            }
        }

        // Decodes a string from xorData with a position dependent XOR mask.
        private fun decodeXor(length: Int, offset: Int, mask: Char): String {
            val values = LongArray(length)
            for (index in 0 until length) {
                // Reads length chars starting at xorData[offset]. Each char is XORed with the seed
                // and cut to 16 bits, then XORed with index*(XOR_SEED xor XOR_KEY) and with mask;
                // only the low 16 bits survive the final conversion to char.
                values[index] = (xorData[index + offset].code.toLong() xor XOR_SEED).toInt().toChar().code.toLong() xor
                    (index.toLong() * (XOR_SEED xor XOR_KEY)) xor mask.code.toLong()
            }
            val chars = CharArray(length)
            for (index in 0 until length) {
                chars[index] = values[index].toInt().toChar()
            }
            return String(chars)
        }

        // Decodes a block-ciphered string of the given length using the cipher keys.
        private fun decodeString(length: Int, data: IntArray): String {
            // Every cipherKeys entry is first mapped through a reflective call. Each pair of ints
            // in data then passes through 16 rounds of a two-half block cipher and yields four
            // chars. data must have an even size, because data[index+1] is read, and length must
            // not exceed twice its size.
            val state = CipherState()
            val block = CharArray(4)
            val out = CharArray(data.size shl 1)
            val mappedKeys = IntArray(cipherKeys.size)
            for (index in cipherKeys.indices) {
                val key = cipherKeys[index]
                val value = try {
                    (ClassResolver.resolve('\u0000', 3, 590) as Class<*>)
                        .getMethod(decodeMethodName(0, 0, 3), Int::class.javaPrimitiveType)
                        .invoke(null, key) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mappedKeys[index] = value
            }
            val roundKeys = mappedKeys.clone()
            state.index = 0
            while (state.index < data.size) {
                // Each int is split into its high and low 16 bits, so two ints form one block with
                // left and right halves.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.prepareKeys(roundKeys)
                for (round in 0 until 16) {
                    // In each round, left is XORed with the round key and substituted, then
                    // combined with state by a reflective call; the halves then shift, and the
                    // result becomes the new right half.
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.substitute(state.left)
                    val next = try {
                        (ClassResolver.resolve('\u0000', 3, 602) as Class<*>)
                            .getMethod(
                                decodeMethodName(0, 0, 2),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            .invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // The final swap undoes the last round's exchange before the halves are XORed with
                // round keys 16 and 17, so the key array needs at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.prepareKeys(roundKeys)
                out[state.index shl 1] = block[0]
                out[(state.index shl 1) + 1] = block[1]
                out[(state.index shl 1) + 2] = block[2]
                out[(state.index shl 1) + 3] = block[3]
                // Nothing else in the loop changes state.index, so the loop depends on this call
                // to move it forward past the block.
                try {
                    (ClassResolver.resolve('\u0000', 3, 307) as Class<*>)
                        .getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(out, 0, length)
        }
    }
}
