/*
 * Shows the user's own QR code and avatar. Once the view exists, it collects the view model's
 * state in a coroutine tied to the view lifecycle, and for each state it encodes the code value
 * into a bitmap and preloads the avatar image. withViewModel has to be called before the view is
 * created; otherwise viewModel is null and nothing is collected. The binding exists only between
 * onViewCreated and onDestroyView, so the asynchronous callbacks read _binding and do nothing once
 * the view is gone.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import app.ImageLoader
import androidx.lifecycle.coroutineScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import kotlinx.coroutines.launch
import o.AppLogger
import o.AsyncFontListLoaderLoadClosure1x1
import o.QrEncoder
import o.ScannerViewModel
import shared.ViewNameProvider

class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr), ViewNameProvider {

    override fun getViewName(): String = "scanner/qr"

    private var viewModel: ScannerViewModel? = null
    private var _binding: FragmentScannerQrBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * Fraction of the root view's shorter side used as the QR bitmap's edge length.
         */
        private const val QR_SIZE_PERCENT = 0.7f
    }

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerQrBinding.bind(view)
        // This scope is cancelled when the view is destroyed, so state collection stops with the
        // view.
        val uiHandler = viewLifecycleOwner.lifecycle.coroutineScope

        uiHandler.launch(block = AsyncFontListLoaderLoadClosure1x1(uiHandler) {
            // If no view model was supplied, the safe calls skip collection entirely.
            viewModel?.state?.collect { state ->
                setQrImage(state.qrCodeValue)
                setQrAvatar(state.qrImageUrl)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    internal fun setQrImage(qrCode: String?) {
        // A null code leaves whatever image is already shown unchanged.
        val qrCodeL = qrCode ?: return
        try {
            with(binding.qrContainer) {
                // Encode once the container has been laid out, so its size is known
                post {
                    // Encoding runs inside the posted block, so a WriterException thrown here
                    // is caught and logged within the block itself.
                    try {
                        setImageBitmap(QrEncoder.encode(qrCodeL, BarcodeFormat.QR_CODE, qrImageSize))
                        cornerRadius = 50f
                    } catch (e: WriterException) {
                        AppLogger.report(e, "Failed encoding QR")
                    }
                }

            }
        } catch (e: WriterException) {
            AppLogger.report(e, "Failed encoding QR")
        }
    }

    internal fun setQrAvatar(qrAvatarUrl: String?) {
        // A null URL leaves the avatar view untouched.
        qrAvatarUrl ?: return
        ImageLoader.preload(qrAvatarUrl, requireContext(),
                callback = object : ImageLoader.LoadingListener() {
                    override fun onLoadingFailed(e: Exception?) {
                        // Hides the avatar when loading fails. The safe calls skip this if the
                        // view was destroyed during the load.
                        _binding?.qrAvatar?.visibility = View.GONE
                    }

                    override fun onLoadingComplete(resource: Drawable?) {
                        // Returns early when the view was destroyed before the load completed.
                        with(_binding?.qrAvatar ?: return) {
                            visibility = View.VISIBLE
                            // A null resource sets a null bitmap while still making the view
                            // visible.
                            setImageBitmap(resource?.toBitmap())
                            setBorderColor(Color.WHITE)
                            setBorderWidth(12f)
                            isOval = true
                        }
                    }
                }
        )
    }

    /**
     * Read on every access from the root's current measured size, so it is meaningful only after
     * layout.
     */
    private val qrImageSize: Int
        get() {
            val minViewSize: Int = binding.root.run {
                // Takes the smaller of width and height. For example, a 1080×1920 root gives 1080,
                // and 1080 × 0.7 gives a 756-pixel QR.
                if (measuredHeight > measuredWidth) measuredWidth else measuredHeight
            }
            return (minViewSize * QR_SIZE_PERCENT).toInt()
        }
}
