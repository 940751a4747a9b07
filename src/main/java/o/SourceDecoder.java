package o;

import java.io.IOException;

/**
 * handles() says whether a source is accepted; both methods may throw IOException.
 */
public interface SourceDecoder<T, Z> {
    DecodedResource<Z> decode(T t, int i, int i2, DecoderOptions options) throws IOException;

    boolean handles(T t, DecoderOptions options) throws IOException;
}
