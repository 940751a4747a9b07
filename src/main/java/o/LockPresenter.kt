package o

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.lock.data.LockProperties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import kotlin.text.trimIndent

class LockPresenter : LockCallbacks {

    private val repository: LockRepository
    private val accountStore: AccountStore
    private val strings: LockStrings
    private val session: LockSession
    private val api: RecoveryApi
    private val screen: LockScreen

    private var remainingAttempts: Int = 0
    private var lockProperties: LockProperties? = null
    private var recoveryInfo: RecoveryInfo? = null

    init {
        session = LockSession.create()
        api = RecoveryApi.create()
        RecoveryUrls.init()
    }

    constructor(screen: LockScreen) : this(
        AppComponents.lockRepository(),
        AppComponents.accountStore(),
        AppComponents.lockStrings(),
        Dispatchers.IO,
        screen
    )

    private constructor(
        repository: LockRepository,
        accountStore: AccountStore,
        strings: LockStrings,
        @Suppress("UNUSED_PARAMETER") ioDispatcher: CoroutineDispatcher,
        screen: LockScreen
    ) {
        this.repository = repository
        this.accountStore = accountStore
        this.strings = strings
        this.screen = screen
    }

    override fun onRecoverPasswordRequested(allowForwarding: Boolean) {
        fetchLockEmail(allowForwarding)
    }

    override fun onAttach() {
        repository.loadProperties { props ->
            lockProperties = props
            screen.showFingerprintText(strings.text("app_lock.label.fingerprint"))
            screen.showForgotPasswordText(strings.text("app_lock.label.forgotten_password"))
            screen.showPasswordHint(strings.text("app_lock.label.enter_master_password"))
            screen.showEditCodeText(strings.text("app_lock.label.change_password"))
        }
    }

    override fun onResume() {
        val props = lockProperties!!
        if (props.isFingerprintAllowed && repository.secretKey != null) {
            val state = repository.secretKey!!
            screen.showFingerprintDialogOnResume(state.useFingerprint)
        } else {
            screen.disableFingerprintAuth()
        }
    }

    override fun onReset() {
        screen.clearError()
        refreshFailedAttempts()
        if (remainingAttempts == 0) fetchLockEmail(true)
    }

    override fun onPasswordSubmitted(password: String) {
        if (password.isEmpty()) return

        val state = repository.secretKey

        refreshFailedAttempts()

        state?.let {
            if (it.lockPassword == password) {
                val newState = repository.secretKey
                if (newState != null) {
                    newState.useFingerprint = false
                    repository.submitSecretKey(newState) {}
                }
                LockSession.resetPasswordAttempts()
                screen.clearError()
                screen.dismiss { _ -> }
            } else {
                remainingAttempts--
                LockSession.setFailedAttempts(remainingAttempts)
                if (remainingAttempts <= 0) {
                    // Out of attempts: force the recovery flow
                    fetchLockEmail(true)
                } else {
                    screen.showError(strings.format("app_lock.error.password_wrong", remainingAttempts))
                }
            }
        }
    }

    override fun onStop() {
        // Recovery is only possible when at least one account is stored
        AppComponents.scope.launch {
            val accounts: List<DBAccount>? = accountStore.db.accountDao().accountsFlow()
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
            accountStore.db.accountDao().accountsFlow()
                .distinctUntilChanged()
                .collect { accounts ->
                    if (accounts.isNotEmpty()) {
                        recoveryInfo = LockSession.recoveryInfo()
                        val email = accounts.fold("") { acc, account ->
                            val userId = recoveryInfo!!.userId
                            val monitor = RecoveryMonitor(userId, account.email)
                            val result = if (acc.isEmpty()) account.email else acc
                            sendResetRequest(account.email, monitor)
                            result
                        }
                        if (flag) {
                            showRecoverySent(email, accounts.size)
                        } else {
                            screen.showToastMessage(strings.text("app_lock.forgot_password.email_sent"))
                        }
                    }
                }
        }
    }

    // A stored value of -1 means no attempts were counted yet
    private fun refreshFailedAttempts() {
        remainingAttempts = if (LockSession.failedAttempts() == -1) {
            val props = lockProperties!!
            props.maxFailedAttempts
        } else {
            LockSession.failedAttempts()
        }
    }

    private fun sendResetRequest(email: String?, monitor: RecoveryMonitor) {
        val api = this.api
        val callback = object : ResetCallback {
            override fun onSuccess() {
                screen.showToastMessage(strings.text("app_lock.forgot_password.email_sent"))
            }

            override fun onFailure(e: java.io.IOException) {
                screen.showToastMessage(strings.text("app_lock.forgot_password.general_error"))
            }
        }

        if (email == null) throw RuntimeException("EmailAccount is NULL!")

        val httpClient: OkHttpClient = AppComponents.httpClient()
        val encrypted = RecoveryApi.encrypt(
            monitor,
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGBJFPfmzQaW+aTk+cGz875Z3i\nKwepYPLZn2Ti10dZY1OyWD64918M2ccIwcCWM5JKWctPlP807PgYRB8wy3+uxDjL\ntdSAmQ04+8LgfGAvuoDDKdDNTNV2Og+Bkm7jk7sUqaSRHrBdqgCi7cf5vs55oVGT\ntQdLS8mOFpBklapDVwIDAQAB"
        )
        val baseUrl = apiBaseUrl()
        val lockId = api.lockStore.lockId()
        val urlWithPath = "$baseUrl$PATH_AFTER_LOCK_ID$lockId$PATH_AFTER_RESET"
        val parsedUrl = HttpUrl.parse(urlWithPath)
        val resetUrl = parsedUrl.newBuilder().build().toString()
        val payload = api.buildPayload(encrypted)
        if (payload != null) {
            val body = RequestBody.create(
                MediaType.parse("application/json"),
                payload.toString()
            )
            val call = httpClient.newCall(
                Request.Builder().url(resetUrl).post(body).build()
            )
            call.enqueue(ResetResponseHandler(callback))
        }
    }

    private fun showRecoverySent(email: String, count: Int) {
        screen.hidePasswordField()
        screen.disableTouchListener()

        val prefix = strings.text("app_lock.error.forced_recovery_sent")
        val message = if (count > 1) {
            "$prefix $email ${strings.format("app_lock.error.others_accounts", count - 1)}"
        } else {
            "$prefix $email"
        }

        val recoverHint = strings.text("app_lock.error.hint_recover")
        screen.showAlertText(
            """
            $message
            
            $recoverHint
            """.trimIndent()
        )

        screen.setToolbarMenuResetMode()
    }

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
        const val PATH_AFTER_LOCK_ID = "app-lock/"
        const val PATH_AFTER_RESET = "/reset"
    }
}
