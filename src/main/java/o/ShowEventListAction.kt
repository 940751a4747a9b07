/*
 * Callback that, when run, shows the event list fragment for the response's account through the
 * resolver's view.
 */
package o

import com.prirero.android.models.InvitationResponse

internal class ShowEventListAction(
    private val resolver: AccountLoginPresenterImpl,
    private val response: InvitationResponse
) : () -> Unit {

    override fun invoke() {
        resolver.view.showEventListFragment(response.account)
    }
}
