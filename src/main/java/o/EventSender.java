package o;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface EventSender {
    BackendResponse send(SendRequest request);

    TransportEvent transform(TransportEvent event);
}
