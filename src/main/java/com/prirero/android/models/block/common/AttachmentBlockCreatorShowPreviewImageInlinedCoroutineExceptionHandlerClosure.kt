/*
 * Coroutine exception handler for an image preview. It logs the failure, then shows an "image
 * format not supported" dialog with translated texts. "Try again" reopens the gallery through
 * ShowPreviewImageRetryListener, and "Dismiss" uses
 * AttachmentBlockCreatorShowPreviewImageCoroutineExceptionHandlerClosure1x2.
 */
package com.prirero.android.models.block.common

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import androidx.appcompat.app.AlertDialog
import o.AppLogger
import o.ServiceLocator

/**
 * The caller supplies the key, and it must be CoroutineExceptionHandler.Key for coroutines to find
 * this element.
 */
class AttachmentBlockCreatorShowPreviewImageInlinedCoroutineExceptionHandlerClosure(
        key: CoroutineExceptionHandler.Key,
        private val creator: AttachmentBlockCreator
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error(exception)

        val translator = ServiceLocator.localizer()
        // This shadows the coroutine context parameter; the dialog needs the block view's context.
        val context = creator.viewHolder.blockView.context
        AlertDialog.Builder(context)
                .setMessage(translator.translate("camera_nav.image_format_not_supported"))
                .setPositiveButton(translator.translate("general.try_again"), ShowPreviewImageRetryListener(creator))
                .setNegativeButton(translator.translate("general.dismiss"), AttachmentBlockCreatorShowPreviewImageCoroutineExceptionHandlerClosure1x2)
                .show()
    }
}
