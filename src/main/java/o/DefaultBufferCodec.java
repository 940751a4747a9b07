package o;

/** The codec a buffer table sets when none is set. */
public class DefaultBufferCodec extends BufferCodec {
}
