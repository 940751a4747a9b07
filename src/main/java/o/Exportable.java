package o;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An object that can be written to a stream, with an identifier and a default file name.
 */
public interface Exportable {

    /**
     * Get identifier of exportable object.
     *
     * @return identifier of exportable object.
     */
    String getId();

    /**
     * Get default filename.
     *
     * @return the default filename.
     */
    String getFileName();

    /**
     * Write exportable object to stream.
     *
     * @param stream output stream to write.
     * @throws IOException if any error occurred when writing to stream.
     */
    void writeToStream(OutputStream stream) throws IOException;

}
