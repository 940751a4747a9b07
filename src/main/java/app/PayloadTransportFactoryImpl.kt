/*
 * Builds payload transports after checking the requested encoding against the supported set. Each
 * call creates a new DefaultPayloadTransport from str, the encoding and the mapper.
 */
package app

class PayloadTransportFactoryImpl(
    private var supportedEncodings: Set<PayloadEncoding>,
    private var destination: TransportDestination,
    private var dispatcher: TransportDispatcher) : PayloadTransportFactory {
    override fun <T> createTransport(str: String?, type: Class<T>, charset: PayloadEncoding, mapper: PayloadTransformer<T, ByteArray?>): PayloadTransport<T> {
        // An empty supported set rejects every encoding.
        if (!supportedEncodings.contains(charset)) {
            // Rejects encodings that are not in the configured set before any transport is built.
            throw IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", charset, supportedEncodings))
        }
        // Every transport shares this factory's destination and dispatcher.
        return DefaultPayloadTransport(destination, str, charset, mapper, dispatcher)
    }
}
