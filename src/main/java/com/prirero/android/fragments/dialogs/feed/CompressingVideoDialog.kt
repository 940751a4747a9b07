/*
 * A dialog holding only a progress bar that back presses and outside taps can't close, so whoever
 * shows it must dismiss it when the video work ends.
 */
package com.prirero.android.fragments.dialogs.feed

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Blocks the screen with a spinner while a picked video is being prepared for upload. */
class CompressingVideoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setView(ProgressBar(requireContext()))
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(): CompressingVideoDialog? = CompressingVideoDialog()
    }
}
