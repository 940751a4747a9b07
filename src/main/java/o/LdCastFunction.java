/*
 * Casts its argument to ld; non-ld objects raise ClassCastException.
 */
package o;

import com.pspdfkit.internal.ld;

public final class LdCastFunction implements ObjectFunction {
    @Override
    public final Object apply(Object value) {
        return (ld) value;
    }
}
