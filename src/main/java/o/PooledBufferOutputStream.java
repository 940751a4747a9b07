/*
 * Collects writes in a byte array of at least 65536 bytes, borrowed from Glide's ArrayPool, before
 * passing them to the wrapped stream. Writes fill the array and push it out whenever it becomes
 * full, and flush drains a partly filled array. Close flushes, closes the wrapped stream and then
 * returns the array to the pool.
 */
package o;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferOutputStream extends OutputStream {
    private final OutputStream out;

    private ArrayPool pool;

    private byte buffer[]; // the internal buffer where data is stored
    private int count; // the number of valid bytes in the buffer

    public PooledBufferOutputStream(final OutputStream out, final ArrayPool pool) {
        this.out = out;
        this.pool = pool;
        buffer = pool.get(65536, byte[].class);
    }

    @Override
    public final void write(final int b) throws IOException {
        buffer[count++] = (byte) b;
        // Pushing the data out as soon as the last slot is filled keeps count below buffer.length,
        // so the next single-byte write always has room.
        flushIfFull();
    }

    @Override
    public final void write(final byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(final byte[] b, final int off, final int len) throws IOException {
        int i = 0;
        do {
            int length = len - i;
            int offset = off + i;
            // Bytes skip the copy only when the buffer is empty and the rest of the data is at
            // least a buffer's length. With a 65536-byte buffer holding 100 bytes and a
            // 200000-byte write, 65436 bytes are copied and flushed, and the remaining 134564 then
            // go straight out.
            if (count == 0 && length >= buffer.length) {
                out.write(b, offset, length);
                break;
            } else {
                length = Math.min(length, buffer.length - count);
                System.arraycopy(b, offset, buffer, count, length);
                count += length;
                i += length;
            }

            flushIfFull();
        } while (i < len);
    }

    @Override
    public final void flush() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
        out.flush();
    }

    private void flushIfFull() throws IOException {
        if (count == buffer.length) {
            if (count > 0) {
                out.write(buffer, 0, count);
                count = 0;
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // The wrapped stream is closed even when flushing throws.
        try {
            flush();
        } finally {
            out.close();
        }
        // Setting the buffer to null means a second close does not return the same array to the
        // pool again.
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }
}
