/*
 * Wraps an input stream in a buffered stream that can be rewound, so get returns it from its start
 * each time. Factory builds one per raw stream with a shared buffer pool.
 */
package o;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class StreamResource implements Resource {
    public final RecyclableBufferedInputStream stream;

    public StreamResource(InputStream inputStream, BufferPool bufferPool) {
        this.stream = new RecyclableBufferedInputStream(inputStream, bufferPool);
        // The mark holds for up to 5242880 bytes (5 MiB) of reading; reset in get rewinds here and
        // may fail once more than that has been read.
        stream.mark(5242880);
    }

    public final void recycle() {
        stream.RemoteActionCompatParcelizer();
    }

    public final Object get() throws IOException {
        stream.reset();
        return stream;
    }

    public static final class Factory implements Resource.Factory {
        private final BufferPool pool;

        public Factory(BufferPool bufferPool) {
            this.pool = bufferPool;
        }

        public final Class<InputStream> getType() {
            return InputStream.class;
        }

        public final Resource build(Object obj) {
            return new StreamResource((InputStream) obj, pool);
        }
    }
}
