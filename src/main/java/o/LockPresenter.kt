/*
 * Drives the app lock screen: it checks an entered password against the stored secret key, counts
 * down the remaining attempts kept in AppLockStore, and switches to a forced recovery flow when
 * they run out. updateTexts stores lockProperties from the repository callback, and
 * updateFingerprintState and every attempt refresh read it with a non-null assertion, so they rely
 * on that callback having run first. Recovery loads all stored accounts on AppComponents.scope,
 * posts one reset request per account, then either shows an alert naming the first account or a
 * toast.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.lock.data.LockProperties
import common.ShowLockContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import kotlin.text.trimIndent

class LockPresenter : ShowLockContract.Presenter {

    private val repository: LockRepository
    private val accountStore: SpanEventMapper
    private val strings: Localizer
    private val session: AppLockStore
    private val api: RecoveryApi
    private val screen: ShowLockContract.LockView

    /**
     * Cached copy of the persisted attempt counter, re-read through refreshFailedAttempts before
     * every check that uses it.
     */
    private var remainingAttempts: Int = 0
    /**
     * Assigned only inside the loadProperties callback in updateTexts.
     */
    private var lockProperties: LockProperties? = null
    /**
     * Reloaded from the session on each recovery run; its code becomes the user id in every
     * account's RecoveryMonitor.
     */
    private var recoveryInfo: ResetCode? = null

    /**
     * With no primary constructor, this block runs before the secondary constructor body, so
     * session and api are set before the other fields.
     */
    init {
        session = AppLockStore.getInstance()
        api = RecoveryApi.create()
        RecoveryUrls.init()
    }

    constructor(screen: ShowLockContract.LockView) : this(
        LockRepository.getInstance(),
        AppComponents.api,
        Localizer,
        Dispatchers.IO,
        screen
    )

    private constructor(
        repository: LockRepository,
        accountStore: SpanEventMapper,
        strings: Localizer,
        @Suppress("UNUSED_PARAMETER") ioDispatcher: CoroutineDispatcher,
        screen: ShowLockContract.LockView
    ) {
        this.repository = repository
        this.accountStore = accountStore
        this.strings = strings
        this.screen = screen
    }

    /**
     * The flag picks the outcome: false shows only a toast, while true hides the password field
     * and shows the recovery alert.
     */
    override fun onSendResetEmail(allowForwarding: Boolean) {
        fetchLockEmail(allowForwarding)
    }

    override fun updateTexts() {
        repository.loadProperties { props ->
            lockProperties = props
            screen.showFingerprintText(strings.getText("app_lock.label.fingerprint"))
            screen.showForgotPasswordText(strings.getText("app_lock.label.forgotten_password"))
            screen.showPasswordHint(strings.getText("app_lock.label.enter_master_password"))
            screen.showEditCodeText(strings.getText("app_lock.label.change_password"))
        }
    }

    /**
     * Fingerprint is offered only when the properties allow it and a secret key exists; the key's
     * useFingerprint then decides whether the dialog opens on resume.
     */
    override fun updateFingerprintState() {
        val props = lockProperties!!
        if (props.isFingerprintAllowed() && repository.secretKey != null) {
            val state = repository.secretKey!!
            screen.showFingerprintDialogOnResume(state.useFingerprint)
        } else {
            screen.disableFingerprintAuth()
        }
    }

    /**
     * Re-reads the counter after the edit dialog closes so a count that reached zero elsewhere
     * still forces recovery.
     */
    override fun onEditDialogDismissed() {
        screen.clearError()
        refreshFailedAttempts()
        if (remainingAttempts == 0) fetchLockEmail(true)
    }

    /**
     * Empty input returns before any attempt is counted, and when no secret key is stored nothing
     * happens at all.
     */
    override fun onCodeEntered(password: String) {
        if (password.isEmpty()) return

        val state = repository.secretKey

        refreshFailedAttempts()

        state?.let {
            if (it.lockPassword == password) {
                val newState = repository.secretKey
                if (newState != null) {
                    // A successful password unlock turns fingerprint use off and persists that
                    // change.
                    newState.useFingerprint = false
                    repository.submitSecretKey(newState) {}
                }
                AppLockStore.resetLeftAttempts()
                screen.clearError()
                screen.dismiss { _ -> }
            } else {
                // Example: a stored count of 3 becomes 2 and the error shows 2; at 1 it becomes 0
                // and recovery starts instead of an error.
                remainingAttempts--
                AppLockStore.setLeftAttempts(remainingAttempts)
                if (remainingAttempts <= 0) {
                    // Out of attempts: force the recovery flow
                    fetchLockEmail(true)
                } else {
                    screen.showError(strings.format("app_lock.error.password_wrong", remainingAttempts))
                }
            }
        }
    }

    override fun updateLockState() {
        // Recovery is only possible when at least one account is stored
        AppComponents.scope.launch {
            val accounts: List<DBAccount>? = accountStore.db.appDao().getAllAccounts()
                .distinctUntilChanged()
                .first()
            if (accounts == null || accounts.isEmpty()) screen.disableRecoverPassword()
        }
        refreshFailedAttempts()
        if (remainingAttempts == 0) fetchLockEmail(true)
    }

    // Sends a reset request for every stored account; the first account's email is shown to the user
    private fun fetchLockEmail(flag: Boolean) {
        AppComponents.scope.launch {
            // first() takes only the current list of accounts; later database changes are not
            // followed.
            accountStore.db.appDao().getAllAccounts()
                .distinctUntilChanged()
                .first().let { accounts ->
                    if (accounts.isNotEmpty()) {
                        recoveryInfo = session.loadAppInfo()
                        // The fold sends a request for every account but keeps the first id as the
                        // result: accounts a, b, c give "a" and three requests.
                        val email = accounts.fold("") { acc, account ->
                            val userId = recoveryInfo!!.code
                            val monitor = RecoveryMonitor(userId, account.id)
                            val result = if (acc.isEmpty()) account.id else acc
                            sendResetRequest(account.id, monitor)
                            result
                        }
                        if (flag) {
                            showRecoverySent(email, accounts.size)
                        } else {
                            screen.showToastMessage(strings.getText("app_lock.forgot_password.email_sent"))
                        }
                    }
                }
        }
    }

    // A stored value of -1 means no attempts were counted yet
    private fun refreshFailedAttempts() {
        // Example: with -1 stored and maxFailedAttempts of 5, the counter starts at 5.
        remainingAttempts = if (AppLockStore.getLeftAttempts() == -1) {
            val props = lockProperties!!
            props.maxFailedAttempts
        } else {
            AppLockStore.getLeftAttempts()
        }
    }

    /**
     * The email argument is the account id; the monitor is encrypted with the embedded constant
     * string before the payload is built.
     */
    private fun sendResetRequest(email: String?, monitor: RecoveryMonitor) {
        val api = this.api
        val callback = object : ResetCallback {
            override fun onSuccess() {
                screen.showToastMessage(strings.getText("app_lock.forgot_password.email_sent"))
            }

            override fun onFailure(e: java.io.IOException) {
                screen.showToastMessage(strings.getText("app_lock.forgot_password.general_error"))
            }
        }

        // Throws before any request is built, and the exception propagates to the launched
        // coroutine that called this method.
        if (email == null) throw RuntimeException("EmailAccount is NULL!")

        val httpClient: OkHttpClient = ServiceLocator.httpClient()
        val encrypted = RecoveryApi.encrypt(
            monitor,
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGBJFPfmzQaW+aTk+cGz875Z3i\nKwepYPLZn2Ti10dZY1OyWD64918M2ccIwcCWM5JKWctPlP807PgYRB8wy3+uxDjL\ntdSAmQ04+8LgfGAvuoDDKdDNTNV2Og+Bkm7jk7sUqaSRHrBdqgCi7cf5vs55oVGT\ntQdLS8mOFpBklapDVwIDAQAB"
        )
        val baseUrl = apiBaseUrl()
        val lockId = api.lockStore.lockId()
        // Example: lockId 42 yields baseUrl followed by "app-lock/42/reset".
        val urlWithPath = "$baseUrl$PATH_AFTER_LOCK_ID$lockId$PATH_AFTER_RESET"
        // toHttpUrl throws IllegalArgumentException when the joined string is not a valid HTTP
        // URL.
        val parsedUrl = urlWithPath.toHttpUrl()
        val resetUrl = parsedUrl.newBuilder().build().toString()
        val payload = api.buildPayload(encrypted)
        // A null payload sends nothing, so neither toast appears for that account.
        if (payload != null) {
            val body = RequestBody.create(
                "application/json".toMediaType(),
                payload.toString()
            )
            val call = httpClient.newCall(
                Request.Builder().url(resetUrl).post(body).build()
            )
            // The call runs asynchronously, and the handler reports to the callback, so one toast
            // can appear per account.
            call.enqueue(ResetResponseHandler(callback))
        }
    }

    /**
     * Example: with three accounts the text is the prefix, the first account, then others_accounts
     * formatted with 2.
     */
    private fun showRecoverySent(email: String, count: Int) {
        screen.hidePasswordField()
        screen.disableTouchListener()

        val prefix = strings.getText("app_lock.error.forced_recovery_sent")
        val message = if (count > 1) {
            "$prefix $email ${strings.format("app_lock.error.others_accounts", count - 1)}"
        } else {
            "$prefix $email"
        }

        val recoverHint = strings.getText("app_lock.error.hint_recover")
        // trimIndent strips the shared indentation, leaving the message and hint separated by one
        // blank line.
        screen.showAlertText(
            """
            $message
            
            $recoverHint
            """.trimIndent()
        )

        screen.setToolbarMenuResetMode()
    }

    /**
     * Runnable holding a LockTarget supplied through its public constructor.
     */
    class ClearTask private constructor() : Runnable {
        var target: LockTarget? = null

        constructor(target: LockTarget) : this() {
            this.target = target
        }

        override fun run() {
            emptyList<Any>()
        }
    }

    companion object {
        /**
         * Path segments joined around the lock id when the reset URL is built.
         */
        const val PATH_AFTER_LOCK_ID = "app-lock/"
        const val PATH_AFTER_RESET = "/reset"
    }
}
