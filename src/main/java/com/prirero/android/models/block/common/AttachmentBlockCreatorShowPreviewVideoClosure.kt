/*
 * Suspend function object that runs with a scope: prepareVideo runs on the IO dispatcher and its
 * path goes to placePreviewVideo, while failures go to the given handler.
 */
package com.prirero.android.models.block.common

import android.net.Uri
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Copies the picked video and makes its thumbnail off the main thread, then plays it in the preview. */
internal class AttachmentBlockCreatorShowPreviewVideoClosure(
        private val handler: CoroutineExceptionHandler,
        private val creator: AttachmentBlockCreator,
        private val videoUri: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val videoPath = withContext(Dispatchers.IO) { creator.prepareVideo(videoUri) }
            creator.placePreviewVideo(videoPath)
        } catch (e: Exception) {
            handler.handleException(scope.coroutineContext, e)
        } finally {
            // Placed in finally so the compressing dialog closes after success and failure alike.
            creator.dismissCompressingVideoDialog()
        }
    }
}
