/*
 * Supplies a named, typed source that can open an input stream.
 */
package repackaged;

import java.io.InputStream;

public interface StreamSource {
    ContentDescriptor.Format.Type getType();

    String getName();

    InputStream openStream();
}
