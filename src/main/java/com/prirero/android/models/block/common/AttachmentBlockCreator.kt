/*
 * Runs an attachment block that lets the user pick a photo or video, shows a preview of it and
 * reports it as the block's input value. The creator switches its view holder between a picker
 * layout and a preview layout. The block starts in preview when the content has a url or a
 * mediaUri is held, and in picker mode otherwise. Gallery and camera requests go through the
 * parent BlocksNavFragment, and the results are passed to coroutines on the application scope that
 * get this creator. placePreviewImage and placePreviewVideo then fill the holder, whose imageUri,
 * videoUri, isVideoPost and videoThumbnail fields are read by getInputValue and getBundleToRestore
 * and reset by clearPreviewStatus.
 */
package com.prirero.android.models.block.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.infiniti.meetings.R
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator

import java.io.ByteArrayInputStream
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import o.AppLogger
import o.DrawableBitmapConverter
import shared.BlockUtils
import shared.MimeTypeResolver
import shared.VideoPlayerControllerFactory
import o.VideoPlayerView
import shared.VideoPlayerController
import app.ImageLoader
import o.AppContextHolder
import android.widget.ImageView
import internal.IntegrityViolation
import o.MustacheHelper
import internal.IntegrityFlags
import app.VideoUtils
import o.ClassResolver
import o.AppComponents
import o.activityOf
import shared.ViewUtils

/**
 * Binds AttachmentContent to an AttachmentViewHolder. Video playback follows block visibility
 * through the controller, which is resumed in onBlockVisible and paused in onBlockHidden.
 */
class AttachmentBlockCreator : NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {

    /**
     * Holds the gallery pick or the restored image Uri. getUrl falls back to it when the content
     * has no url, so it alone can keep the block in preview mode.
     */
    var mediaUri: Uri? = null

    /**
     * Kept so dismissCompressingVideoDialog can close the dialog later. It is only assigned when
     * an activity is found for the item view.
     */
    private var compressingVideoDialog: CompressingVideoDialog? = null
    /**
     * Created in placePreviewVideo for each placed video. It is released only by the video remove
     * button.
     */
    private var controller: VideoPlayerController? = null

