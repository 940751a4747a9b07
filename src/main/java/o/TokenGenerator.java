/*
 * One shared SecureRandom gives 130 random bits, written in base 32, so a token has at most 26
 * characters.
 */
package o;

import java.math.BigInteger;
import java.security.SecureRandom;

/** Generates random session tokens. */
public final class TokenGenerator {
    public static final TokenGenerator instance = new TokenGenerator();

    private final SecureRandom random = new SecureRandom();

    public String nextToken() {
        return new BigInteger(130, random).toString(32);
    }
}
