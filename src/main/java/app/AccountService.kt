/*
 * Every call wraps a new password network data source in a new data model, and nothing is cached
 * between callers.
 */
package app

import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

/** The account service's password endpoints (change, strength check, reset) over the network. */
object AccountService {
    @JvmStatic
    fun api(): PasswordDataModel<PasswordNetworkDataSource> = PasswordDataModel(PasswordNetworkDataSource())
}
