/*
 * Holds the ScanNavView it was built with and calls its toggleCameraContainer on every tap,
 * whatever view was tapped.
 */
package o;

import android.view.View;

/** A tap on the small QR code swaps the camera for the full-screen QR code. */
final class QrCodeImageClickListener implements View.OnClickListener {
    private final ScanNavView navView;

    QrCodeImageClickListener(ScanNavView navView) {
        this.navView = navView;
    }

    @Override
    public void onClick(View v) {
        navView.toggleCameraContainer();
    }
}
