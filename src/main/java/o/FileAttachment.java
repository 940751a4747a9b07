/*
 * Wraps a file on disk as a labeled attachment that can be opened as a stream or packed into a
 * gzip-compressed payload part. openStream returns null for an absent path, a non-regular file or
 * a failed open, and readGzipped builds on it by compressing the whole file into memory. A null
 * from readGzipped makes toGzipPart return null instead of a part. The part carries the compressed
 * bytes under the attachment's name.
 */
package o;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

final class FileAttachment implements Attachment {

    private final String name;
    private final String label;
    private final File file;

    FileAttachment(String name, String label, File file) {
        this.name = name;
        this.label = label;
        this.file = file;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final InputStream openStream() {
        // Checking isFile rejects directories, which exist but cannot be read as a byte stream.
        if (!this.file.exists() || !this.file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(this.file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public final Payload.Body.Part toGzipPart() {
        byte[] compressed = readGzipped();
        if (compressed != null) {
            return Payload.Body.Part.builder().setContent(compressed).setName(this.name).build();
        }
        return null;
    }

    // GZIP-compresses the file's contents; returns null if the file is missing or an I/O error occurs.
    private byte[] readGzipped() {
        // Reading in 8192-byte chunks bounds each read, though the full compressed output still
        // builds up in memory.
        byte[] buffer = new byte[8192];
        InputStream inputStream = openStream();
        try {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                    // A missing or unreadable file gives null, after the gzip and byte streams
                    // just created are closed.
                    if (inputStream == null) {
                        gzipOutputStream.close();
                        byteArrayOutputStream.close();
                        return null;
                    }
                    try {
                        while (true) {
                            int read = inputStream.read(buffer);
                            // read returns -1 at end of stream, and a return of 0 also ends the
                            // loop.
                            if (read <= 0) {
                                break;
                            }
                            gzipOutputStream.write(buffer, 0, read);
                        }
                        // finish writes the gzip trailer, so toByteArray must come after it or the
                        // returned bytes would be an incomplete gzip stream.
                        gzipOutputStream.finish();
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        gzipOutputStream.close();
                        byteArrayOutputStream.close();
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return byteArray;
                    } catch (Throwable error) {
                        try {
                            gzipOutputStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                } catch (Throwable error) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            } catch (Throwable error) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
        } catch (IOException e) {
            return null;
        }
    }
}
