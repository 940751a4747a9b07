/*
 * A corner-size operator that keeps relative corner sizes and wraps every other size in an
 * AdjustedCornerSize built from the stored value.
 */
package o;

import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

final class consumePendingUpdateOperations$5 implements ShapeAppearanceModel.CornerSizeUnaryOperator {
    private float value;

    consumePendingUpdateOperations$5(float f) {
        this.value = f;
    }

    @Override
    public final CornerSize apply(CornerSize listeners) {
        // A RelativeCornerSize comes back as the same instance. Any other size, such as a fixed
        // one, is wrapped together with the value given to the constructor.
        if (!(listeners instanceof RelativeCornerSize)) {
            return new AdjustedCornerSize(this.value, listeners);
        }
        return listeners;
    }
}
