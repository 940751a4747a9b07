/*
 * doInBackground fills the bitmap field and onSuccess reads it afterwards, so the two steps share
 * that one field. With no "value" mapping, or when the rendered text is null or empty, no bitmap
 * is made and onSuccess hides the QR container with GONE. Otherwise both image views get the same
 * bitmap and the container is made visible.
 */
package o;

import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.prirero.android.models.DataSource;
import com.prirero.android.utils.RenderValues;

import repackaged.VoidAsyncTask;

/**
 * Draws the scan screen's QR code: the data source's QR value (its "value" mapping, rendered with the event's
 * values) encoded into the small and the full-screen QR images.
 */
final class R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure4 extends VoidAsyncTask {
    private static final int SIZE = 512;
    private final ScanNavView navView;
    private final DataSource dataSource;
    private Bitmap bitmap;

    R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure4(ScanNavView navView, DataSource dataSource) {
        this.navView = navView;
        this.dataSource = dataSource;
    }

    @Override
    protected void doInBackground() {
        String template = dataSource.getQRMapping("value");
        String value = template == null ? null : MustacheHelper.render(template, new RenderValues());
        if (value != null && !value.isEmpty()) {
            bitmap = QrEncoder.encode(value, BarcodeFormat.QR_CODE, SIZE);
        }
    }

    @Override
    public void onSuccess() {
        if (bitmap == null) {
            navView.views.qrContainer.setVisibility(View.GONE);
            return;
        }
        navView.views.qrCodeImage.setImageBitmap(bitmap);
        navView.views.qrCodeScreenImage.setImageBitmap(bitmap);
        navView.views.qrContainer.setVisibility(View.VISIBLE);
    }
}
