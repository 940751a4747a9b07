/*
 * Declares the contracts for the branding screen. View and Composer are display sides, and
 * Presenter and Listener take user actions. Presenter.submit gets the typed token together with a
 * View.Callback. read builds a ContractBinding from a HostScreen.Callback and ScreenDependencies.
 */
package o

public interface BrandingContract {

    /** The branding dialog: a brand typed in, checked with the backend, then kept. */
    public interface View : BaseContract.View {

        /**
         * Callback declares no members, so it works here only as a type handed to
         * Presenter.submit.
         */
        interface Callback

        fun setTitle(title: String)

        fun setSubtitle(subtitle: String)

        fun showInputText()

        fun hideInputText()

        fun showProgressBar()

        fun hideProgressBar()

        fun enableButtons()

        fun disableButtons()

        fun showToastMessage(message: String)

        fun closeView()
    }

    public interface Presenter : BaseContract.Presenter {

        fun showHeader()

        fun submit(token: String, callback: View.Callback)

        fun cancel()
    }

    /**
     * Composer extends the base View contract, not View, so it shares none of the dialog methods
     * above.
     */
    public interface Composer : BaseContract.View {

        fun getBrandingInputValue(): String

        fun displayBrandingDescription(description: String)

        fun displayBrandingInputHint(brandingHint: String)

        fun displayImage()
    }

    /**
     * Receives the input string as it is typed.
     */
    public interface Listener : BaseContract.Presenter {

        fun onBrandingInputChanged(brandingInputValue: String)
    }

    fun read(callback: HostScreen.Callback, dependencies: ScreenDependencies): ContractBinding
}
