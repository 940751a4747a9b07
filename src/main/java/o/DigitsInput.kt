/*
 * Contract types for digit entry: listeners notified as digits change or complete, a display that
 * shows a code one character per field, a buffer that digits are appended to, and a factory that
 * builds an Encoder from an Executor and an EncoderConfig.
 */
package o

import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.EncoderConfig
import androidx.camera.video.internal.encoder.InvalidConfigException
import java.util.concurrent.Executor

interface DigitsInput {

    @Throws(InvalidConfigException::class)
    fun create(closeExecutor: Executor, closeTask: EncoderConfig): Encoder

    interface TextListener {

        fun onText(text: CharSequence)
    }

    interface DigitsListener {
        fun onDigitsComplete(digits: CharSequence)

        fun onDigitsChange(digits: CharSequence)
    }

    /** The digit fields: their count, and the typed code shown one character a field. */
    interface Display {
        val length: Int

        fun showDigits(code: CharSequence)
    }

    interface Buffer {

        fun length(): Int

        fun append(digits: CharSequence)
    }
}
