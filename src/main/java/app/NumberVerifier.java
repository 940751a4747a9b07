/*
 * Accepts an int only when NumberMapping.map gives a non-zero result, through one shared instance.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class NumberVerifier implements zzeg {
    static final zzeg INSTANCE = new NumberVerifier();

    private NumberVerifier() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
    public final boolean zza(int i) {
        return NumberMapping.map(i) != 0;
    }
}