    /**
     * TextUtils.isEmpty treats null and "" alike. For example, a null content url with a null
     * mediaUri gives picker mode, and either one being set gives image preview mode.
     */
    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()
        if (TextUtils.isEmpty(getUrl())) {
            setPickerMode()
        } else {
            setImagePreviewMode()
        }
        return this
    }

    /**
     * The content url wins whenever it is non-null. A url of "" is returned as it is, even if
     * mediaUri is set, and setupBlockView then picks picker mode.
     */
    private fun getUrl(): String? {
        return getBlockContent().url ?: mediaUri?.toString()
    }

    private fun setPickerMode() {
        viewHolder.mPickerLayout.visibility = View.VISIBLE
        viewHolder.mPreviewLayout.visibility = View.GONE

        // Each icon url is rendered through optionalRender and loaded only when the result is
        // non-empty, so an absent icon keeps the layout's own image.
        val galleryRenderedUrl = optionalRender(getBlockContent().galleryIconUrl)
        if (!TextUtils.isEmpty(galleryRenderedUrl)) {
            ImageLoader.load(galleryRenderedUrl, viewHolder.mGalleryIcon)
        }
        val cameraRenderedUrl = optionalRender(getBlockContent().cameraIconUrl)
        if (!TextUtils.isEmpty(cameraRenderedUrl)) {
            ImageLoader.load(cameraRenderedUrl, viewHolder.mCameraIcon)
        }

        // Resolves the theme's borderless selectable background so that both tiles get the theme's
        // touch feedback.
        val outValue = TypedValue()
        viewHolder.blockView.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        viewHolder.rlGallery.setBackgroundResource(outValue.resourceId)
        viewHolder.rlCamera.setBackgroundResource(outValue.resourceId)

        // The camera tile is shown only when the device reports at least one camera. With zero
        // cameras it is hidden and gets no click handler.
        if (Camera.getNumberOfCameras() > 0) {
            viewHolder.rlCamera.visibility = View.VISIBLE
            // The camera tap goes through ViewUtils.setThrottledClickListener with 2000L passed as
            // its interval. It then asks the parent fragment for camera permission, handing over a
            // closure bound to this creator.
            ViewUtils.setThrottledClickListener(viewHolder.rlCamera, 2000L) {
                try {
                    (BlockUtils.findParentFragment(viewHolder.itemView) as BlocksNavFragment)
                        .requestCameraPermission(AttachmentBlockCreatorSetPickerModeClosure1x1(this@AttachmentBlockCreator))
                } catch (e: Exception) {
                    // A failed cast, when the parent is not a BlocksNavFragment, or a lookup error
                    // is only logged, so the tap does nothing.
                    AppLogger.error(e)
                }
            }
        } else {
            viewHolder.rlCamera.visibility = View.GONE
        }

        // Unlike the camera tile, the gallery tile uses a plain click listener.
        viewHolder.rlGallery.setOnClickListener {
            requestMediaFromGallery()
        }
    }

    /**
     * mediaUri is overwritten with whatever the gallery returns, even null, which drops an earlier
     * pick. A non-null Uri is sent to the image or video preview by its MIME type. Any other type
     * leaves the picker showing, but mediaUri stays set.
     */
    internal fun requestMediaFromGallery() {
        try {
            (BlockUtils.findParentFragment(viewHolder.itemView) as BlocksNavFragment).requestMediaFromGallery {
                mediaUri = it
                it?.let {
                    val mimeType = MimeTypeResolver.instance.getMimeType(it)
                    if (BlockUtils.isImageMimeType(mimeType)) showPreviewImage(it)
                    else if (BlockUtils.isVideoMimeType(mimeType)) showPreviewVideo(it)
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * The bitmap is decoded on the calling thread before the coroutine is launched. The closure
     * gets the exception handler, this creator, the Uri and that bitmap.
     */
    internal fun showPreviewImage(imageUri: Uri) {
        val bitmap = DrawableBitmapConverter.decodeBitmap(AppContextHolder.context.contentResolver, imageUri, true)
        val handler: CoroutineExceptionHandler =
            AttachmentBlockCreatorShowPreviewImageInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key, this)
        AppComponents.applicationScope
            .launch(block = AttachmentBlockCreatorShowPreviewImageClosure(handler, this, imageUri, bitmap))
    }

    internal fun showPreviewVideo(videoUri: Uri) {
        // The length is checked before any dialog or coroutine. A video over the limit only shows
        // a toast, and mediaUri keeps the rejected Uri.
        if (VideoUtils.isLongerThan(videoUri, getVideoMaxLengthInMillis())) {
            Toast.makeText(AppContextHolder.context, "Video cannot last more than ${getBlockContent().videoMaxLength} sec", Toast.LENGTH_SHORT).show()
        } else {
            // The dialog is shown before the launch, and dismissCompressingVideoDialog is the
            // internal way to close it again.
            showCompressingVideoDialog()
            val handler: CoroutineExceptionHandler =
                AttachmentBlockCreatorShowPreviewVideoInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)
            AppComponents.applicationScope
                .launch(block = AttachmentBlockCreatorShowPreviewVideoClosure(handler, this, videoUri))
        }
    }

    /**
     * Converts the content's seconds to milliseconds as a Long. For example, videoMaxLength 30
     * gives 30000.
     */
    private fun getVideoMaxLengthInMillis() = getBlockContent().videoMaxLength * 1000L

    private fun showCompressingVideoDialog() {
        // With no activity behind the item view, no dialog is shown and the field keeps its
        // previous value.
        viewHolder.itemView.activityOf()?.let {
            compressingVideoDialog = CompressingVideoDialog.newInstance()?.apply {
                show(it.getSupportFragmentManager(), "FeedCompressVideoDialog")
            }
        }
    }

    internal fun dismissCompressingVideoDialog() {
        compressingVideoDialog?.dismiss()
    }

    /**
     * Stores the thumbnail on the holder first, because getVideoInput takes its size from it.
     * Returns whatever path VideoUtils.saveVideo gives, which may be null.
     */
    internal fun prepareVideo(videoUri: Uri): String? {
        viewHolder.videoThumbnail = VideoUtils.loadThumbnail(videoUri)
        return VideoUtils.saveVideo(videoUri)
    }

    internal fun placePreviewImage(compressedImagePath: String) {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, and the image view is
        // then cleared.
        val previewBitmap = BitmapFactory.decodeFile(compressedImagePath)
        setImagePreviewMode()
        viewHolder.mImage.setImageBitmap(previewBitmap)
        // The tag carries the compressed file path, and getImageInput sends it as the image data.
        // Without a tag the image input stays empty.
        viewHolder.mImage.tag = compressedImagePath
        // Going through the imageUri setter runs its check. This value is what getBundleToRestore
        // saves.
        viewHolder.imageUri = mediaUri
    }

    internal fun placePreviewVideo(videoUrl: String?) {
        // Makes getInputValue build the video map instead of the image map.
        viewHolder.isVideoPost = true
        viewHolder.videoUri = Uri.parse(videoUrl)
        controller = VideoPlayerControllerFactory.instance.create()
        // videoUrl must not be null here, or the !! throws. The new controller replaces the field
        // and plays as soon as it is loaded.
        controller!!.load(videoUrl!!)
        controller!!.setAutoPlay(true)

        viewHolder.playerView.setController(controller)

        setVideoPreviewMode()
    }

    /**
     * Called only from the video remove button. Picker mode alone leaves the controller alive.
     */
    private fun releaseExoVideoPlayer() {
        controller?.release()
    }

    private fun setImagePreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        // Loads the current url, content url or else mediaUri, into the preview through
        // optionalRender, skipping it when the rendered text is empty.
        getUrl()?.let {
            val imageRenderedUrl = optionalRender(it)
            if (!TextUtils.isEmpty(imageRenderedUrl)) {
                ImageLoader.load(imageRenderedUrl, viewHolder.mImage)
            }
        }

        // Uses removePhotoLabel, or removeLabel when that is empty, and rendered. A tap clears the
        // stored attachment and then rebuilds the picker.
        viewHolder.mRemoveBtn.text = optionalRender(getRemoveImageLabel(getBlockContent()))
        viewHolder.mRemoveBtn.setOnClickListener {
            clearPreviewStatus()
            setPickerMode()
        }
    }

    private fun setVideoPreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        viewHolder.mRemoveBtn.text = optionalRender(getRemoveVideoLabel(getBlockContent()))
        viewHolder.mRemoveBtn.setOnClickListener {
            // The player is released before the state is cleared, so playback stops before the
            // picker comes back.
            releaseExoVideoPlayer()
            clearPreviewStatus()
            setPickerMode()
        }
    }

    override fun onBlockVisible() {
        super.onBlockVisible()
        resumeVideoEventually()
    }

    /**
     * Runs the integrity check before resuming playback, and resumes only when a controller
     * exists.
     */
    private fun resumeVideoEventually() {
        // Runtime integrity check; a mismatch deliberately crashes the app.
        val isCacheFresh = try {
            // Reads a stored timestamp from a resolved class. The cached state counts as fresh
            // when that timestamp is not -1 and is at most 2017 ms behind
            // SystemClock.elapsedRealtime. Any reflection failure becomes a RuntimeException.
            val lastCheck = (ClassResolver.resolve((ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                Drawable.resolveOpacity(0, 0) + 18, TextUtils.indexOf("", '0') + 84) as Class<*>)
                .getField("IconCompatParcelizer").getLong(null)
            lastCheck != -1L && lastCheck + 2017L >= (Class.forName("android.os.SystemClock")
                .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val state: Array<Any?>
        if (isCacheFresh) {
            @Suppress("UNCHECKED_CAST")
            state = (ClassResolver.resolve((ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18,
                83 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>)
                .getField("AudioAttributesImplApi26Parcelizer").get(null) as Array<Any?>
        } else {
            // When the cache is stale, the state is recomputed through a resolved write method,
            // keyed by this object's identity hash. It is then stored back with a new timestamp
            // for later calls.
            val identityHashCode = System.identityHashCode(this)
            state = try {
                @Suppress("UNCHECKED_CAST")
                (ClassResolver.resolve((ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    View.getDefaultSize(0, 0) + 18, View.getDefaultSize(0, 0) + 83) as Class<*>)
                    .getMethod("write", Int::class.javaPrimitiveType).invoke(null, identityHashCode) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L).toChar(),
                Color.rgb(0, 0, 0) + 16777234, ExpandableListView.getPackedPositionType(0L) + 83) as Class<*>)
                .getField("AudioAttributesImplApi26Parcelizer").set(null, state)
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve((TextUtils.indexOf("", '0', 0, 0) + 1).toChar(), View.resolveSize(0, 0) + 18,
                View.MeasureSpec.getSize(0) + 83) as Class<*>).getField("IconCompatParcelizer").set(null, now)
        }
        // Slot 1 holds the expected value and slot 0 the actual one, each as the first element of
        // an IntArray. Slot 2 is a String added to the details.
        val expectedHash = (state[1] as IntArray)[0]
        val actualHash = (state[0] as IntArray)[0]
        if (actualHash != expectedHash) {
            val details = ArrayList<Any?>()
            details.add(state[2] as String)
            IntegrityViolation(actualHash, expectedHash, IntegrityFlags.DEFAULT, details)
            Toast.makeText(null, actualHash / ((actualHash - 1) * actualHash % 2), 0).show()
        }

        controller?.resume()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()
        pauseVideoEventually()
    }

    private fun pauseVideoEventually() {
        // Pauses without releasing, so resumeVideoEventually can continue the same controller.
        controller?.pause()
    }

    private fun clearPreviewStatus() {
        // Clears the view, the content url and mediaUri, so getUrl returns null afterwards and
        // setupBlockView would choose picker mode.
        viewHolder.mImage.setImageDrawable(null)
        viewHolder.mImage.tag = null
        getBlockContent().url = null
        mediaUri = null
        // The saved state reads these, so a restore would otherwise bring the attachment back.
        viewHolder.imageUri = null
        viewHolder.videoUri = null
        viewHolder.isVideoPost = false
        viewHolder.videoThumbnail = null
    }

    /**
     * Saves only the holder's Uris and the thumbnail. A null value is stored as null and skipped
     * on restore.
     */
    override fun getBundleToRestore(): Bundle = Bundle().apply {
        putParcelable("imageUri", viewHolder.imageUri)
        putParcelable("videoUri", viewHolder.videoUri)
        putParcelable("videoThumbnail", viewHolder.videoThumbnail)
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // Reads the nested bundle stored under "blocks_nav_" plus blockInputKey. If it is absent,
        // nothing is restored.
        val state = bundle.getBundle("blocks_nav_$blockInputKey")

        state?.let {
            val imageUri = it.getParcelable<Uri?>("imageUri")
            imageUri?.let {
                mediaUri = it
                // An image is restored through showPreviewImage, so it is decoded again and run
                // through the same coroutine as a fresh pick.
                showPreviewImage(it)
            }
            val videoUri = it.getParcelable<Uri?>("videoUri")
            videoUri?.let { uri ->
                viewHolder.videoThumbnail = it.getParcelable<Bitmap>("videoThumbnail")
                placePreviewVideo(uri.encodedPath)
            }
        }
    }

    override fun themeBlockView(): AttachmentBlockCreator {
        val directivesNode = getBlockDirectives()
        if (directivesNode.has(THEME_LABEL_COLOR)) {
            // The colour directive is rendered with the block's renderValues before it is parsed,
            // so it may hold template values.
            val renderedColor = MustacheHelper.render(directivesNode.path(THEME_LABEL_COLOR).asText(), renderValues)
            val colorInt = ThemeHelper.getOrCreate().parseColor(
                renderedColor
            )
            // A colour string that doesn't parse gives null and leaves the button's colour as it is.
            colorInt?.let { viewHolder.mRemoveBtn.setTextColor(it) }
        }

        if (directivesNode.has(THEME_BUTTON_GRAVITY)) {
            val gravity: String? = directivesNode.path(THEME_BUTTON_GRAVITY).asText()
            val layoutParams = viewHolder.mRemoveBtn.layoutParams as LinearLayout.LayoutParams

            // Maps the gravity directive onto the button's LinearLayout params. Any other text,
            // such as "middle", falls back to LEFT.
            when (gravity) {
                "left" -> layoutParams.gravity = Gravity.LEFT
                "center" -> layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                "right" -> layoutParams.gravity = Gravity.RIGHT
                else -> layoutParams.gravity = Gravity.LEFT
            }

            // Assigning the params back makes the view take the new gravity, since changing the
            // object in place alone does not request a layout.
            viewHolder.mRemoveBtn.layoutParams = layoutParams
        }
        return this
    }

    /**
     * An empty removePhotoLabel falls back to the shared removeLabel. getRemoveVideoLabel follows
     * the same rule with removeVideoLabel.
     */
    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removePhotoLabel.isEmpty()) attachmentContent.removeLabel
        else attachmentContent.removePhotoLabel
    }

    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removeVideoLabel.isEmpty()) attachmentContent.removeLabel
        else attachmentContent.removeVideoLabel
    }

    /**
     * Holds the views and the attachment state that getInputValue turns into the submitted map.
     */
    class AttachmentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {

        /**
         * Every assignment first runs the integrity check, and the value is stored only once that
         * check passes.
         */
        var imageUri: Uri? = null
            set(value) {
                // Runtime integrity check; a mismatch deliberately crashes the app.
                val isCacheFresh = try {
                    val c = (55315 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val lastCheck = (ClassResolver.resolve(c,
                        12 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                        101 - TextUtils.indexOf("", "", 0, 0)) as Class<*>).getField("RemoteActionCompatParcelizer")
                        .getLong(null)
                    lastCheck != -1L && lastCheck + 1961L >= (Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val state: Array<Any?>
                if (isCacheFresh) {
                    @Suppress("UNCHECKED_CAST")
                    state = (ClassResolver.resolve((55315 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 12, View.resolveSize(0, 0) + 101) as Class<*>)
                        .getField("AudioAttributesCompatParcelizer").get(null) as Array<Any?>
                } else {
                    // Gets the application through android.app.ActivityThread.currentApplication
                    // by reflection. If there is no application context, the value is stored
                    // straight away and the check is skipped.
                    var context = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    if (context == null) {
                        field = value
                        return
                    }
                    // When the cache is stale, the state is rebuilt from the context, this
                    // holder's identity hash and 4. The state and a new timestamp are then saved
                    // for the next call.
                    val identityHashCode = System.identityHashCode(this)
                    state = try {
                        @Suppress("UNCHECKED_CAST")
                        Class.forName("com.datadog.android.tracing.internal.utils.TracerExtensionsKt")
                            .getMethod("RemoteActionCompatParcelizer", Context::class.java,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, context, identityHashCode, 4) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val c = (ExpandableListView.getPackedPositionType(0L) + 55315).toChar()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassResolver.resolve(c,
                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 11,
                        AndroidCharacter.getMirror('0').code + 53) as Class<*>).getField("AudioAttributesCompatParcelizer")
                        .set(null, state)
                    val now = try {
                        Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    (ClassResolver.resolve(((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 55314).toChar(),
                        View.combineMeasuredStates(0, 0) + 11, 101 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>)
                        .getField("RemoteActionCompatParcelizer").set(null, now)
                }
                // Compares the first element of slot 1, the expected value, with the first element
                // of slot 0, the actual one. On a mismatch, details are gathered through two
                // resolved methods.
                val expectedHash = (state[1] as IntArray)[0]
                val actualHash = (state[0] as IntArray)[0]
                if (actualHash != expectedHash) {
                    val details = ArrayList<Any?>()
                    val first = try {
                        (ClassResolver.resolve(KeyEvent.normalizeMetaState(0).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 31,
                            KeyEvent.getModifierMetaStateMask().toByte() + 945) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(state))
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    details.add(first)
                    val second = try {
                        val c = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        (ClassResolver.resolve(c,
                            (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 31,
                            944 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(state))
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    details.add(second)
                    IntegrityViolation(actualHash, expectedHash, IntegrityFlags.DEFAULT, details)
                    val values = IntArray(actualHash)
                    val lastIndex = actualHash - 1
                    values[lastIndex] = 1
                    Toast.makeText(null, values[actualHash * lastIndex % 2 - 1], 1).show()
                }
                field = value
            }
        /**
         * Set from the video path and saved for restore. getVideoInput sends its text form as the
         * data.
         */
        var videoUri: Uri? = null
        /**
         * Chooses between the video and image maps in getInputValue. Only placePreviewVideo sets
         * it, and clearPreviewStatus resets it.
         */
        var isVideoPost = false

        /**
         * Supplies both the thumbnail image and the reported size for a video. Without it, the
         * video input is an empty map.
         */
        var videoThumbnail: Bitmap? = null

        /**
         * Each lookup uses !!, so a layout without one of these ids throws when the holder is
         * built.
         */
        val mPickerLayout: RelativeLayout = blockView.findViewById<RelativeLayout>(R.id.rlPicker)!!
        val mPreviewLayout: LinearLayout = blockView.findViewById<LinearLayout>(R.id.llPreview)!!
        val rlGallery: RelativeLayout = blockView.findViewById<RelativeLayout>(R.id.rlGallery)!!
        val rlCamera: RelativeLayout = blockView.findViewById<RelativeLayout>(R.id.rlCamera)!!
        val mGalleryIcon: ImageView = blockView.findViewById<ImageView>(R.id.ivGallery)!!
        val mCameraIcon: ImageView = blockView.findViewById<ImageView>(R.id.ivCamera)!!
        val mImage: ImageView = blockView.findViewById<ImageView>(R.id.ivImage)!!
        val mRemoveBtn: Button = blockView.findViewById<Button>(R.id.btnRemove)!!
        val playerView: VideoPlayerView = blockView.findViewById<VideoPlayerView>(R.id.pvVideo)!!

        override fun getInputValue() = if (isVideoPost) getVideoInput() else getImageInput()

        /**
         * Scales the thumbnail so that its longer side is 1200 and keeps the ratio. 1920x1080
         * gives ratio 1.777…, so height becomes 675 and width 1200. 720x1280 gives width 675 and
         * height 1200. A square 500x500 takes the else branch and becomes 1200x1200, so small
         * thumbnails are scaled up too.
         */
        private fun getVideoInput(): Any {
            videoThumbnail?.let {
                val map = hashMapOf<String, Any>()

                val rawWidth = videoThumbnail!!.width
                val rawHeight = videoThumbnail!!.height
                val ratio = rawWidth.toDouble() / rawHeight

                val maxSize = 1200
                val correctWidth: Int
                val correctHeight: Int

                if (rawHeight > rawWidth) {
                    correctHeight = maxSize
                    correctWidth = (maxSize * ratio).toInt()
                } else {
                    correctHeight = (maxSize / ratio).toInt()
                    correctWidth = maxSize
                }

                var thumbnailImageData = ""
                // If JPEG compression or caching throws, the error is logged, the data keeps its
                // initial value and the map is still built.
                try {
                    val byteArrayOutputStream = DrawableBitmapConverter.compressToJpeg(videoThumbnail!!)
                    val bInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
                    thumbnailImageData = DrawableBitmapConverter.saveToCache(bInputStream, "video_thumbnail.jpg")
                } catch (e: Exception) {
                    AppLogger.error(e)
                }

                val thumbnailParamsMap = hashMapOf<String, Any>()
                thumbnailParamsMap["contentType"] = "image/jpeg"
                thumbnailParamsMap["data"] = thumbnailImageData
                thumbnailParamsMap["size"] = hashMapOf(
                    "height" to correctHeight,
                    "width" to correctWidth
                )

                map["thumbnail"] = thumbnailParamsMap

                try {
                    // Kotlin's toString on a null videoUri gives "null", so this step does not
                    // throw for a missing Uri.
                    map["data"] = videoUri.toString()
                    map["contentType"] = "video/mp4"
                    map["size"] = hashMapOf(
                        "height" to correctHeight,
                        "width" to correctWidth
                    )
                } catch (e: Exception) {
                    AppLogger.error(e)
                }

                return map
            }
            return hashMapOf<String, Any>()
        }

        private fun getImageInput(): Any {
            // Needs both a drawable and a non-empty tag. Only placePreviewImage sets the tag, so
            // an image shown only by url loading reports an empty map.
            if (mImage.drawable != null) {
                if (mImage.tag != null && mImage.tag.toString().isNotEmpty()) {
                    val bitmap = (mImage.drawable as BitmapDrawable).bitmap
                    return generateImageInputParams(bitmap, mImage.tag.toString())
                }
            }
            return hashMapOf<String, Any>()
        }

        /**
         * Reports the size under image_height and image_width, unlike the height and width keys of
         * the video map.
         */
        fun generateImageInputParams(bitmap: Bitmap, savedImagePath: String): HashMap<String, Any> {
            val map = hashMapOf<String, Any>()
            map["contentType"] = "image/jpeg"
            map["data"] = savedImagePath
            map["size"] = hashMapOf(
                "image_height" to bitmap.height,
                "image_width" to bitmap.width
            )
            return map
        }

        override fun getBlockTitleId() = 0
    }

    companion object {
        /**
         * Directive keys read by themeBlockView. They give the remove button's text colour and its
         * horizontal placement.
         */
        private const val THEME_LABEL_COLOR = "color_label"
        private const val THEME_BUTTON_GRAVITY = "button_gravity"
    }
}
