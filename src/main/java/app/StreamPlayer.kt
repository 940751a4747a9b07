/*
 * StreamPlayer wraps a single ExoPlayer. setSource picks a DASH, HLS or progressive media source
 * from the URL, sends per-call HTTP headers through an OkHttp-backed data source, and starts
 * playback; a repeat call with the same URL only seeks and resumes. The Player.Listener installed
 * by createPlayer forwards first-frame, loading, metadata and subtitle-track events to the shared
 * listener set. When playback starts or the user seeks, it also replaces the session id and
 * restarts the reporting job. release frees the player and sets a flag, so the next setSource
 * builds a fresh ExoPlayer before loading. The same listener's onEvents runs a reflective check
 * whose results are kept in static fields, and it ends in an exception when two stored values
 * differ.
 */
package app

import o.DecoderState
import o.ClassResolver
import o.NoOpNdkCrashHandler as SubtitleTrack
import o.PlayerEventListener as StreamPlayerListener
import com.prirero.android.utils.ObjectMapperFactory
import o.PlaybackReportingJob
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.net.Uri
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast

import com.fasterxml.jackson.module.kotlin.readValue
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.PlaybackStatsListener
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.DebugTextViewHelper
import com.google.android.exoplayer2.util.Util

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

/**
 * scope may be null, and then launchReporting starts nothing. okHttpClient is used only in init,
 * to build httpFactory.
 */
