/*
 * An analytics event listener that holds one placeholder field and declares no methods.
 */
package o;

import android.os.Bundle;

final class EventRouter implements AnalyticsEventReceiver.Listener {

    notifyItemInsertedPlaceholder placeholder;
}
