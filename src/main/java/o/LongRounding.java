/*
 * Divides a long by 1000 and rounds the quotient by a RoundingMode using only integer arithmetic.
 * Division truncates toward zero, so the remainder and sign decide whether to step one further
 * from zero.
 */
package o;

import java.math.RoundingMode;

public final class LongRounding {
    public static long divideAndRound(long numerator, RoundingMode mode) {
        long quotient = numerator / 1000L;
        long remainder = numerator - (quotient * 1000L);
        if (remainder == 0L) {
            return quotient;
        }
        // This is -1 for a negative numerator and 1 otherwise: XOR with positive 1000 keeps the
        // sign bit, which the shift spreads.
        int increment = ((int) ((numerator ^ 1000L) >> 63)) | 1;
        int roundedUpDown;
        switch (mode) {
            case UNNECESSARY:
                // Reaching here means the remainder is nonzero, so this mode always throws.
                if (remainder != 0L) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                } else {
                    roundedUpDown = 0;
                    break;
                }
            case UP:
                roundedUpDown = 1;
                break;
            case DOWN:
                roundedUpDown = 0;
                break;
            case CEILING:
                if (increment > 0) {
                    roundedUpDown = 1;
                    break;
                } else {
                    roundedUpDown = 0;
                    break;
                }
            case FLOOR:
                if (increment < 0) {
                    roundedUpDown = 1;
                    break;
                } else {
                    roundedUpDown = 0;
                    break;
                }
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                long abs = Math.abs(remainder);
                // For 2500 the remainder is 500 and diff is 0, a tie; for 2700 diff is 400, so it
                // rounds to 3.
                long diff = abs - (Math.abs(1000L) - abs);
                if (diff == 0L) {
                    roundedUpDown = (mode == RoundingMode.HALF_UP) ? 1 : 0;
                    int roundedMaybe = (mode == RoundingMode.HALF_EVEN) ? 1 : 0;
                    // At a tie, HALF_EVEN rounds away only for an odd quotient: 3500 gives 4, 2500
                    // stays 2.
                    if ((1L & quotient) == 0L) {
                        roundedMaybe = 0;
                    }
                    roundedUpDown = roundedUpDown | (roundedMaybe & 1);
                } else if (diff > 0L) {
                    roundedUpDown = 1;
                } else {
                    roundedUpDown = 0;
                }
                break;
            default:
                throw new AssertionError();
        }
        // Example: -1500 with FLOOR gives quotient -1, increment -1, result -2.
        return roundedUpDown != 0 ? quotient + increment : quotient;
    }
}
