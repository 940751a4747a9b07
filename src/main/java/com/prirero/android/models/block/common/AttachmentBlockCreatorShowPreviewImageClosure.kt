/*
 * Suspend function object that runs with a scope. The compress-and-save step runs on the IO
 * dispatcher through a second closure, and placing the preview resumes in the caller's context.
 * Any exception from either step goes to the supplied handler instead of failing the coroutine.
 */
package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Compresses and saves the picked image off the main thread, then shows it in the preview. */
internal class AttachmentBlockCreatorShowPreviewImageClosure(
        private val handler: CoroutineExceptionHandler,
        private val creator: AttachmentBlockCreator,
        private val imageUri: Uri,
        private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // withContext hands the saved file's path back to the calling context, where the
            // preview is placed.
            val compressedImagePath = withContext(Dispatchers.IO) {
                AttachmentBlockCreatorShowPreviewImageCompressedImagePathClosure1x1(imageUri, bitmap).invoke(this)
            }
            creator.placePreviewImage(compressedImagePath)
        } catch (e: Exception) {
            // Passes the scope's context so the handler sees the coroutine in which the failure
            // happened.
            handler.handleException(scope.coroutineContext, e)
        }
    }
}
