package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

/**
 * Contract between the activation presenter and its view; the presenter reports through Listener
 * and drives the screen through View.
 */
public interface ActivationContract {
    public fun scale(value: Float): Float

    public interface Listener : ActivationTracker {
        public fun onSubmit()
    }

    public interface View : FormView {
        public fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        public fun openActivationUrl(endPoint: String)

        public fun showNoticesHtml(html: String)
    }
}
