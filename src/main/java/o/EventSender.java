/*
 * Transport backend contract: transform reshapes an EventInternal, and send delivers a
 * BackendRequest and returns a BackendResponse.
 */
package o;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface EventSender {
    BackendResponse send(BackendRequest request);

    EventInternal transform(EventInternal event);
}
