/*
 * Runs a scan loop over the camera preview. onResume activates the web view and starts loading the
 * preview unless the device has no camera. The frame reader decodes each frame it gets with ZXing,
 * runs the doc's success events for a code while the screen is resumed, and reinstalls itself
 * through a delayed handler message. onPause removes that message before releasing the camera. The
 * wait between frames is 300 ms, stretched to 2000 ms after a hit, so a code held in view does not
 * run its events on every frame.
 */
package com.prirero.android.fragments

import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.infiniti.meetings.R
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import o.ScanNavView

/**
 * The scan screen of a scan nav doc: the camera's preview (with the doc's web view and QR code around it) whose
 * frames are read for a code, one at a time, while the screen is shown; a code read runs the doc's scan events.
 */
open class ScanNavFragment : NavFragment<WebViewNavDoc, Any>() {

    @JvmField
    var isActivationScanFragment = false

    /** A message [SCAN_NEXT_FRAME] hands the camera's next frame to the reader. */
    val reschedulePreviewHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == SCAN_NEXT_FRAME) scanView?.setPreviewCallback(frameReader)
        // Returning true marks every message as handled, including messages with other what
        // values, which are simply dropped.
        true
    }

    /**
     * This is null whenever navView is not a ScanNavView, and then every scan call below is
     * skipped.
     */
    private val scanView: ScanNavView? get() = navView as? ScanNavView

    /**
     * Each frame this callback gets is decoded once, and the callback is set again only by the
     * handler message it schedules.
     */
    private val frameReader: Camera.PreviewCallback = Camera.PreviewCallback { data, camera ->
        val size = camera.parameters.previewSize
        val code = read(data, size.width, size.height)
        // A code read after the screen has left the resumed state is dropped, but the loop still
        // schedules the next frame.
        if (code != null && isResumed) runScanEvents(code)
        // For example, a code seen at t=0 lets the next frame be read no earlier than t=2000 ms,
        // while a miss allows the next read at t=300 ms.
        reschedulePreviewHandler.sendEmptyMessageDelayed(SCAN_NEXT_FRAME, if (code != null) SCANNED_PAUSE_MS else FRAME_PAUSE_MS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_scan_nav)
        ScanNavView(this, navDoc, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scanView?.setupViews()
    }

    override fun onResume() {
        super.onResume()
        val view = scanView ?: return
        view.activateWebView()
        view.enableWebViewJs()
        // With no camera, the dialog is shown and the preview is never loaded, so the frame loop
        // does not start.
        if (Camera.getNumberOfCameras() == 0) {
            view.showNoCameraDialog()
            return
        }
        view.PreviewLoadTask().execute()
    }

    override fun onPause() {
        // The message is removed first, so the handler cannot set a preview callback on the camera
        // that releaseCamera is about to free.
        reschedulePreviewHandler.removeMessages(SCAN_NEXT_FRAME)
        scanView?.apply {
            deactivateWebView()
            disableWebViewJs()
            releaseCamera()
        }
        super.onPause()
    }

    /** A code read from the camera: the doc's success events run with it as `data`. */
    protected open fun runScanEvents(qrData: String) {
        // navDoc is used without a null check; the values carry the code under data, so a code ABC
        // renders as data=ABC.
        executeEvents(navDoc.navEventSpecs, NavEvent.NavEventType.Success, RenderValues(mapOf("data" to qrData)))
    }

    /**
     * A reload broadcast does nothing on the scan screen.
     */
    override fun onReloadTriggered() {
    }

    companion object {
        @JvmField
        val TAG: String = ScanNavFragment::class.java.simpleName
        private const val SCAN_NEXT_FRAME = 1
        private const val FRAME_PAUSE_MS = 300L
        private const val SCANNED_PAUSE_MS = 2000L

        /** The code in a preview frame (NV21: its first width x height bytes are the luminance), or null. */
        private fun read(data: ByteArray, width: Int, height: Int): String? = try {
            // The crop covers the whole frame (left 0, top 0, full width and height) and is not
            // mirrored; a 640 x 480 frame, for example, reads its first 307200 bytes.
            val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
            // HybridBinarizer turns luminance into black and white per local block, and
            // MultiFormatReader tries every format it supports.
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            // ReaderException covers frames with no code, or with one that fails its format or
            // checksum; these give null, so the loop keeps going.
            null
        }
    }
}
