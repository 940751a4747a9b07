/*
 * Identifies a session by a random UUID and a token, stored and parsed as the text id;token.
 */
package o;

import java.util.UUID;

public final class SessionIdentifier {
    private static String SEPARATOR = ";";
    public String id;
    public String token;

    public SessionIdentifier() {
        this.id = UUID.randomUUID().toString();
        this.token = TokenGenerator.instance.nextToken();
    }

    public SessionIdentifier(String str) {
        if (str != null) {
            // Takes the parts before and after the first ";", so "abc;xyz" gives id "abc" and
            // token "xyz"; text without ";" has no second part.
            String[] split = str.split(";");
            this.id = split[0];
            this.token = split[1];
            return;
        }
        throw new RuntimeException("String is NULL!");
    }

    @Override
    public final String toString() {
        return this.id + SEPARATOR + this.token;
    }
}
