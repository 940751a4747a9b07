/*
 * Writes strings and booleans, returning a writer so calls can chain.
 */
package o;

import java.io.IOException;

public interface ValueWriter {

    ValueWriter add(String value) throws IOException;

    ValueWriter add(boolean value) throws IOException;
}
