/*
 * Extends VectorAnimation and nests FocusMeteringTask, a Runnable that starts a focus and metering
 * request and settles the given completer. run() first fails fast on an inactive camera. It then
 * derives the sensor crop and aspect ratio and turns the AF, AE and AWB points into metering
 * rectangles. If every list is empty it fails; otherwise it cancels earlier work, stores the
 * completer and executes the metering action. A companion helper builds a deferred bitmap load
 * that subscribes on a scheduler.
 */
package common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import android.net.Uri
import android.util.Rational
import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.t
import com.pspdfkit.internal.uf
import io.reactivex.internal.operators.single.SingleSubscribeOn
import androidx.compose.animation.core.AnimationVector

interface FiniteVectorAnimation<V : AnimationVector> : VectorAnimation<V> {
    class FocusMeteringTask : Runnable //开始3A
    {
        // The three-argument constructor sets these; with the no-argument one they must be
        // assigned before run(), or reading them throws UninitializedPropertyAccessException.
        lateinit var camera: FocusMeteringControl
        lateinit var completer: CallbackToFutureAdapter.Completer<FocusMeteringResult>
        lateinit var params: MeteringAction

        constructor(camera: FocusMeteringControl, completer: CallbackToFutureAdapter.Completer<FocusMeteringResult>, params: MeteringAction) {
            this.camera = camera
            this.completer = completer
            this.params = params
        }
        constructor() {}

        override fun run() {
                val camera = camera
                val completer = completer
                val params = params
                // An inactive camera fails the future with OperationCanceledException before any
                // camera state is touched.
                if (!camera.isActive) {
                    completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
                    return
                }
                val sensorRect: Rect = camera.cameraControl.zoomControl.zoomImpl.cropSensorRegion()
                // Without a preview aspect ratio, the ratio falls back to width over height of the
                // crop sensor region, e.g. a 4000×3000 region gives 4000/3000.
                val ratio: Rational = camera.previewAspectRatio ?: run {
                    val viewfinderSize: Rect = camera.cameraControl.zoomControl.zoomImpl.cropSensorRegion()
                    Rational(
                        viewfinderSize.width(),
                        viewfinderSize.height()
                    )
                }
                // 处理 AF 区域。
                val afRects: MutableList<MeteringRectangle?> = camera.getMeteringRectangles(params.afPoints, camera.cameraControl.cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) ?: 0, ratio, sensorRect, 1)
                // 处理 AE 区域。
                val aeRects: MutableList<MeteringRectangle?> = camera.getMeteringRectangles(params.aePoints, camera.cameraControl.cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) ?: 0, ratio, sensorRect, 2)
                // 处理 AWB 区域。
                val awbRects: MutableList<MeteringRectangle?> = camera.getMeteringRectangles(params.awbPoints, camera.cameraControl.cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) ?: 0, ratio, sensorRect, 4)
                // 如果所有测光区域都不受支持，则提前失败。
                if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
                    // The region limits passed above default to 0 when a characteristic is absent;
                    // the future fails here only if all three lists are empty.
                    completer.setException(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
                    return
                }
                // Pending focus and metering are cancelled, and any auto-cancel handle is
                // cancelled and cleared, before this completer becomes the pending one.
                camera.cancelPendingFocus("Cancelled by another startFocusAndMetering()")
                camera.cancelPendingMetering("Cancelled by another startFocusAndMetering()")
                if (camera.autoCancelHandle != null) {
                    camera.autoCancelHandle!!.cancel(true)
                    camera.autoCancelHandle = null
                }
                // Stored before executeMeteringAction is called, so it is in place when that call
                // runs.
                camera.pendingCompleter = completer
                // 使用新区域集合更新测光。
                camera.executeMeteringAction(
                  afRects.toTypedArray(),
                  aeRects.toTypedArray(), awbRects.toTypedArray(), params
                )
            }

        companion object {
            //根据图片Uri异步获取Bitmap
            @JvmStatic
            fun loadBitmap(context: Context, imageUri: Uri?): DeferredValue<Bitmap> {
                ik.a(context, "context")
                ik.a(imageUri, "imageUri")
                // The cast to Uri throws if imageUri is null.
                val single = DeferredValue.fromCallable(DecodeBitmapTask(context, imageUri as Uri))
                val scheduler = (uf.u() as t).b(10)
                NullChecks.requireNonNull(scheduler, "scheduler is null")
                // Wrapping in SingleSubscribeOn makes subscription to the decode happen on the
                // scheduler obtained above; the result passes through AssemblyHooks.onAssembly.
                return AssemblyHooks.onAssembly(SingleSubscribeOn(single, scheduler))
            }
        }
    }
}
