/*
 * Runs a one-second countdown on the fragment's resend text view. Each tick disables the view,
 * greys it and shows the remaining time. When the count reaches zero, the view becomes clickable
 * again and the presenter refreshes the resend text.
 */
package com.prirero.android.activation.emaillogin.success

import android.text.format.DateUtils
import com.infiniti.meetings.R
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ActivationEmailSuccessFragmentStartResendCountDownClosure(
    private val seconds: Int,
    private val fragment: ActivationEmailSuccessFragment,
    private val countDownText: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var _seconds = seconds

        if (_seconds <= 0) {
            return
        }

        // The first update comes only after one full second, so seconds = 3 shows 00:02, 00:01 and
        // then 00:00.
        delay(1000L)

        do {
            _seconds--

            fragment.resendTextView.isClickable = false
            fragment.resendTextView.setTextColor(
                ContextCompat.getColor(
                    fragment.requireActivity(),
                    R.color.text_placeholder,
                ),
            )
            fragment.resendTextView.text =
                "$countDownText (${
                    DateUtils.formatElapsedTime(_seconds.toLong())
                })"

            // Only the tick that reaches zero restores clickability, because the loop returns
            // straight afterwards.
            if (_seconds == 0) {
                fragment.resendTextView.isClickable = true
                fragment.presenter.updateResendText()
            }

            if (_seconds <= 0) {
                return
            }

            delay(1000L)
        } while (true)
    }
}
