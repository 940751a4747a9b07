/*
 * Declares a presenter contract extending BaseContract.BasePresenter, with nested view interfaces
 * for progress and messages and for fingerprint-dialog handling, plus a Long delay accessor.
 */
package o

public interface LongTaskEventMapper : BaseContract.BasePresenter {
    public interface ProgressView {
        public fun showProgress()

        public fun hideProgress()

        public fun showMessage(message: String)
    }

    public interface FingerprintView {
        public fun showFingerprintDialogOnResume(showMessage: Boolean)

        public fun disableFingerprintAuth()

        public fun showError(message: String)

        public fun hideView()

        public fun showEventList()
    }

    public fun delay(): Long
}
