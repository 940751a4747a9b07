/*
 * Singleton whose zza returns true for exactly 0, 1 and 2 and false for any other int.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class ValidityCheck implements zzeg {
    static final zzeg INSTANCE = new ValidityCheck();

    private ValidityCheck() {
    }

    @Override
    public final boolean zza(int i) {
        if (i == 0 || i == 1 || i == 2) {
            return true;
        }
        return false;
    }
}
