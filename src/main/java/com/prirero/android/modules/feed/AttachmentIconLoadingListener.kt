package com.prirero.android.modules.feed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import o.DrawableBitmapConverter
import o.ImageLoadingUtils

class AttachmentIconLoadingListener(private val attachmentIcon: ImageView) : ImageLoadingUtils.LoadingListener() {
    override fun onLoadingFailed(e: Exception?) {
        attachmentIcon.visibility = View.GONE
    }

    override fun onLoadingComplete(resource: Drawable) {
        val bitmap = DrawableBitmapConverter.drawableToBitmap(resource)
        attachmentIcon.setImageBitmap(bitmap)
    }
}
