/*
 * Holds its ScanNavView and calls showCamera on every tap, whatever view the listener is attached
 * to.
 */
package o;

import android.view.View;

/** A tap on the full-screen QR code brings the camera back. */
final class QrCodeScreenClickListener implements View.OnClickListener {
    private final ScanNavView navView;

    QrCodeScreenClickListener(ScanNavView navView) {
        this.navView = navView;
    }

    @Override
    public void onClick(View v) {
        navView.showCamera();
    }
}
