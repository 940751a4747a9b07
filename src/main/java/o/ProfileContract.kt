/*
 * Contract for the profile screen: a setup entry taking a ProfileHost, a View the presenter
 * drives, and a Presenter that loads, submits feedback and releases.
 */
package o

interface ProfileContract {
    fun setup(view: ProfileHost)

    interface View {
        // Marker type with no members, handed to submit.
        interface Callback

        fun setTitle(s: String?)
        fun setSubtitle(s: String?)
        fun closeView()
        fun showProgressBar()
        fun hideProgressBar()
        fun showInputText()
        fun hideInputText()
        fun showToastMessage(toastMessage: String)
        fun disableButtons()
        fun enableButtons()
    }

    interface Presenter {
        fun load()
        fun submit(feedbackText: String, callback: View.Callback)
        fun release()
    }
}
