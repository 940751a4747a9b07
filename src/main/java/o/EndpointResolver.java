/*
 * Wraps an hd delegate that is built from this resolver, a server connection and a native document
 * layer. Lookups through this resolver are serialized on the instance.
 */
package o;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.internal.hd;

public final class EndpointResolver {
    public final hd delegate;

    EndpointResolver(ServerConnection connection, NativeServerDocumentLayer nativeServerDocumentLayer) {
        this.delegate = new hd(this, connection, nativeServerDocumentLayer);
    }

    public final ErrorEvent<ServerDocument> lookup(String str) {
        ErrorEvent<ServerDocument> result;
        // Holding this instance's monitor means no two threads run the delegate's lookup at the
        // same time through this method.
        synchronized (this) {
            result = this.delegate.a(str);
        }
        return result;
    }
}
