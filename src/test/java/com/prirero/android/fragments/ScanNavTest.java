/*
 * Opens the scan screen from a scan nav doc and checks the web view URL, the hidden crosshair, the
 * QR image showing the doc's mapped value, and that a code read from the camera is sent as a
 * broadcast. Camera frames come from frame, which encodes a QR code into the luminance plane of an
 * NV21 buffer sized to the preview; ActivationWithScanTest uses it too. read decodes the displayed
 * QR bitmap with ZXing, so the test checks the image's content rather than its pixels. Without a
 * registered camera, the screen shows a fragment tagged nocamera instead.
 */
package com.prirero.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ObjectMapperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o.CameraPreview;
import o.NavArguments;
import o.ScanNavView;

/** A scan nav doc opens the scan screen with its web view, QR code and the camera; a QR code in a camera frame runs the doc's scan event. */
@RunWith(RobolectricTestRunner.class)
public class ScanNavTest {
    @Test
    public void codeInCameraFrameRunsScanEvent() throws Exception {
        // One camera is registered here; the no-camera test leaves this step out.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // The qr mapping gives the value that the screen's own QR image encodes, and the success
        // target's {{data}} is filled with the scanned text.
        NavDoc doc = ObjectMapperFactory.getObjectMapper().readValue("{\"navtype\":\"scan_nav\",\"title\":\"Scan\","
                + "\"ds\":{\"webview\":{\"url\":\"https://example.org/scan\"},\"camera\":{\"hide_crosshair\":true},"
                + "\"qr\":{\"mapping\":{\"value\":\"USER-7\"}}},"
                + "\"on\":[{\"type\":\"success\",\"target\":\"prirero://open?code={{data}}\"}]}", NavDoc.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrireRoActivity.class)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_scan)
                .putExtra("NAV_DIRECTIONS_BUNDLE", NavArguments.create(doc, false, true, true, false));
        Activity activity = Robolectric.buildActivity(PrireRoActivity.class, intent).setup().get();
        List<String> targets = new ArrayList<>();
        // Success targets arrive as local broadcasts of this action, with the target in the extra
        // named target; each one is recorded.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent received) {
                targets.add(received.getStringExtra("target"));
            }
        }, new IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"));

        ScanNavFragment screen = (ScanNavFragment) AppRunner.currentScreen(activity);
        ScanNavView view = (ScanNavView) screen.getNavView();
        ScanNavView.ViewHolder views = (ScanNavView.ViewHolder) view.getViews();
        assertEquals("https://example.org/scan", shadowOf(view.getWebView()).getLastLoadedUrl());
        // hide_crosshair set to true shows up as GONE.
        assertEquals(View.GONE, views.crosshair.getVisibility());

        // The looper is idled on each poll until the camera preview is attached and the QR image
        // has a drawable.
        AppRunner.waitUntil(() -> {
            ShadowLooper.idleMainLooper();
            return views.cameraPreview.getParent() != null && views.qrCodeImage.getDrawable() != null;
        });
        assertEquals("USER-7", read(((BitmapDrawable) views.qrCodeImage.getDrawable()).getBitmap()));
        // The opened Camera sits in a private field of CameraPreview, so reflection is used to
        // reach it and drive its preview callback.
        Field field = CameraPreview.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(views.cameraPreview);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("EVT-42", size.width, size.height));
        // LocalBroadcastManager delivers through a main-looper handler, so the broadcast reaches
        // the receiver only after this idle.
        ShadowLooper.idleMainLooper();

        // Exactly one broadcast is expected, with {{data}} replaced by EVT-42.
        assertEquals(Arrays.asList("prirero://open?code=EVT-42"), targets);
    }

    @Test
    public void withoutCameraTellsCameraIsRequired() throws Exception {
        // No camera info is registered here, and the doc has no ds.
        NavDoc doc = ObjectMapperFactory.getObjectMapper().readValue("{\"navtype\":\"scan_nav\",\"title\":\"Scan\"}", NavDoc.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrireRoActivity.class)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_scan)
                .putExtra("NAV_DIRECTIONS_BUNDLE", NavArguments.create(doc, false, true, true, false));
        Activity activity = Robolectric.buildActivity(PrireRoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment screen = AppRunner.currentScreen(activity);
        // The nocamera fragment is added to the screen's parent fragment manager.
        assertNotNull(screen.getParentFragmentManager().findFragmentByTag("nocamera"));
    }

    /**
     * getPixels copies ARGB pixels row by row, and RGBLuminanceSource turns them into luminance.
     * MultiFormatReader throws if it finds no code, which fails the test.
     */
    private static String read(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** An NV21 frame whose luminance shows a QR code of [text]. */
    static byte[] frame(String text, int width, int height) throws Exception {
        // The square code takes the shorter side so that it fits; for a 640 by 480 preview, side
        // is 480 and columns 480 to 639 stay white.
        int side = Math.min(width, height);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luminance plane followed by interleaved chroma half its size,
        // width*height*3/2 bytes in all; 640 by 480 gives 307200 plus 153600, which is 460800.
        byte[] data = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, which leaves the image without colour; every luminance byte is
        // overwritten below.
        Arrays.fill(data, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x < side && y < side && matrix.get(x, y);
                // Luminance is stored row-major at y*width+x: dark modules are 0, and every other
                // pixel is 255.
                data[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }
}
