/*
 * Holds four style strings for an in-app notification and makes them Parcelable, with
 * data-class-style equality, copy and componentN accessors. Reading iconUrl runs a reflective
 * check before returning the stored URL. If a static stamp is set and still within its window, a
 * cached static state array is reused. Otherwise a Context is fetched reflectively, a checker
 * computes an int from this object, and a new state array and stamp are built and stored in static
 * fields. The companion's decoders turn tables and numeric arguments into the class, field and
 * method names these lookups use.
 */
package com.prirero.android.notification.inapp.`data`

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import o.getWorkerFactory as CheckFailure
import o.ClassResolver
import o.DecodeCursor

/**
 * The URL is kept private so outside reads go through the iconUrl getter, while componentN, copy,
 * equals, hashCode, toString and writeToParcel read rawIconUrl directly and never trigger the
 * check.
 */
public class InAppNotificationStyle(
  private val rawIconUrl: String?,
  public val iconColor: String,
  public val textColor: String,
  public val backgroundColor: String,
) : Parcelable {
  // Runs the integrity check (cached state plus timestamp) before returning the stored URL.
  public val iconUrl: String?
    get() {
      // Chooses between reusing the static state array and rebuilding it; any Exception here, a
      // failed lookup included, becomes a bare RuntimeException with no message or cause.
      val cacheFresh: Boolean = try {
        val stampHolder = ClassResolver.resolve(
          (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
          KeyEvent.normalizeMetaState(0) + 18,
          ViewConfiguration.getScrollFriction().compareTo(0.0f) + 82,
        ) as Class<*>
        // The same table byte feeds decodeLiteral twice; since its size is 28 - sizeSeed * 24,
        // this byte's value fixes the decoded name's length.
        val stampKey = cipherBytes[17]
        val stamp = stampHolder.getField(
          decodeLiteral(stampKey.toInt(), (stampKey - 1).toByte(), cipherBytes[17].toShort())
        ).getLong(null)
        // A stamp of -1 is treated as absent, so the cache counts as stale and the else branch
        // rebuilds it.
        if (stamp == -1L) {
          false
        } else {
          // The window is stamp plus 1859: a stamp of 10000 stays fresh while the reflective call
          // returns at most 11859.
          val expiry = stamp + 1859L
          // decodeChars writes its result into element 0 of a one-slot array instead of returning
          // it, hence a holder before each call.
          val clockName = arrayOfNulls<Any>(1)
          decodeChars(
            (ViewConfiguration.getWindowTouchSlop() shr 8).toByte(),
            ImageFormat.getBitsPerPixel(0) - 2031771704,
            ExpandableListView.getPackedPositionType(0L) + 1764505070,
            ViewConfiguration.getScrollFriction().compareTo(0.0f) - 37,
            (-16777216 - Color.rgb(0, 0, 0)).toShort(),
            clockName,
          )
          val clock = Class.forName(clockName[0] as String)
          val methodName = arrayOfNulls<Any>(1)
          decodeChars(
            (1 - SystemClock.uptimeMillis().compareTo(0L)).toByte(),
            View.resolveSize(0, 0) - 2031771684,
            (KeyEvent.getMaxKeyCode() shr 16) + 1764505074,
            -43 - ExpandableListView.getPackedPositionType(0L),
            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort(),
            methodName,
          )
          // Equality still counts as fresh, since the test is greater-than-or-equal.
          expiry >= clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
        }
      } catch (e: Exception) {
        throw RuntimeException()
      }

      // Both branches assign state; afterwards elements 0 and 1 are read as IntArray and compared.
      val state: Array<Any?>
      if (cacheFresh) {
        val stateHolder = ClassResolver.resolve(
          Color.alpha(0).toChar(),
          View.resolveSizeAndState(0, 0, 0) + 18,
          Gravity.getAbsoluteGravity(0, 0) + 83,
        ) as Class<*>
        val table = cipherBytes
        val sizeSeed = (table[17] - 1).toByte()
        val valueSeed = table[17]
        // The cast is unchecked and sits outside any try, so a field holding a non-array value
        // throws ClassCastException out of the getter.
        state = stateHolder.getField(
          decodeLiteral(sizeSeed.toInt(), valueSeed, (valueSeed - 1).toByte().toShort())
        ).get(null) as Array<Any?>
      } else {
        val appName = arrayOfNulls<Any>(1)
        decodeChars(
          (-1 - android.os.Process.getGidForName("")).toByte(),
          -2031771669 - android.os.Process.getElapsedCpuTime().compareTo(0L),
          (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1764505070,
          TextUtils.getOffsetBefore("", 0) - 32,
          (-1 - TextUtils.indexOf("", '0', 0, 0)).toShort(),
          appName,
        )
        val appHolder = Class.forName(appName[0] as String)
        val getterName = arrayOfNulls<Any>(1)
        decodeChars(
          (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte(),
          TypedValue.complexToFloat(0).compareTo(0.0f) - 2031771645,
          1764505072 - KeyEvent.normalizeMetaState(0),
          Color.rgb(0, 0, 0) + 16777176,
          View.MeasureSpec.getSize(0).toShort(),
          getterName,
        )
        // If the reflective getter returns null, or its applicationContext is null, the getter
        // returns rawIconUrl at once, skipping the rebuild, both static writes and the comparison.
        val context = (appHolder.getMethod(getterName[0] as String).invoke(null) as Context?)
          ?.applicationContext
          ?: return rawIconUrl

        // The checker takes this object as its single Any argument and its result is cast to Int.
        val checkValue: Int = try {
          val args = arrayOf<Any?>(this)
          val nameKey = (-decodeSeedBytes[5]).toByte()
          val offsetKey = (nameKey - 1).toByte()
          val className = arrayOfNulls<Any>(1)
          // Both the class name and the method name below get their keys from decodeSeedBytes[5],
          // so changing that byte changes both lookups.
          decodeWord(nameKey, offsetKey.toInt(), offsetKey.toInt(), className)
          val checker = Class.forName(className[0] as String)
          val methodKey = (decodeSeedBytes[5] + 1).toByte()
          val sizeKey = (-decodeSeedBytes[5]).toByte()
          val methodName = arrayOfNulls<Any>(1)
          decodeWord(methodKey, methodKey.toInt(), sizeKey.toInt(), methodName)
          checker.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
        } catch (e: Throwable) {
          // Unwraps the InvocationTargetException from Method.invoke so callers see the checker's
          // own exception; without a cause the original throwable is rethrown.
          throw e.cause ?: e
        }

        state = try {
          // Slot order must match the getMethod signature (Context, int): context in slot 0,
          // checkValue in slot 1.
          val args = arrayOfNulls<Any>(2)
          args[1] = checkValue
          args[0] = context
          val stateHolder = ClassResolver.resolve(
            (TextUtils.lastIndexOf("", '0') + 1).toChar(),
            17 - MotionEvent.axisFromString(""),
            TextUtils.indexOf("", "") + 83,
          ) as Class<*>
          val sizeSeed = (cipherBytes[17] - 1).toByte()
          val valueSeed = cipherBytes[17]
          stateHolder.getMethod(
            decodeLiteral(sizeSeed.toInt(), valueSeed, (valueSeed - 1).toByte().toShort()),
            Context::class.java,
            Int::class.javaPrimitiveType,
          ).invoke(null, *args) as Array<Any?>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }

        // Writes the new array into a static field so later reads within the window take the
        // cached branch.
        val stateTarget = ClassResolver.resolve(
          (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
          18 - Color.green(0),
          KeyEvent.keyCodeFromString("") + 83,
        ) as Class<*>
        val table = cipherBytes
        val sizeSeed = (table[17] - 1).toByte()
        val valueSeed = table[17]
        stateTarget.getField(
          decodeLiteral(sizeSeed.toInt(), valueSeed, (valueSeed - 1).toByte().toShort())
        ).set(null, state)

        // The new stamp is the long returned by a reflectively resolved no-arg static method;
        // failures become a bare RuntimeException.
        val now: Long = try {
          val clockName = arrayOfNulls<Any>(1)
          decodeChars(
            (ViewConfiguration.getDoubleTapTimeout() shr 16).toByte(),
            ExpandableListView.getPackedPositionGroup(0L) - 2031771705,
            (ViewConfiguration.getPressedStateDuration() shr 16) + 1764505070,
            -35 - AudioTrack.getMaxVolume().compareTo(0.0f),
            Color.red(0).toShort(),
            clockName,
          )
          val clock = Class.forName(clockName[0] as String)
          val methodName = arrayOfNulls<Any>(1)
          decodeChars(
            (ViewConfiguration.getFadingEdgeLength() shr 16).toByte(),
            -2031771684 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f),
            1764505075 - AudioTrack.getMaxVolume().compareTo(0.0f),
            -43 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
            (1 - AudioTrack.getMaxVolume().compareTo(0.0f)).toShort(),
            methodName,
          )
          clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        // The stamp is written after the state, so a failure between the two writes leaves the new
        // state beside the old stamp.
        val stampTarget = ClassResolver.resolve(
          (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
          ImageFormat.getBitsPerPixel(0) + 19,
          Color.red(0) + 83,
        ) as Class<*>
        val stampKey = cipherBytes[17]
        stampTarget.getField(
          decodeLiteral(stampKey.toInt(), (stampKey - 1).toByte(), cipherBytes[17].toShort())
        ).set(null, now)
      }

      // Only index 0 of each IntArray is read; a mismatch calls CheckFailure with actual, expected
      // and 4.
      val expected = (state[1] as IntArray)[0]
      val actual = (state[0] as IntArray)[0]
      if (actual != expected) {
        CheckFailure(actual, expected, 4)
        val slots = IntArray(actual)
        val last = actual - 1
        slots[last] = 1
        Toast.makeText(null, slots[actual * last % 2 - 1], 1).show()
      }
      // Every path that returns yields the constructor value unchanged.
      return rawIconUrl
    }

  /**
   * Destructuring follows constructor order and reads the private field, so it never runs the
   * check.
   */
  public operator fun component1(): String? = rawIconUrl

  public operator fun component2(): String = iconColor

  public operator fun component3(): String = textColor

  public operator fun component4(): String = backgroundColor

  /**
   * The default comes from rawIconUrl, so copying never runs the iconUrl getter.
   */
  public fun copy(
    iconUrl: String? = this.rawIconUrl,
    iconColor: String = this.iconColor,
    textColor: String = this.textColor,
    backgroundColor: String = this.backgroundColor,
  ): InAppNotificationStyle = InAppNotificationStyle(iconUrl, iconColor, textColor, backgroundColor)

  /**
   * Returns 0: no file descriptors are written to the parcel.
   */
  public override fun describeContents(): Int = 0

  /**
   * Structural equality over all four fields, rawIconUrl compared null-safely.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InAppNotificationStyle) return false
    if (rawIconUrl != other.rawIconUrl) return false
    if (iconColor != other.iconColor) return false
    if (textColor != other.textColor) return false
    if (backgroundColor != other.backgroundColor) return false
    return true
  }

  /**
   * A null URL contributes 0, so equal instances hash equally, consistent with equals.
   */
  public override fun hashCode(): Int =
    (((rawIconUrl?.hashCode() ?: 0) * 31 + iconColor.hashCode()) * 31 + textColor.hashCode()) * 31 +
      backgroundColor.hashCode()

  public override fun toString(): String =
    "InAppNotificationStyle(iconUrl=$rawIconUrl, iconColor=$iconColor, textColor=$textColor, backgroundColor=$backgroundColor)"

  /**
   * Write order must match the read order in Creator.createFromParcel or fields shift into the
   * wrong slots.
   */
  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(rawIconUrl)
    parcel.writeString(iconColor)
    parcel.writeString(textColor)
    parcel.writeString(backgroundColor)
  }

  public class Creator : Parcelable.Creator<InAppNotificationStyle> {
    /**
     * Only the URL may be null; a null colour string in the parcel throws NullPointerException
     * through !!.
     */
    public override fun createFromParcel(parcel: Parcel): InAppNotificationStyle =
        InAppNotificationStyle(
        rawIconUrl = parcel.readString(),
        iconColor = parcel.readString()!!,
        textColor = parcel.readString()!!,
        backgroundColor = parcel.readString()!!,
      )

    /**
     * Returns an array of nulls for the framework to fill.
     */
    public override fun newArray(size: Int): Array<InAppNotificationStyle?> = arrayOfNulls(size)
  }

  public companion object {
        @JvmField
        public val cipherBytes: ByteArray = byteArrayOf()

        public const val cipherLength: Int = 195

        private var decodeSeedBytes: ByteArray = byteArrayOf()

        public const val iconSalt: Int = 252

        private var byteTable: ByteArray? = null

        private var shortTable: ShortArray? = null

        private var writeBase: Int = 0

        private var keyMask: Int = 0

        private var readBase: Int = 0

        /**
         * This init block precedes the CREATOR initializer, so the key fields are set before
         * CREATOR is assigned.
         */
        init {
            initDecodeKeys()
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<InAppNotificationStyle> = Creator()

        @JvmStatic
        internal fun initDecodeKeys() {
            // The decoders XOR writeBase, readBase and keyMask with a fixed 64-bit constant before
            // each use; the stored values are never used raw.
            writeBase = -445837409
            readBase = 178562517
            byteTable = byteArrayOf()
            keyMask = -1669894244
        }

        // Decodes an obfuscated name from the byte or short table into out[0].
        private fun decodeChars(key: Byte, offset: Int, start: Int, length: Int, delta: Short, out: Array<Any?>) {
        val cp = DecodeCursor()
        val sb = StringBuilder()
        // The length comes from the length argument adjusted by the decoded keyMask; a result of
        // -1 means the real length is read from the table at offset and shift becomes 1.
        var sLen = length + (keyMask.toLong() xor 0x68057ddb9c776fa6L).toInt()
        val shift = if (sLen == -1) 1 else 0
        if (shift != 0) {
          // enc is true whenever byteTable is non-null, so shortTable is read only when byteTable
          // is null.
          val enc = byteTable?.let { base -> ByteArray(base.size) { index -> (base[index].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte() } } != null
          sLen = if (enc) {
            ((byteTable!![offset + (writeBase.toLong() xor 0x68057ddb9c776fa6L).toInt()].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte() +
              (keyMask.toLong() xor 0x68057ddb9c776fa6L).toInt()).toByte().toInt()
          } else {
            ((shortTable!![offset + (writeBase.toLong() xor 0x68057ddb9c776fa6L).toInt()].toLong() xor 0x68057ddb9c776fa6L).toInt().toShort() +
              (keyMask.toLong() xor 0x68057ddb9c776fa6L).toInt()).toShort().toInt()
          }
        }
        // A non-positive length leaves the builder empty, so out[0] receives an empty string.
        if (sLen > 0) {
          // The cursor starts at the end of the encoded run and walks backwards; each next char is
          // the previous char plus ((table value + delta) XOR key).
          cp.index = offset + sLen - 2 + (writeBase.toLong() xor 0x68057ddb9c776fa6L).toInt() + shift
          cp.current = (start + (readBase.toLong() xor 0x68057ddb9c776fa6L).toInt()).toChar()
          sb.append(cp.current)
          cp.previous = cp.current
          val enc = byteTable?.let { base -> ByteArray(base.size) { index -> (base[index].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte() } } != null
          cp.count = 1
          while (cp.count < sLen) {
            if (enc) {
              val mask = (byteTable!![cp.index--].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte()
              cp.current = cp.previous + ((mask + delta).toByte().toInt() xor key.toInt())
            } else {
              val mask = (shortTable!![cp.index--].toLong() xor 0x68057ddb9c776fa6L).toInt().toShort()
              cp.current = cp.previous + ((mask + delta).toShort().toInt() xor key.toInt())
            }
            sb.append(cp.current)
            cp.previous = cp.current
            cp.count++
          }
        }
        out[0] = sb.toString()
      }

        // Decodes an obfuscated field or method name from cipherBytes.
        private fun decodeLiteral(sizeSeed: Int, valueSeed: Byte, offsetSeed: Short): String {
        // k is incremented before each read, so the first byte read is base[7 - 3 * offsetSeed]:
        // for offsetSeed 0, base[7], then base[8] and onward.
        var k = 6 - offsetSeed * 3
        // With sizeSeed 1 the name is 4 bytes long; each byte after the first is the previous byte
        // minus the next table byte.
        val size = 28 - sizeSeed * 24
        var b0 = 114 - valueSeed * 32
        val base = cipherBytes
        val out = ByteArray(size)
        var idx = 0
        val last = size - 1
        if (base == null) b0 = (-b0 + k)
        while (true) {
          out[idx] = b0.toByte()
          k++
          if (idx == last) break
          b0 = (-base[k] + b0)
          idx++
        }
        // ISO_8859_1 maps each byte to exactly one char, so the string length equals size.
        return String(out, Charsets.ISO_8859_1)
      }

        // Decodes an obfuscated class or method name from decodeSeedBytes into out[0].
        private fun decodeWord(key: Byte, sizeSeed: Int, offsetSeed: Int, out: Array<Any?>) {
        val src = decodeSeedBytes
        // Reading starts at src[19 - 15 * offsetSeed]; for offsetSeed 0 that is src[19].
        var k = 19 - offsetSeed * 15
        // The name is sizeSeed * 3 + 16 bytes; with sizeSeed 0 it is 16 bytes.
        val size = sizeSeed * 3 + 16
        // The first byte is key + 105, and each later byte is the previous one plus the next
        // source byte plus 2.
        var b0 = key + 105
        val out2 = ByteArray(size)
        if (src == null) {
          k++
          b0 = b0 + size + 2
        }
        var idx = 0
        while (true) {
          out2[idx] = b0.toByte()
          if (idx + 1 == size) break
          b0 = (b0 + src[k++] + 2)
          idx++
        }
        // The result goes into out[0], as with decodeChars, so callers read it from the holder.
        out[0] = String(out2, Charsets.ISO_8859_1)
      }
  }
}
