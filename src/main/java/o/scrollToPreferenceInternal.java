package o;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class scrollToPreferenceInternal implements postBindPreferences {
    private static final BigInteger MODULUS = new BigInteger("2").pow(64);
    private static final BigDecimal MAX_TRACE_ID_DECIMAL = new BigDecimal(CheckBoxPreference.TRACE_ID_MAX);
    private static final BigInteger MULTIPLIER = new BigInteger("1111111111111111111");
    private final double probability;
    private final BigInteger threshold;

    // Samples when the scrambled id (id * MULTIPLIER mod 2^64) falls below the threshold.
    @Override
    public final boolean read(SpanImpl spanImpl) {
        // A probability of 1 always samples and 0 never does; any other value compares the
        // scrambled id against the threshold.
        return this.probability == 1.0d || (this.probability != 0.0d && spanImpl.read.MediaMetadataCompat.multiply(MULTIPLIER).mod(MODULUS).compareTo(this.threshold) < 0);
    }

    @Override
    public final double AudioAttributesCompatParcelizer() {
        return this.probability;
    }

    public scrollToPreferenceInternal(double d) {
        // The threshold is the given probability scaled to the maximum trace id.
        this.probability = d;
        this.threshold = new BigDecimal(d).multiply(MAX_TRACE_ID_DECIMAL).toBigInteger();
    }
}
