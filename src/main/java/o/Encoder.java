/*
 * Narrows Glide's encoder to Resource<T> and asks each encoder for its EncodeStrategy under the
 * given Options.
 */
package o;

public interface Encoder<T> extends com.bumptech.glide.load.Encoder<com.bumptech.glide.load.engine.Resource<T>> {
    com.bumptech.glide.load.EncodeStrategy getEncodeStrategy(com.bumptech.glide.load.Options options);
}
