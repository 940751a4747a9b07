/*
 * Declares a reader that exposes one media buffer at a time as a ByteBuffer paired with its
 * MediaCodec.BufferInfo, with timing accessors, a Boolean advance step and close from
 * AutoCloseable. Nested View and Presenter contracts, built on BaseContract, describe a screen for
 * an e-mailed code.
 */
package app

import android.media.MediaCodec
import java.nio.ByteBuffer

interface BufferReader : AutoCloseable {
    fun bufferInfo(): MediaCodec.BufferInfo
    fun buffer(): ByteBuffer
    fun timestampUs(): Long
    fun durationUs(): Long
    fun advance(): Boolean
    override fun close()

    /** Screen that asks for the code sent by e-mail. */
    interface View : BaseContract.BaseView {
        fun showResendText()
        fun hideResendText()
        fun displayQuestionText(question: String?)
        fun displayResendText(resend: String?)
        fun displayOpenEmailText(open: String)
        fun displayInvalidCodeText(invalidMessage: String)
        fun showInvalidCodeLayout()
        fun showPinLayout()
        fun clearPinFields(millisBeforeExecution: Long)
        fun openEmailApp()
        fun startResendCountDown(label: String?, countDownStartSecond: Int)
    }

    /**
     * Presenter and View are separate nested types, so a screen implements View and its presenter
     * implements Presenter.
     */
    interface Presenter : BaseContract.BasePresenter {
        fun setMessage(message: CharSequence)
        fun onCustomActionResult()
        fun hideLoading()
        fun onItemReceived()
    }
}
