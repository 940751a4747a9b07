/*
 * Runs its scan loop in viewLifecycleOwner's scope, so the loop is cancelled when the view is
 * destroyed and starts again with a new view. withViewModel must be called before the start delay
 * ends.
 */
package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.prirero.android.databinding.FragmentScannerCameraBinding
import device.CameraFrames
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import o.DefaultViewUpdatePredicate
import o.ScannerViewModel

/**
 * The camera behind the scanner tabs: after a short start delay it reads the camera's frames
 * while the view model is scanning and hands every code found to it.
 */
class ScannerCameraFragment : Fragment() {

    private var viewModel: ScannerViewModel? = null
    private val scanner = BarcodeScanner()

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentScannerCameraBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            ScannerCameraFragmentStartDelayJobClosure().invoke(this)
            while (true) {
                // Read on every pass; if no view model is set, the coroutine ends and stays ended
                // until a new view is created.
                val model = viewModel ?: return@launch
                // Suspends until isScanning yields true, so no frame is read while scanning is
                // off.
                model.isScanning.first { it }
                val code = CameraFrames.nextFrame()?.let(scanner::process)
                if (code != null) model.onEvent(DefaultViewUpdatePredicate(code))
                // With 200 ms between reads, at most five frames a second are read, fewer when
                // reading and processing take time.
                delay(FRAME_INTERVAL_MS)
            }
        }
    }

    private companion object {
        const val FRAME_INTERVAL_MS = 200L
    }
}
