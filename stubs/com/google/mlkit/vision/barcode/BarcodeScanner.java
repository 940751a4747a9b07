// Stand-in for ML Kit's barcode scanner (its shrunk internals don't match the served jar): decodes the codes of a frame with zxing.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public final class BarcodeScanner {
    private final QRCodeReader reader = new QRCodeReader();

    /** The text of the QR code in the frame, or null when there is none. */
    @Nullable
    public String process(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // Reads one QR code and returns at once, where ML Kit's process returns a Task listing
            // every barcode of any enabled format.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (NotFoundException | com.google.zxing.ChecksumException | com.google.zxing.FormatException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
