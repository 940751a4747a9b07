/*
 * Drives an android.hardware.Camera through a SurfaceView: the constructor picks the camera id and
 * registers for surface callbacks, openCamera opens a camera, startPreview applies a size and
 * starts frames, and release frees it. Camera access is synchronized on the view, so callers and
 * the surface-created callback never use it at once. When the surface appears after openCamera,
 * surfaceCreated attaches the display.
 */
package o;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * The camera's preview for the scan screen: opens a camera, starts its preview at the supported size closest to the
 * space it has, and hands single frames to a callback.
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /** The camera to open: the first back-facing one, else the first camera. */
    public int cameraId;
    /**
     * Null whenever no camera is open; every method that uses it checks first.
     */
    private Camera camera;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraId = backCameraId();
        getHolder().addCallback(this);
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        // With no back-facing camera, or no camera at all, id 0 is chosen.
        return 0;
    }

    public synchronized void openCamera(int id) {
        // Releasing first means a repeated call never leaves an earlier camera open.
        release();
        camera = Camera.open(id);
    }

    /** Starts the preview; returns its size, or null when no camera is open or the preview can't be shown. */
    public synchronized Camera.Size startPreview(int width, int height) {
        if (camera == null) {
            return null;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Smallest summed width and height difference wins, and ties keep the earlier
                // size; e.g. for 1000x700, 1280x720 scores 300 and 960x720 scores 60.
                if (best == null || distance(size, width, height) < distance(best, width, height)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        try {
            // On failure the camera stays open but not previewing, and null is returned.
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            AppLogger.logException("CameraPreview", "Unable to show the camera preview", e);
            return null;
        }
        camera.startPreview();
        return camera.getParameters().getPreviewSize();
    }

    private static int distance(Camera.Size size, int width, int height) {
        return Math.abs(size.width - width) + Math.abs(size.height - height);
    }

    public synchronized void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            // Only the next frame reaches the callback; set it again for another.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public synchronized void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                AppLogger.logException("CameraPreview", "Unable to show the camera preview", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Nothing is freed here; the camera closes only through release or openCamera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
