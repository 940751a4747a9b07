/*
 * Wraps the WindowId of a view so that keys compare and hash by that window, letting keys made
 * from two views in the same window match.
 */
package o;

import android.view.View;
import android.view.WindowId;

class WindowIdKey implements WindowIdCompat.WindowIdImpl {
    private final WindowId windowId;

    WindowIdKey(View view) {
        // Captured once at construction, so later changes to the view's window are not reflected.
        this.windowId = view.getWindowId();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof WindowIdKey)) {
            return false;
        }
        WindowIdKey windowIdKey = (WindowIdKey) obj;
        return windowIdKey.windowId.equals(this.windowId);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes the same WindowId that equals compares, keeping equal keys in the same hash
        // bucket.
        return this.windowId.hashCode();
    }
}
