package o

import android.content.Context
import android.net.ConnectivityManager

object ConnectivityAwareFactory : () -> Any {
    /**
     * The !! throws if the system returns no connectivity service; the cast then requires a
     * ConnectivityManager.
     */
    override fun invoke(): Any =
        ConnectivityAware(ContextHolder.appContext().getSystemService(Context.CONNECTIVITY_SERVICE)!! as ConnectivityManager, HttpClientFactory.spanEventMapper, HttpClientFactory.eventHandler, HttpClientFactory.custom(), HttpClientFactory.coroutineScope)
}