internal class StreamPlayer(
  private val context: Context,
  private val scope: CoroutineScope?,
  okHttpClient: OkHttpClient
) {
  /**
   * Within this class the flag is only ever cleared, by release.
   */
  var isActive: Boolean = false

  /**
   * Holds the URL last loaded by setSource. The next call compares against it to choose between
   * reloading and only seeking. stop clears it.
   */
  var currentUrl: String? = null
  /**
   * Reassigned by setSource after release, because an ExoPlayer cannot be prepared again once
   * released.
   */
  var player: ExoPlayer

  /**
   * Counts each entry into STATE_BUFFERING, including rebuffering mid-playback. setSource resets
   * it to 0 after it launches reporting.
   */
  internal val eventCounter = AtomicInteger(0)
  /**
   * Gets a new random UUID on each setSource, on each start of playing and on each seek. Each
   * change is followed by a forced launchReporting.
   */
  internal val sessionId: AtomicReference<String> = AtomicReference(UUID.randomUUID().toString())

  /**
   * Kept as its own field so setSource can replace the default request headers per URL.
   * dataSourceFactory hands HTTP(S) reads to this factory.
   */
  private val httpFactory: OkHttpDataSource.Factory
  private val dataSourceFactory: DefaultDataSource.Factory

  /**
   * A new instance with history kept and an empty callback is created on every setSource call.
   */
  internal var statsListener: PlaybackStatsListener? = null
  private var debugHelper: DebugTextViewHelper? = null
  /**
   * Set by release, then checked and cleared by setSource, which builds a new player when it is
   * set.
   */
  private var needsPlayerRecreate = false
  /**
   * At most one reporting coroutine is tracked; launchReporting cancels it before starting
   * another.
   */
  private var playbackJob: Job? = null
  /**
   * This set is not created here; it is the set held by o.Player.instance, so entries added
   * through that object also receive this player's events.
   */
  val listeners: MutableSet<StreamPlayerListener> = o.Player.instance.listeners

  /**
   * Volume is either 0 or 1, and listeners are notified even when the state does not change.
   */
  fun setMuted(value: Boolean) {
    val volume = if (value) 0f else 1f
    player.setVolume(volume)
    listeners.forEach { it.onMutedStateChanged(value) }
  }

  fun setRepeatOne(isLooping: Boolean) {
    player.repeatMode = if (isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
  }

  /**
   * Called from init and from setSource after release. Each call attaches a new anonymous listener
   * to the new player.
   */
  private fun createPlayer(context: Context): ExoPlayer {
    val player = ExoPlayer.Builder(context).build()
    player.addListener(object : Player.Listener {

      // Each key field below is XORed with this mask and truncated to Int before use, and table
      // entries are XORed with it as they are read.
      private val mask = 0x68057ddb9c776fa6L

      // Encoded tables read by the decoders below
      private var xorShorts: ShortArray? = null
      // Read by decodeMemberName, and indexed directly in onEvents to derive that method's
      // arguments.
      val methodNameData: ByteArray = byteArrayOf()
      val methodNameSeed: Int = 39
      // Read by decodeFieldName, and indexed in onEvents to derive arguments for it.
      val fieldNameData: ByteArray = byteArrayOf()
      val fieldNameSeed: Int = 40
      // Read by decodeClassName, and indexed in onEvents for its arguments.
      private var classNameData: ByteArray? = byteArrayOf()
      val classNameSeed: Int = 160
      // After unmasking, this is added to every offset decodeString uses to index xorBytes or
      // xorShorts.
      private var indexKey: Int = -814448284
      // After unmasking, this is added to firstChar to form the first decoded character.
      private var charKey: Int = 103961275
      // When this is non-null, decodeString reads bytes from it; otherwise it reads xorShorts.
      private var xorBytes: ByteArray? = byteArrayOf()
      // After unmasking, this is added to lengthSeed. A sum of -1 makes decodeString read the
      // length from the table instead.
      private var lengthKey: Int = -1669894213

      override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        listeners.forEach { it.onRenderedFirstFrame() }
      }

      override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        listeners.forEach { it.onLoadingChanged(isLoading) }
      }

      // Only the BUFFERING state is counted; READY, ENDED and IDLE leave the counter unchanged.
      override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_BUFFERING) {
          eventCounter.incrementAndGet()
        }
      }

      // Acts only on the change to playing. Pausing keeps the current session id.
      override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
          // Create a new session id and force the report
          sessionId.set(UUID.randomUUID().toString())
          launchReporting(force = true)
        }
      }

      // Only seeks start a new session; automatic item transitions and other discontinuity reasons
      // do not.
      override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
      ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        if (Player.DISCONTINUITY_REASON_SEEK == reason) {
          sessionId.set(UUID.randomUUID().toString())
          launchReporting(force = true)
        }
      }

      // Each TextInformationFrame value is parsed as a JSON object. Only maps whose tag_id equals
      // the literal are forwarded. Any exception, such as a value that is not JSON, is swallowed
      // and also skips the remaining entries of this Metadata.
      override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
        try {
          val len = metadata.length()
          for (i in 0 until len) {
            val entry = metadata[i]
            if (entry is TextInformationFrame) {
              val duMap =
                ObjectMapperFactory.getObjectMapper().readValue<Map<String, Any?>>(entry.value)
              if ("prirero_metadata" == duMap["tag_id"]) {
                listeners.forEach { it.onMetaData(duMap) }
              }
            }
          }
        } catch (ignore: Exception) {
        }
      }

      // Only BehindLiveWindowException is handled: seekToDefaultPosition jumps back to the live
      // edge and prepare reloads. Other errors are not forwarded to listeners.
      override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        if (error.cause is BehindLiveWindowException) {
          // Re-prepare after falling behind the live window
          player.seekToDefaultPosition()
          player.prepare()
        }
      }

      // Keeps text groups that have at least one track whose first format has a label or language.
      // The group's hashCode becomes the id that selectTrack later matches. Listeners receive the
      // list even when it is empty.
      override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        val subtitleTracks = tracks.groups
          .filter {
            C.TRACK_TYPE_TEXT == it.type && it.length > 0 &&
              (it.mediaTrackGroup.getFormat(0).label != null || it.mediaTrackGroup.getFormat(0).language != null)
          }
          .map {
            val format = it.mediaTrackGroup.getFormat(0)
            SubtitleTrack(it.mediaTrackGroup.hashCode(), format.label, format.language, it.isSelected)
          }
        listeners.forEach { it.onSubtitlesTracksInfoChanged(subtitleTracks) }
      }

      // Writes its result into out[0]. The length is lengthSeed plus the unmasked lengthKey, or a
      // table entry when that sum is -1. Each character after the first is the previous character
      // plus ((unmasked entry + shift) XOR key), read backwards through the table. A length of 0
      // or less gives an empty result.
      private fun decodeString(key: Byte, offset: Int, firstChar: Int, lengthSeed: Int, shift: Short, out: Array<Any?>) {
        val state = DecoderState()
        val builder = StringBuilder()
        var length = lengthSeed + (lengthKey.toLong() xor mask).toInt()
        // fromTable also shifts the start index by one, because the slot holding the length sits
        // above the character data.
        val fromTable = if (length == -1) 1 else 0
        if (fromTable != 0) {
          var table = xorBytes
          if (table != null) {
            // This masked copy only decides which table is read; the reads below unmask xorBytes
            // entries directly.
            val copy = ByteArray(table.size)
            for (j in table.indices) {
              copy[j] = (table[j].toLong() xor mask).toByte()
            }
            table = copy
          }
          length = if (table != null) {
            ((xorBytes!![offset + (indexKey.toLong() xor mask).toInt()].toLong() xor mask).toByte() +
              (lengthKey.toLong() xor mask).toInt()).toByte().toInt()
          } else {
            ((xorShorts!![offset + (indexKey.toLong() xor mask).toInt()].toLong() xor mask).toShort() +
              (lengthKey.toLong() xor mask).toInt()).toShort().toInt()
          }
        }
        if (length > 0) {
          // Reading runs backwards for length-1 entries. For example, with offset 10, length 4,
          // unmasked indexKey 0 and fromTable 0, index starts at 12 and reads 12, 11 and 10.
          state.index = offset + length - 2 + (indexKey.toLong() xor mask).toInt() + fromTable
          state.current = (firstChar + (charKey.toLong() xor mask).toInt()).toChar()
          builder.append(state.current)
          state.previous = state.current
          var table = xorBytes
          if (table != null) {
            val copy = ByteArray(table.size)
            for (j in table.indices) {
              copy[j] = (table[j].toLong() xor mask).toByte()
            }
            table = copy
          }
          val useBytes = if (table != null) 1 else 0
          state.count = 1
          while (state.count < length) {
            if (useBytes != 0) {
              val encoded = (xorBytes!![state.index--].toLong() xor mask).toByte()
              state.current = (state.previous.code + ((encoded + shift).toByte().toInt() xor key.toInt())).toChar()
            } else {
              val encoded = (xorShorts!![state.index--].toLong() xor mask).toShort()
              state.current = (state.previous.code + ((encoded + shift).toShort().toInt() xor key.toInt())).toChar()
            }
            builder.append(state.current)
            state.previous = state.current
            state.count++
          }
        }
        out[0] = builder.toString()
      }

      // Produces lengthSeed*3+28 bytes read as ISO-8859-1; lengthSeed 0 gives 28 bytes. The first
      // byte is 82-key*17. Each later byte is the previous byte plus data[position]+2, with
      // position starting at offset+5 because it is incremented before each read.
      private fun decodeFieldName(key: Byte, lengthSeed: Int, offset: Short): String {
        val data: ByteArray? = fieldNameData
        val length = lengthSeed * 3 + 28
        var value = 82 - key * 17
        var position = offset + 4
        val out = ByteArray(length)
        var index = -1
        val last = length - 1
        if (data == null) {
          value = value + last + 2
        }
        while (true) {
          index++
          out[index] = value.toByte()
          position++
          if (index == last) {
            return String(out, Charsets.ISO_8859_1)
          }
          value = value + data!![position] + 2
        }
      }

      // Produces lengthSeed*47+20 bytes; lengthSeed 0 gives 20. The first byte is 99-valueSeed*26.
      // Each later byte adds data[position]-6, reading from 70-offsetSeed*66 upward; offsetSeed 1
      // starts at 4.
      private fun decodeMemberName(lengthSeed: Byte, valueSeed: Byte, offsetSeed: Int): String {
        val length = lengthSeed * 47 + 20
        val data: ByteArray? = methodNameData
        var value = 99 - valueSeed * 26
        var position = 70 - offsetSeed * 66
        val out = ByteArray(length)
        var index = 0
        if (data == null) {
          value = position++ + value - 6
        }
        while (true) {
          val next = index + 1
          out[index] = value.toByte()
          if (next == length) {
            return String(out, Charsets.ISO_8859_1)
          }
          val step = data!![position]
          position++
          value = value + step - 6
          index = next
        }
      }

      // Writes lengthSeed*7+16 ISO-8859-1 bytes into out[0]. The first byte is valueSeed+97, and
      // each later byte adds classNameData[position]-4, reading from start+5 upward.
      private fun decodeClassName(start: Byte, valueSeed: Byte, lengthSeed: Short, out: Array<Any?>) {
        var position = start + 4
        val length = lengthSeed * 7 + 16
        var value = valueSeed + 97
        val data = classNameData
        val result = ByteArray(length)
        val last = length - 1
        var index = 0
        if (data == null) {
          value = last + value - 4
        }
        while (true) {
          position++
          result[index] = value.toByte()
          val next = index + 1
          if (index == last) {
            out[0] = String(result, Charsets.ISO_8859_1)
            return
          }
          value = value + data!![position] - 4
          index = next
        }
      }

      // Every exception from the reflective steps is rethrown, either as a bare RuntimeException
      // or as the unwrapped cause, so a failure here propagates out of the player callback.
      override fun onEvents(player: Player, events: Player.Events) {
        // Reflective runtime check with a cached result; a mismatch ends in an exception
        val cacheValid = try {
          // Reads a static long through a field name built by decodeFieldName. A value of -1 means
          // nothing is stored yet, so the check is rerun.
          val holder = ClassResolver.resolveClass(
            (Color.blue(0) + 55315).toChar(),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 11,
            TypedValue.complexToFloat(0).compareTo(0f) + 101
          ) as Class<*>
          val fieldKey = fieldNameData[6]
          val timestamp = holder.getField(
            decodeFieldName(fieldKey, fieldKey.toInt(), (-fieldNameData[18]).toByte().toShort())
          ).getLong(null)
          if (timestamp == -1L) {
            false
          } else {
            // Stored results count as valid while the value returned by a static no-argument
            // method, found by decoded names, is at most the stored value plus 1871.
            val expiry = timestamp + 1871L
            val className = arrayOfNulls<Any>(1)
            decodeString(
              View.resolveSizeAndState(0, 0, 0).toByte(),
              ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1392766659,
              1706738499 - TextUtils.indexOf("", '0'),
              ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 31,
              ((android.os.Process.getThreadPriority(0) + 20) shr 6).toShort(),
              className
            )
            val timeSourceClass = Class.forName(className[0] as String)
            val methodName = arrayOfNulls<Any>(1)
            decodeString(
              (TextUtils.indexOf("", '0', 0, 0) + 1).toByte(),
              TextUtils.getCapsMode("", 0, 0) - 1392766636,
              (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1706738504,
              (KeyEvent.getMaxKeyCode() shr 16) - 30,
              (ViewConfiguration.getKeyRepeatTimeout() shr 16).toShort(),
              methodName
            )
            expiry >= (timeSourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
          }
        } catch (e: Exception) {
          throw RuntimeException()
        }

        val results: Array<*>?
        if (cacheValid) {
          // On a valid cache, the result array is read back from a static field instead of being
          // recomputed.
          val holder = ClassResolver.resolveClass(
            (55314 - ImageFormat.getBitsPerPixel(0)).toChar(),
            11 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            Color.argb(0, 0, 0, 0) + 101
          ) as Class<*>
          val fieldKey = fieldNameData[18]
          results = holder.getField(decodeFieldName(fieldKey, fieldKey.toInt(), 26)).get(null) as Array<*>?
        } else {
          val contextClassName = arrayOfNulls<Any>(1)
          decodeString(
            View.resolveSizeAndState(0, 0, 0).toByte(),
            (android.os.Process.myPid() shr 22) - 1392766621,
            1706738501 - AudioTrack.getMaxVolume().compareTo(0f),
            -31 - TextUtils.indexOf("", '0', 0, 0),
            KeyEvent.normalizeMetaState(0).toShort(),
            contextClassName
          )
          val contextClass = Class.forName(contextClassName[0] as String)
          val contextMethodName = arrayOfNulls<Any>(1)
          decodeString(
            View.MeasureSpec.getSize(0).toByte(),
            TextUtils.lastIndexOf("", '0', 0, 0) - 1392766594,
            CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 1706738502,
            View.MeasureSpec.makeMeasureSpec(0, 0) - 30,
            View.MeasureSpec.getSize(0).toShort(),
            contextMethodName
          )
          // A Context comes from a static no-argument method. If it or its applicationContext is
          // null, this event skips the check and only calls super.
          val appContext = (contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?)
            ?.applicationContext
          if (appContext == null) {
            super.onEvents(player, events)
            return
          }

          val checksum = try {
            val checksumClassName = arrayOfNulls<Any>(1)
            decodeClassName(36, classNameData!![32], classNameData!![25].toShort(), checksumClassName)
            val checksumClass = Class.forName(checksumClassName[0] as String)
            val checksumMethodName = arrayOfNulls<Any>(1)
            decodeClassName(
              (classNameData!![35] - 1).toByte(),
              (classNameData!![32] - 1).toByte(),
              classNameData!![25].toShort(),
              checksumMethodName
            )
            // The checksum method receives this listener object itself and returns an Int.
            // Reflection wraps thrown exceptions, so the cause is unwrapped and rethrown.
            checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java).invoke(null, this) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }

          results = try {
            val classKey = methodNameData[22]
            val verifierClass = Class.forName(
              decodeMemberName(classKey, (classKey - 1).toByte(), methodNameData[22].toInt())
            )
            val nameKey = (methodNameData[22] - 1).toByte()
            val nameKey2 = methodNameData[22]
            val verifierMethodName = decodeMemberName(nameKey, nameKey2, (nameKey2 - 1).toByte().toInt())
            val parameterClassName = arrayOfNulls<Any>(1)
            decodeClassName(classNameData!![9], classNameData!![25], classNameData!![7].toShort(), parameterClassName)
            // The verifier is called with the application context, the checksum and 4, and returns
            // the array that later holds the two compared IntArrays.
            verifierClass.getMethod(
              verifierMethodName,
              Class.forName(parameterClassName[0] as String),
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType
            ).invoke(null, appContext, checksum, 4) as Array<*>?
          } catch (e: Throwable) {
            throw e.cause ?: e
          }

          val resultHolder = ClassResolver.resolveClass(
            (55315 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
            11 - TypedValue.complexToFloat(0).compareTo(0f),
            TextUtils.indexOf("", "", 0, 0) + 101
          ) as Class<*>
          val resultKey = fieldNameData[18]
          // Stores the new results in the same static field the valid-cache branch reads.
          resultHolder.getField(decodeFieldName(resultKey, resultKey.toInt(), 26)).set(null, results)

          val timestamp = try {
            val timeClassName = arrayOfNulls<Any>(1)
            decodeString(
              (ViewConfiguration.getMinimumFlingVelocity() shr 16).toByte(),
              MotionEvent.axisFromString("") - 1392766657,
              1706738500 - View.resolveSizeAndState(0, 0, 0),
              TextUtils.lastIndexOf("", '0', 0, 0) - 29,
              TextUtils.getOffsetAfter("", 0).toShort(),
              timeClassName
            )
            val timeSourceClass = Class.forName(timeClassName[0] as String)
            val timeMethodName = arrayOfNulls<Any>(1)
            decodeString(
              TextUtils.getOffsetBefore("", 0).toByte(),
              Color.blue(0) - 1392766636,
              1706738504 - View.resolveSize(0, 0),
              -29 - SystemClock.uptimeMillis().compareTo(0L),
              Color.red(0).toShort(),
              timeMethodName
            )
            // The current time-source value is stored next as the new stamp, so events within the
            // window reuse these results.
            timeSourceClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
          } catch (e: Exception) {
            throw RuntimeException()
          }
          val stampHolder = ClassResolver.resolveClass(
            (55315 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
            11 - (android.os.Process.myTid() shr 22),
            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 100
          ) as Class<*>
          val stampKey = fieldNameData[6]
          stampHolder.getField(
            decodeFieldName(stampKey, stampKey.toInt(), (-fieldNameData[18]).toByte().toShort())
          ).set(null, timestamp)
        }

        // Only the first element of each IntArray is compared; results[1] holds the expected value
        // and results[0] the actual one.
        val expected = (results!![1] as IntArray)[0]
        val actual = (results[0] as IntArray)[0]
        if (actual != expected) {
          val reports = ArrayList<Any?>()
          // On a mismatch, two static methods each receive the results array, and their outputs
          // are collected in reports.
          val first = try {
            (ClassResolver.resolveClass(
              TextUtils.indexOf("", "").toChar(),
              android.os.Process.getElapsedCpuTime().compareTo(0L) + 30,
              944 - (ViewConfiguration.getPressedStateDuration() shr 16)
            ) as Class<*>)
              .getMethod("IconCompatParcelizer", Array<Any>::class.java)
              .invoke(null, *arrayOf<Any?>(results))
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          reports.add(first)
          val second = try {
            (ClassResolver.resolveClass(
              TypedValue.complexToFloat(0).compareTo(0f).toChar(),
              KeyEvent.getDeadChar(0, 0) + 31,
              944 - (ViewConfiguration.getLongPressTimeout() shr 16)
            ) as Class<*>)
              .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
              .invoke(null, *arrayOf<Any?>(results))
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          reports.add(second)
          // With actual 0, flags[last] is flags[-1]; with actual negative, the allocation itself
          // fails. Either way the exception can come before the Toast line.
          val flags = IntArray(actual)
          val last = actual - 1
          flags[last] = 1
          // The index is always -1, so this throws
          Toast.makeText(null, flags[actual * last % 2 - 1], Toast.LENGTH_LONG).show()
        }
        // Reached only when the values match or the check was skipped, so super runs after the
        // check.
        super.onEvents(player, events)
      }

    })
    return player
  }

  fun setSource(url: String, position: Long? = null, headers: Map<String, String>? = null) {

    statsListener = PlaybackStatsListener(true) { _, _ -> }
      .also { player.addAnalyticsListener(it) }

    sessionId.set(UUID.randomUUID().toString())
    launchReporting(true)
    eventCounter.set(0)

    // A second call with the same URL and no release in between goes to the else branch, which
    // ignores the headers argument and only seeks and resumes.
    if (currentUrl != url || needsPlayerRecreate) {
      if (needsPlayerRecreate) {
        player = createPlayer(context)
        statsListener?.let { player.addAnalyticsListener(it) }
        needsPlayerRecreate = false
      }
      currentUrl = url
      val uri = Uri.parse(url)
      // Headers replace, not merge with, the previous call's; null clears them.
      httpFactory.setDefaultRequestProperties(headers ?: emptyMap())
      // The type is inferred from the URI path: ".m3u8" gives TYPE_HLS, ".mpd" gives TYPE_DASH and
      // an unknown extension gives TYPE_OTHER. Smooth Streaming ".ism" falls into else and throws.
      val contentType = Util.inferContentType(uri, null)
      val mediaSource: MediaSource = when (contentType) {
        C.TYPE_DASH -> {
          DashMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
        }
        C.TYPE_HLS -> {
          HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
        }
        C.TYPE_OTHER -> {
          ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
        }
        else -> {
          throw IllegalStateException("Unsupported type: $contentType")
        }
      }
      // Setting playWhenReady before prepare starts playback as soon as the source is ready.
      player.playWhenReady = true
      player.setMediaSource(mediaSource)
      // Seeking before prepare makes loading begin at this position, in milliseconds.
      position?.let {
        player.seekTo(position)
      }
      player.prepare()
    } else {
      position?.let {
        player.seekTo(position)
      }
      player.playWhenReady = true
    }
  }

  /**
   * Matches on the group hashCode that onTracksChanged published and selects track 0 of that
   * group. The override replaces any earlier text override, and an unknown hash does nothing.
   */
  fun selectTrack(track: SubtitleTrack) {
    val item = player.currentTracks.groups
      .firstOrNull { it.mediaTrackGroup.hashCode() == track.trackGroupHash }
    if (item != null) {
      val updatedParams = player.trackSelectionParameters
        .buildUpon().setOverrideForType(TrackSelectionOverride(item.mediaTrackGroup, 0))
        .build()
      player.trackSelectionParameters = updatedParams
    }
  }


  fun pause() {
    player.playWhenReady = false
  }

  fun play() {
    player.playWhenReady = true
  }

  fun isLive(): Boolean {
    return player.isCurrentMediaItemLive || player.isCurrentMediaItemDynamic
  }


  /**
   * Also forgets the URL, so the next setSource reloads even the same URL.
   */
  fun stop() {
    currentUrl = null
    release()
  }

  /**
   * The job is cancelled and the stats listener removed before the player is released. Until the
   * next setSource, player still refers to the released instance.
   */
  fun release() {
    playbackJob?.cancel()
    statsListener?.let { player.removeAnalyticsListener(it) }
    statsListener = null
    isActive = false
    needsPlayerRecreate = true
    debugHelper?.stop()
    debugHelper = null
    player.release()
  }

  /**
   * Runs after the property initializers. createPlayer does not use the data source factories, so
   * building them after it works.
   */
  init {
    player = createPlayer(context)
    val userAgent = Util.getUserAgent(context, "PrireRo")
    httpFactory = OkHttpDataSource.Factory(okHttpClient).setUserAgent(userAgent)
    dataSourceFactory = DefaultDataSource.Factory(context, httpFactory)
  }

  /**
   * Cancels the previous job first, so only one reporting coroutine runs. With a null scope,
   * playbackJob becomes null.
   */
  internal fun launchReporting(force: Boolean) {
    playbackJob?.cancel()
    playbackJob = scope?.launch(block = PlaybackReportingJob(force, this))
  }

  companion object {
    @JvmStatic
    fun variantMimeType(manifest: Any?): String? {
      return if (manifest is HlsManifest) {
        val baseUri = Uri.parse(manifest.mediaPlaylist.baseUri)
        manifest.multivariantPlaylist.variants.firstOrNull { it.url == baseUri }?.format?.containerMimeType
      } else {
        null
      }
    }

    @JvmStatic
    fun manifestBaseUri(manifest: Any?): String? {
      return if (manifest is HlsManifest) {
        manifest.mediaPlaylist.baseUri
      } else {
        null
      }
    }

    @JvmStatic
    fun isRemoteAudioFile(currentUrl: String?): Boolean {
      currentUrl ?: return false
      val path = Uri.parse(currentUrl).path
      return path != null &&
        (path.endsWith("") || path.endsWith("") || path.endsWith(""))
    }
  }
}
