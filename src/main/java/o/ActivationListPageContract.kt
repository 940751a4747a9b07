/*
 * The view adds one button for each activation option, with its label, type and page index. The
 * presenter's populate fills the page, and display takes a text and an index.
 */
package o

import app.ActivationPageContract

/** The activation list page (how to activate): its view is [com.prirero.android.activation.activationlistpage.ActivationListPageFragment], its presenter [NoOpAndroidInfoProvider]. */
interface ActivationListPageContract {
    interface View : ActivationPageContract.View {
        fun addButton(label: String?, activationType: String, activationPageIndex: Int)
    }

    interface Presenter {
        fun populate()
        fun display(text: String, index: Int)
    }
}
