package o;

public interface Encoder<T> extends DataEncoder<EncodedResource<T>> {
    com.bumptech.glide.load.EncodeStrategy getEncodeStrategy(EncoderOptions options);
}
