/*
 * Builds a ConnectivityAware from the system connectivity service, the shared EventHolder, a
 * provider-created InfoService, local broadcasts and the application scope.
 */
package o

import android.content.Context
import android.net.ConnectivityManager
import app.EventHolder
import app.InfoService

object ConnectivityAwareFactory : () -> Any {
    /**
     * The !! throws if there is no connectivity service, and the cast throws if the service is not
     * a ConnectivityManager.
     */
    override fun invoke(): Any =
        ConnectivityAware(AppContextHolder.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)!! as ConnectivityManager, EventHolder.getInstance(), NetworkModule.provider().create(InfoService::class.java), ServiceLocator.localBroadcasts(), AppComponents.applicationScope)
}
