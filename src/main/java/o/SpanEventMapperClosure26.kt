/*
 * Checks a pair of stored values for consistency, then sends a request to url through
 * mapper.strategy.send and maps the response to a NetworkResult. The check works on two static
 * fields of classes looked up through ClassResolver: a long stamp and a state array. The stamp
 * decides whether the stored array is reused or rebuilt from a Context and a token. A rebuilt
 * array is written back before the new stamp. Class, method and field names come from the three
 * private decoders, which read the companion arrays.
 */
package o

import internal.IntegrityViolation as MismatchReport

import android.content.Context
import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody

class SpanEventMapperClosure26(private val mapper: SpanEventMapper, private val url: String) : suspend (CoroutineScope) -> NetworkResult<ResponseBody> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<ResponseBody> {

        // Reflective integrity check: stored values are refreshed when missing or stale, a mismatch ends in a crash
        run verify@{
            val key: Byte = 54
            // refresh is true when the stamp holds -1, or when the stamp plus 1956 is below the
            // value a static clock method returns; for example, a stamp of 1000 and a returned
            // 3000 give 2956 < 3000, so the state is rebuilt.
            val refresh = try {
                val c = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val holder = ClassResolver.resolve(c,
                        19 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                        82 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>
                val stamp = holder.getField(decodeString(encodedBytes[35].toInt(), (-encodedBytes[7]).toByte().toInt(), key.toInt())).getLong(null)
                if (stamp == -1L) {
                    true
                } else {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeBlock(22 - KeyEvent.keyCodeFromString(""), intArrayOf(), clockName)
                    val clock = Class.forName(clockName[0] as String)
                    val clockMethod = arrayOfNulls<Any>(1)
                    decodeBlock(Color.red(0) + 15, intArrayOf(), clockMethod)
                    stamp + 1956L < (clock.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any failure while reading the stamp becomes a bare RuntimeException; this sits
                // outside the request try below, so it leaves invoke instead of becoming a
                // NetworkResult.Error.
                throw RuntimeException()
            }

            val state: Array<*> = if (!refresh) {
                val holder = ClassResolver.resolve(View.getDefaultSize(0, 0).toChar(),
                        18 - TextUtils.indexOf("", "", 0, 0), 83 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
                holder.getField(decodeString(26, encodedBytes[13].toInt(), encodedBytes[35].toInt())).get(null) as Array<*>
            } else {
                val appName = arrayOfNulls<Any>(1)
                decodeBlock(26 - Color.alpha(0), intArrayOf(), appName)
                val appClass = Class.forName(appName[0] as String)
                val scale = TypedValue.complexToFloat(0)
                val getterName = arrayOfNulls<Any>(1)
                decodeBlock(18 - (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1), intArrayOf(), getterName)
                // The Context comes from a static no-argument getter on a class whose names are
                // decoded at runtime, and its application context is preferred.
                var context = appClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Without a Context the rest of the check is skipped and the request below
                    // still goes out, with nothing stored.
                    return@verify
                }

                // token is the Int returned by a static helper that receives this closure;
                // reflective failures are unwrapped to their cause, so the helper's own exception
                // is what leaves invoke.
                val token = try {
                    val args = arrayOf<Any?>(this@SpanEventMapperClosure26)
                    val first = (decodeTable[5] + 1).toByte()
                    val second = (-decodeTable[5]).toByte()
                    val helperName = arrayOfNulls<Any>(1)
                    decodeName(first.toInt(), first.toInt(), second.toInt(), helperName)
                    val helper = Class.forName(helperName[0] as String)
                    val third = (-decodeTable[5]).toByte()
                    val fourth = (third - 1).toByte()
                    val helperMethod = arrayOfNulls<Any>(1)
                    decodeName(third.toInt(), fourth.toInt(), fourth.toInt(), helperMethod)
                    helper.getMethod(helperMethod[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The new state array comes from a static method that takes the Context and the
                // token, passed in that order.
                val fresh = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = token
                    args[0] = context
                    (ClassResolver.resolve((48 - AndroidCharacter.getMirror('0').code).toChar(),
                            18 - View.MeasureSpec.getMode(0),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 83) as Class<*>)
                            .getMethod(decodeString(27, encodedBytes[35].toInt(), encodedBytes[36].toInt()), Context::class.java, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val holder = ClassResolver.resolve((android.os.Process.getGidForName("") + 1).toChar(),
                        18 - View.getDefaultSize(0, 0), (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 83) as Class<*>
                // The fresh array is stored before the new stamp, so if storing it fails, the old
                // stamp stays and the next call rebuilds again.
                holder.getField(decodeString(26, encodedBytes[13].toInt(), encodedBytes[35].toInt())).set(null, fresh)

                val now = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeBlock(View.combineMeasuredStates(0, 0) + 22, intArrayOf(), clockName)
                    val clock = Class.forName(clockName[0] as String)
                    val clockMethod = arrayOfNulls<Any>(1)
                    decodeBlock(15 - (ViewConfiguration.getLongPressTimeout() shr 16), intArrayOf(), clockMethod)
                    clock.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0).toChar(),
                        18 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        83 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
                stampHolder.getField(decodeString(encodedBytes[35].toInt(), (-encodedBytes[7]).toByte().toInt(), key.toInt())).set(null, now)
                fresh
            }

            // state must hold at least two entries, each a non-empty IntArray; anything else fails
            // with a cast or index exception that leaves invoke.
            val second = (state[1] as IntArray)[0]
            val first = (state[0] as IntArray)[0]
            // The check passes only when the first elements of the two arrays are equal, for
            // example 7 and 7; any difference takes the mismatch branch.
            if (first != second) {
                MismatchReport(first, second, 512)
                val values = IntArray(first)
                val last = first - 1
                values[last] = 1
                Toast.makeText(null, values[first * last % 2 - 1], 1).show()
            }
        }

        return try {
            // The headers carry DeepLinkConfig.scheme() and the default locale as a language tag
            // such as en-US; the query map is empty.
            val params = mapOf("scheme" to DeepLinkConfig.scheme(), "Accept-Language" to Locale.getDefault().toLanguageTag())
            val response = mapper.strategy.send(url, emptyMap(), params)

            if (response.isSuccessful) {
                // A missing body makes the !! throw, and the catch below turns that into an Error
                // like any other exception.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }

        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    companion object {
        @JvmField
        val encodedBytes = byteArrayOf()
        private var roundKeys = intArrayOf()

        @JvmField
        val decodeKey = 243
        @JvmField
        val decodeOffset = 106
        private var decodeTable = byteArrayOf()
    }

    // Decodes a block-ciphered string of the given length from the packed data
    private fun decodeBlock(length: Int, data: IntArray, out: Array<Any?>) {

        val state = CipherState()

        val block = CharArray(4)
        // Each input int yields two chars, so the buffer is twice the input size; length must not
        // exceed it, or the String constructor below throws.
        val chars = CharArray((data.size shl 1))
        // Working keys are the stored round keys, each XORed with a fixed constant and cut to Int;
        // keys is the copy that mixKeys changes in place.
        val array = roundKeys.map { (it.toLong() xor -0x7af3536ef3bc73caL).toInt() }.toIntArray()
        val keys = array.clone()

        state.index = 0
        // Each pass consumes two ints as one 64-bit block, so data needs an even size, or
        // data[index + 1] runs past the end.
        while (state.index < data.size) {
            block[0] = (data[state.index] shr 0b10000).toChar()
            block[1] = data[state.index].toChar()
            block[2] = (data[state.index + 1] shr 0b10000).toChar()
            block[3] = data[state.index + 1].toChar()

            state.left = (block[0].code shl 0b10000) + block[1].code
            state.right = (block[2].code shl 0b10000) + block[3].code

            // The keys are mixed before and after every block, so each block is decoded with a
            // schedule that depends on its position.
            CipherState.mixKeys(keys)

            // Sixteen rounds, each XORing the left half with a round key, folding feistel of it
            // into the right half and swapping the halves.
            for(i in 0 until 0b10000) {
                state.left = state.left xor keys[i]
                state.right = (CipherState.feistel(state.left) xor state.right)
                val swap = state.left
                state.left = state.right
                state.right = swap
            }
            // The last round's swap is undone and keys 16 and 17 are XORed in, so keys needs at
            // least 18 entries.
            val swap = state.left
            state.left = state.right
            state.right = swap
            state.right = state.right xor keys[0b10000]
            state.left = state.left xor keys[0b10001]

            block[0] = (state.left ushr 0b10000).toChar()
            block[1] = state.left.toChar()
            block[2] = (state.right ushr 0b10000).toChar()
            block[3] = state.right.toChar()

            CipherState.mixKeys(keys)

            chars[state.index shl 1] = block[0]
            chars[(state.index shl 1) + 1] = block[1]
            chars[(state.index shl 1) + 2] = block[2]
            chars[(state.index shl 1) + 3] = block[3]

            state.index += 2
        }

        out[0] = String(chars, 0, length)
    }

    // Decodes a string from the running sum over encodedBytes
    private fun decodeString(lengthKey: Int, start: Int, seed: Int): String {

        // The result has 31 - lengthKey bytes: the first is 119 - seed, and each later one is the
        // previous byte plus the next source byte plus 2, reading from start + 4; for example,
        // lengthKey 29, seed 19 and a source byte of 5 give bytes 100 and 107.
        var index = start + 4
        var value = 31 - lengthKey
        val source = encodedBytes
        var step = 119 - seed
        val bytes = ByteArray(value)
        val length = value

        var pos: Int
        if (source == null) {
            pos = 0
        } else {
            value = step
            bytes[0] = value.toByte()
            pos = 1
            if (pos == length) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            step = source[index].toInt()
        }
        while (true) {
            index++
            value = value + step + 2
            bytes[pos++] = value.toByte()
            if (pos == length) {
                break
            }
            step = source[index].toInt()
        }

        return String(bytes, Charsets.ISO_8859_1)
    }

    // Decodes a string from the running sum over decodeTable
    private fun decodeName(offset: Int, size: Int, start: Int, out: Array<Any?>) {

        // The result has 16 - 2 * size bytes: the first is 106 - offset, and each later one is the
        // previous byte plus the table byte plus 2, reading from start * 15 + 4; size 7 gives two
        // bytes, so offset 6 and a table byte of 3 give 100 and 105.
        val length = 16 - size * 2
        var value = 106 - offset
        var index = start * 15 + 4
        val table = decodeTable
        val bytes = ByteArray(length)
        val last = length - 1

        var pos: Int
        if (table == null) {
            pos = 0
            value = index + value + 2
            index++
        } else {
            pos = 0
        }
        while (true) {
            bytes[pos] = value.toByte()
            val next = pos + 1
            if (pos == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            val step = table[index]
            pos = next
            index++
            value = value + step + 2
        }
    }
}
