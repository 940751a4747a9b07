/*
 * Coroutine exception handler for a video preview that logs the error and shows a short toast on
 * the application context. The message is fixed and untranslated, and no retry is offered.
 */
package com.prirero.android.models.block.common

import android.widget.Toast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import o.AppContextHolder
import o.AppLogger

class AttachmentBlockCreatorShowPreviewVideoInlinedCoroutineExceptionHandlerClosure(
        key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error(exception)
        Toast.makeText(AppContextHolder.context, "Video file is corrupted or empty", Toast.LENGTH_SHORT).show()
    }
}
