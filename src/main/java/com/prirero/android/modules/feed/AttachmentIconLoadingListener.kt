/*
 * Image-load callback that puts a loaded drawable into the attachment icon as a bitmap, or hides
 * the icon when loading fails.
 */
package com.prirero.android.modules.feed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import o.DrawableBitmapConverter
import app.ImageLoader

class AttachmentIconLoadingListener(private val attachmentIcon: ImageView) : ImageLoader.LoadingListener() {
    override fun onLoadingFailed(e: Exception?) {
        // GONE rather than INVISIBLE, so a failed icon takes no layout space.
        attachmentIcon.visibility = View.GONE
    }

    override fun onLoadingComplete(resource: Drawable?) {
        val bitmap = DrawableBitmapConverter.drawableToBitmap(resource)
        attachmentIcon.setImageBitmap(bitmap)
    }
}
