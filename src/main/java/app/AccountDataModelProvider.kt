/*
 * Each call builds a new account data model over a new network data source, so callers never share
 * an instance.
 */
package app

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource

/** The account service's data model over the network (sign-in, sign-up, invitation tokens). */
object AccountDataModelProvider {
    @JvmStatic
    fun accountDataModel(): AccountDataModel<AccountDataSource> = AccountDataModel(AccountNetworkDataSource())
}
