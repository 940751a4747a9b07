/*
 * Drives the activation screens. It loads activation info through a model and reacts to each
 * network result through lazily built LiveData observers. Each outcome becomes either a call on
 * the view or a call to an open hook (onActivationLoaded, onResetFailed, onPasswordScore and
 * others) that subclasses override. Activation info, the selected page index and the legal
 * requirements live in the companion object, so every presenter instance shares them.
 * activationInfo is lateinit and must be set by a successful load before getString or
 * isLoggedInViaPublicApp run. Login and PIN outcomes go to EventTracker tagged with the brand id,
 * and button colors come from the current theme.
 */
package app

import o.EventTracker
import o.Localizer
import o.NetworkStatus
import o.ServiceLocator
import o.Translations
import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.events.LoginEvent
import com.prirero.android.utils.analytics.events.PinActivationEvent
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.launch

open class ActivationPagePresenter @JvmOverloads constructor(
        internal val pages: ActivationPageContract.View,
        private val brandSettings: BrandSettings = ServiceLocator.brandSettings()
) : ActivationPageContract.Presenter {

    /**
     * State kept here is shared by all presenter instances and outlives any single one.
     */
    companion object {
        /**
         * Reading this before activationLoadObserver assigns it throws
         * UninitializedPropertyAccessException. Only activationPageForType checks isInitialized
         * first.
         */
        lateinit var activationInfo: ActivationInfo
        /**
         * Index into activationInfo.pages. showActivationForType writes it and
         * activationPageForType reads it.
         */
        private var loadedPageIndex = 0
        internal var legalRequirements: ArrayList<LegalRequirement> = arrayListOf()

        fun getLoadedPageIndex(): Int {
            return loadedPageIndex
        }

        fun setLegalRequirements(requirements: ArrayList<LegalRequirement>) {
            legalRequirements = requirements
        }

        /**
         * When universalAppMode is true the answer is false. Any other value needs both publicApp
         * and a non-null publicAppUrl.
         */
        fun isLoggedInViaPublicApp(): Boolean {
            return when (activationInfo.universalAppMode) {
                true -> false
                else -> activationInfo.publicApp
                        && activationInfo.publicAppUrl != null
            }
        }

        fun hasInternetConnection(): Boolean = NetworkStatus.isConnected()

        /**
         * Clears isAccepted in place on each shared requirement object, so every holder of that
         * list sees the reset.
         */
        fun resetAllAccepted() {
            legalRequirements.forEach { legalRequirement ->
                legalRequirement.isAccepted = false
            }
        }
        /**
         * Builds a set of accepted ids, so duplicate ids collapse. Before returning, it persists
         * that set through the legal requirements manager, which means every call also saves.
         */
        fun acceptedRequirementIds() = legalRequirements
                .filter { it.isAccepted }
                .map { it.id }
                .toSet()
                .also {
                    ServiceLocator.legalRequirementsManager()
                            .storeAppLegalRequirementsAcceptedIds(it)
                }
        /**
         * all() on an empty list is true. With no requirements, for example after
         * onDownloadMissing, this reports everything as accepted.
         */
        fun allRequirementsAccepted() = legalRequirements
                .all { it.isAccepted }

        // Returns the loaded page when it has the given type, otherwise an empty one
        fun activationPageForType(type: String): ActivationInfo.ActivationType {
            // Checks initialization and bounds before indexing, so no exception is thrown before a
            // load or with a stale index. For example, if pages has 2 entries and loadedPageIndex
            // is 2, a default ActivationType is returned.
            if (::activationInfo.isInitialized
                    && activationInfo.pages.size > loadedPageIndex
                    && activationInfo.pages[loadedPageIndex].type == type) {
                return activationInfo.pages[loadedPageIndex]
            }
            return ActivationInfo.ActivationType()
        }
    }

    protected var acceptedFlag: Boolean = true

    /**
     * Score per email. Null scores are stored too, and checkPasswordStrength uses containsKey, so
     * a null result still counts as cached until clearPasswordScores.
     */
    private val passwordScores: HashMap<String, Int?> = hashMapOf()

    private val themeHelper: ThemeHelper = ThemeHelper.getOrCreate()

    private val actionLogger: Translations = Localizer.translations

    private val defaultButtonColor = "#FFFB4F15" // orange

    /**
     * lazy builds the Observer once, so the same instance is passed to every observe call for
     * password checks.
     */
    private val passwordStrengthObserver = lazy {
        // The email in the pair comes from the map in checkPasswordStrength, so the score is
        // cached under the email it was computed for.
        Observer<Pair<String, NetworkResult<DsAccountLoginPasswordCheckResponse>>> { pair ->
            val email = pair.first
            val result = pair.second
            when (result) {
                is NetworkResult.Success -> {
                    val score = result.data.score
                    passwordScores[email] = score
                    onPasswordScore(score)
                }
                is NetworkResult.Error -> DebugLog.error(result.exception)
                is NetworkResult.Loading -> DebugLog.debug("checking password strength...")
            }
        }
    }

    /**
     * Both a response with ok false and a network error end in onResetFailed, giving subclasses a
     * single failure path.
     */
    private val passwordResetObserver = lazy {
        Observer<NetworkResult<DsAccountLoginPasswordRecoveryResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    val response = result.data
                    when (response.ok) {
                        true -> onResetSucceeded()
                        false -> onResetFailed()
                    }
                }
                is NetworkResult.Error -> {
                    DebugLog.error(result.exception)
                    onResetFailed()
                }
                is NetworkResult.Loading -> DebugLog.debug("reset password...")
            }
        }
    }

    private val activationLoadObserver = lazy {
        Observer<NetworkResult<ActivationInfo>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // The data is stored in the shared field before the connectivity check. Even
                    // in the offline branch, getString can then translate with
                    // activationInfo.i18n.
                    activationInfo = result.data
                    // Connectivity is checked again after loading. Without a connection the loaded
                    // data is kept, and the view shows the fail texts with an enabled button
                    // instead of calling onActivationLoaded.
                    if (hasInternetConnection())
                        onActivationLoaded()
                    else {
                        DebugLog.warn("No Internet connection")
                        pages.hideProgressBar()
                        pages.showButton()
                        pages.enableButton()
                        pages.displayTitleText(getString("activation.welcome_screen.welcome_fail_title"))
                        pages.displayDescriptionText(getString("activation.welcome_screen.welcome_fail_text"))
                        pages.displayButtonText(getString("activation.welcome_screen.welcome_fail_button"))
                    }
                }
                is NetworkResult.Error -> {
                    // An error leaves activationInfo untouched and hands control to the
                    // onActivationFailed hook.
                    DebugLog.error(result.exception)
                    result.exception.message
                    onActivationFailed()
                }
                is NetworkResult.Loading -> DebugLog.debug("loading activation...")
            }
        }
    }

    private val publicAppActivationObserver = lazy {
        Observer<NetworkResult<String>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A successful code fetch is tracked as an Ok PublicApp login before the code
                    // is redeemed.
                    login(ActivationInfo.Type.PublicApp, LoginProperty.State.Ok, null)
                    redeemPublicAppCode(result.data)
                }
                is NetworkResult.Error -> {
                    DebugLog.error(result.exception)
                    // On failure only the Ko login event is sent, and no redemption starts.
                    login(ActivationInfo.Type.PublicApp, LoginProperty.State.Ko, null)
                }
                is NetworkResult.Loading -> DebugLog.debug("loading activation code...")
            }
        }
    }

    /**
     * Every tracking event, the legal requirements request and the password reset use this id: the
     * brand settings id when present, otherwise the AppConfig default.
     */
    fun getBrandId(): String {
        return if (brandSettings.hasBrandId()) {
            brandSettings.brandId()
        } else {
            AppConfig.getInstance().defaultBrandId()
        }
    }

    override fun login(type: ActivationInfo.Type, result: LoginProperty.State, errorCode: Int?) {
        EventTracker.instance.tryTrack(LoginEvent(type, getBrandId(), result, errorCode))
    }

    override fun trackPinActivation(type: ActivationInfo.Type, result: LoginProperty.State, errorCode: Int?) {
        EventTracker.instance.tryTrack(PinActivationEvent(type, getBrandId(), result, errorCode))
    }

    /**
     * Picks the online or offline loader at call time. Either LiveData is observed with the view's
     * lifecycle owner, so results reach the observer only while that owner is active.
     */
    fun loadActivation() {
        ActivationModels.createActivationModel().run {
            when (NetworkStatus.isConnected()) {
                true -> loadActivationInfoOnline()
                else -> loadActivationInfoOffline()
            }
        }
                .observe(pages.getLifecycleOwner(), activationLoadObserver.value)
    }

    override fun submitPublicAppCode(code: String) {
        redeemPublicAppCode(code)
    }

    fun redeemPublicAppCode(code: String) {
        // Runs in the application scope rather than a view-bound scope. This presenter is passed
        // to the model along with the code.
        ServiceLocator.applicationScope.launch {
            ActivationModels.createActivationModel().redeemPublicAppCode(code, this@ActivationPagePresenter)
        }
    }

    fun startPublicAppActivation() {
        ActivationModels.createActivationModel().run {
            activateViaPublicApp()
                    .observe(pages.getLifecycleOwner(), publicAppActivationObserver.value)
        }
    }

    /**
     * Open so subclasses can change how the resolved theme colors are applied.
     */
    open fun setButtonColors(colorBackground: Int, colorText: Int) {
        pages.setButtonColor(colorBackground)
        pages.setButtonFontColor(colorText)
    }

    fun getLegalRequirements() {
        // On success the list is stored before the hook runs. A missing download stores an empty
        // list. A failure keeps the previous list and passes the message, which may be null. The
        // last argument is a tag string.
        ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrand(
                getBrandId(),
                object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadSuccess(requirements: ArrayList<LegalRequirement>) {
                        setLegalRequirements(requirements)
                        onLegalRequirementsLoaded()
                    }

                    override fun onDownloadFailed(error: Throwable) {
                        onLegalRequirementsFailed(error.message)
                    }

                    override fun onDownloadMissing() {
                        setLegalRequirements(arrayListOf())
                        onLegalRequirementsMissing()
                    }
                }, "ActivationPagePresenter")
    }

    /**
     * Observed with the view's lifecycle owner. Results arrive in passwordResetObserver, which
     * maps them to onResetSucceeded or onResetFailed.
     */
    fun resetPassword(login: String, username: String) {
        ActivationModels.passwordDataModel().resetPassword(
                login,
                username,
                getBrandId()
        ).also {
            it.observe(pages.getLifecycleOwner(), passwordResetObserver.value)
        }
    }

    /**
     * Empty hooks; subclasses override the ones they need.
     */
    open fun onLegalRequirementsLoaded() {}
    open fun onLegalRequirementsMissing() {}
    open fun onResetSucceeded() {}
    open fun onResetFailed() {}
    open fun onLegalRequirementsFailed(note: String?) {}

    fun showActivationForType(type: String, activationPage: Int) {
        // The index is stored before the type is matched. An unknown type shows no fragment but
        // still changes the page that activationPageForType returns.
        loadedPageIndex = activationPage
        when (type) {
            ActivationInfo.Type.AccountLogin.id -> pages.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.PublicLogin.id -> pages.showActivationPublicLoginFragment()
            ActivationInfo.Type.Standard.id -> pages.showActivationEmailLoginFragment()
            ActivationInfo.Type.ThirdPartyLogin.id -> pages.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso.id -> pages.showActivationSsoFragment()
            ActivationInfo.Type.StandardPlus.id -> pages.showActivationEventLoginFragment()
        }
    }
    /**
     * A null key is looked up with getString and falls back to "". A non-null key is translated
     * with the activation i18n data and falls back to the key itself. The non-null path therefore
     * needs activationInfo to be initialized.
     */
    fun getString(key: String?): String {
        return when (key) {
            null -> actionLogger.getString(key) ?: ""
            else -> actionLogger.translateFrom(key, activationInfo.i18n) ?: key
        }
    }

    open fun onActivationLoaded() {}

    open fun onActivationFailed() {}

    /**
     * On a cache hit onPasswordScore runs at once. On a miss the check's LiveData is mapped so
     * each emission carries its email.
     */
    fun checkPasswordStrength(email: String) {
        if (passwordScores.containsKey(email)) {
            onPasswordScore(passwordScores[email])
        } else {
            ActivationModels.passwordDataModel().checkPasswordStrength(email)
                    .map { email to it }
                    .observe(pages.getLifecycleOwner(), passwordStrengthObserver.value)
        }
    }

    open fun onPasswordScore(score: Int?) {}

    /**
     * Does nothing unless the view implements PasswordView.
     */
    fun displayPasswordScore(score: Int?) {
        (pages as? ActivationPageContract.PasswordView)?.also { passwordView ->
            when (score) {
                // Scores 0, 1 and 2 each get their own text and value. Any other score, including
                // null or 3, falls to the very strong case. A missing translation shows empty
                // text.
                0 -> passwordView.displayPasswordDescription(actionLogger.translate("general.password_check.low") ?: "", 2131099902)
                1 -> passwordView.displayPasswordDescription(actionLogger.translate("general.password_check.medium") ?: "", 2131099903)
                2 -> passwordView.displayPasswordDescription(actionLogger.translate("general.password_check.strong") ?: "", 2131099904)
                else -> passwordView.displayPasswordDescription(actionLogger.translate("general.password_check.very_strong") ?: "", 2131099905)
            }
        }
    }

    /**
     * Forces the next checkPasswordStrength call for any email to query again.
     */
    override fun clearPasswordScores() {
        passwordScores.clear()
    }

    /**
     * Prefers the activationScreens theme node and falls back to the eventslist_nav navigation bar
     * only when that node is null. path() never returns null, so missing keys yield empty text,
     * which parseColor receives along with the default background color or white.
     */
    override fun applyButtonTheme() {
        themeHelper.currentTheme.activationScreens?.also { node ->
            val btnColor = node.path("button").path("background_color").asText()
            val colorBackground = themeHelper.parseColor(btnColor, Color.parseColor(defaultButtonColor))

            val btnTextColor = node.path("button").path("title").path("font_color").asText()
            val colorText = themeHelper.parseColor(btnTextColor, Color.WHITE)

            setButtonColors(
                    colorBackground = colorBackground,
                    colorText = colorText
            )

        } ?: themeHelper.currentTheme.getNav("eventslist_nav").let { node ->
            val btnColor = node.path("navigation_bar").path("background_color").asText()
            val colorBackground = themeHelper.parseColor(btnColor, Color.parseColor(defaultButtonColor))

            val btnTextColor = node.path("navigation_bar").path("background_color").path("title").path("font_color").asText()
            val colorText = themeHelper.parseColor(btnTextColor, Color.WHITE)

            setButtonColors(
                    colorBackground = colorBackground,
                    colorText = colorText
            )
        }
    }

    /**
     * Nothing to do at start. Loading begins when a caller invokes loadActivation.
     */
    override fun start() {}
}
