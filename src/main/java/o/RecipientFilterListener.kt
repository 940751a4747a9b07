package o

import android.widget.Filter
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.fragments.conversation.showRecipientDropDown

/** Shows the recipient suggestions once the server's results are in the adapter. */
class RecipientFilterListener(private val fragment: NewMessageNavFragment) : Filter.FilterListener {
    override fun onFilterComplete(count: Int) {
        if (count > 0) {
            fragment.showRecipientDropDown()
        }
    }
}
