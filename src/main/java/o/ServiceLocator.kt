/*
 * Keeps one instance of each shared component behind a lazy property, built on the first request
 * and then returned to every caller, while other accessors forward to singletons or factories held
 * elsewhere. Some lazy components are built from others, so one first request can build a chain:
 * the scripts executor builds the local executor, and session renewal builds the span mapper. A
 * few accessors make a new object on every call instead. Several names are aliases that return the
 * very same instance.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import common.EspressoIdlingResource

/** Hands out the app-wide components, so that screens and presenters don't build their own. */
object ServiceLocator {
    /**
     * localizer, getLocalizer and defaultAction all return the same Localizer object.
     */
    @JvmStatic
    fun localizer(): Localizer = Localizer

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * provider.
     */
    private val imageLoader by lazy { NetworkClientProvider() }

    /** The app's image loader: its disk cache, decoders and HTTP client (NetworkClientProvider). */
    @JvmStatic
    fun imageLoader(): coil.ImageLoader = imageLoader

    /**
     * Each is built on first use, and contextStore and navDocSource then hand the same instance to
     * every caller.
     */
    private val menuStore by lazy { ContextStore() }
    private val menuSource by lazy { NavDocSource() }

    /** The side menu's sync state and its nav docs' loading state. */
    fun contextStore(): ContextStore = menuStore

    fun navDocSource(): NavDocSource = menuSource

    @JvmStatic
    fun getLocalizer(): Localizer = Localizer

    @JvmStatic
    fun defaultAction(): Localizer = Localizer

    private val idlingResource by lazy { EspressoIdlingResource() }

    @JvmStatic
    fun espressoIdlingResource(): EspressoIdlingResource = idlingResource

    /**
     * Not cached here: each call asks EventHolder.getInstance() again.
     */
    @JvmStatic
    fun session(): app.EventHolder = app.EventHolder.getInstance()

    private val serializer by lazy { common.JsonSerializer() }

    @JvmStatic
    fun jsonSerializer(): common.JsonSerializer = serializer

    /** The app's database; set once it is opened. */
    @JvmStatic
    lateinit var database: com.prirero.android.domain.db.PrireRoDB

    /**
     * One SpanMapperProvider serves spanEventMapper, eventClient and instanceId, and is also
     * passed to the active event monitor.
     */
    private val mapper by lazy { SpanMapperProvider() }

    @JvmStatic
    fun spanEventMapper(): SpanEventMapper = mapper

    @JvmStatic
    fun eventClient(): SpanEventMapper = mapper

    private val pipManager by lazy { com.prirero.android.di.PictureInPictureManager() }

    @JvmStatic
    fun pictureInPictureManager(): com.prirero.android.di.PictureInPictureManager = pipManager

    /**
     * mapper and eventRepository both return common.AppDefaults.repository(), typed as different
     * interfaces.
     */
    @JvmStatic
    fun mapper(): EventProvider = common.AppDefaults.repository()

    @JvmStatic
    fun errorMethod(): ItemRowFilter = OfflineRowFilter

    @JvmStatic
    fun errorSchema(): RefreshRequester = OfflineSession.getEventChannel()

    @JvmStatic
    fun retrofit(): retrofit2.Retrofit = NetworkModule.provider()

    /**
     * okHttpClient and httpClient make the same call to NetworkModule.okHttpClient().
     */
    @JvmStatic
    fun okHttpClient(): okhttp3.OkHttpClient = NetworkModule.okHttpClient()

    @JvmStatic
    internal fun errorReporter(): ErrorReporter = ErrorReporter

    @JvmStatic
    fun httpClient(): okhttp3.OkHttpClient = NetworkModule.okHttpClient()

    @JvmStatic
    fun eventRepository(): common.EventRepository = common.AppDefaults.repository()

    /**
     * Reads app.PrireRoApplication.instance when scanModeProvider is first called, not when
     * ServiceLocator is created.
     */
    private val scanMode by lazy { CameraScanModeProvider(app.PrireRoApplication.instance) }

    @JvmStatic
    fun scanModeProvider(): ScanModeProvider = scanMode

    @JvmStatic
    fun intentDispatcher(): androidx.localbroadcastmanager.content.LocalBroadcastManager = localBroadcasts()

    /** The app's local broadcasts: pushes and functions hand their intents to the screens through it. */
    @JvmStatic
    fun localBroadcasts(): androidx.localbroadcastmanager.content.LocalBroadcastManager =
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AppContextHolder.context())

    @JvmStatic
    val activityObservingManager: ActivityObservingManager
        get() = ActivityObservingManager

    @JvmStatic
    fun instanceId(): SpanEventMapper = spanEventMapper()

    /**
     * Reads ActivityObservingManager.configurationManager once, when the local executor is first
     * built.
     */
    private val localExecutor by lazy { LocalAppScriptsExecutor(ActivityObservingManager.configurationManager) }

    @JvmStatic
    fun localAppScriptsExecutor(): LocalAppScriptsExecutor = localExecutor

    /**
     * Takes the one localExecutor instead of building its own, so both accessors see the same
     * local executor; requesting this first also builds that one.
     */
    private val scriptsExecutor by lazy { AppScriptsExecutor(localAppScriptsExecutor = localExecutor) }

    @JvmStatic
    fun appScriptsExecutor(): AppScriptsExecutor = scriptsExecutor

    @JvmStatic
    fun contrastModeHelper(): com.prirero.android.helpers.ContrastModeHelper = ContrastModeProvider.getContrastModeHelper()

    @JvmStatic
    fun getAppScriptsExecutor(): AppScriptsExecutor = scriptsExecutor

    /** Preferences encrypted with a key of the device's key store, one file per name. */
    @JvmStatic
    fun securePreferences(name: String): android.content.SharedPreferences = common.openEncryptedPreferences(name)

    /**
     * Each read goes to AppComponents.applicationScope; nothing is cached here.
     */
    @JvmStatic
    val applicationScope: kotlinx.coroutines.CoroutineScope
        get() = AppComponents.applicationScope

    /**
     * Hands out the holder's Lazy rather than the monitor, so callers read its value when they
     * need it.
     */
    @JvmStatic
    val rumMonitor: Lazy<RumMonitor>
        get() = shared.TrackingMonitorProvider.rumMonitorHolder

    /**
     * Built with its own CachedLegalDocumentsStoreManager on the first legalRequirementsManager
     * call.
     */
    private val legalManager by lazy {
        com.prirero.android.legalrequirements.LegalRequirementsManagerImpl(
            cachedStoreManager = com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager())
    }

    private val locale by lazy { common.LocalePreference() }

    @JvmStatic
    fun localePreference(): common.LocalePreference = locale

    private val session by lazy { common.UserSession() }

    @JvmStatic
    fun getUserSession(): common.UserSession = session

    private val monitorInstance by lazy { common.ForegroundMonitor() }

    @JvmStatic
    fun getForegroundMonitor(): common.ForegroundMonitor = monitorInstance

    /** The event's signal socket, one for the app. */
    private val signalSocket by lazy { SignalSocket() }

    /**
     * getLiveConnection and signalRegistry return the same socket.
     */
    @JvmStatic
    fun getLiveConnection(): SignalSocket = signalSocket

    @JvmStatic
    fun analyticsTracker(): EventTracker = EventTracker.instance

    /** The blocks lists' live updates, one for the app. */
    private val blockUpdates by lazy { LiveUpdates() }

    @JvmStatic
    fun liveUpdates(): LiveUpdates = blockUpdates

    /** Whether an event is the stored active one, and who waits for it to become so. */
    private val activeEventMonitor by lazy { ActiveEventMonitor(mapper) }

    /**
     * Built from the same mapper that spanEventMapper returns, so the first call here also builds
     * that mapper.
     */
    @JvmStatic
    fun eventAccessChecker(): ActiveEventMonitor = activeEventMonitor

    /** The state of the live stream being watched, one for the app. */
    private val liveStreams by lazy { app.LiveStreamPresenter() }

    /**
     * Stored as the presenter but handed out through its LiveStreamController type.
     */
    @JvmStatic
    fun liveStreamRepository(): app.LiveStreamController = liveStreams

    /**
     * Unlike the lazy components, a new no-op provider is made on every call.
     */
    @JvmStatic
    fun analyticsApi(): NoOpSpanEventMapper = NoOpSpanEventMapperProvider()

    /** The analytics events waiting for their upload, in the database's analytics_events table, once it is open. */
    @JvmStatic
    fun analyticsEventRepository(): OfflineEventStore = object : OfflineEventStore {
        // Each operation builds a new DbOfflineEventStore over database at call time, so the store
        // can be obtained before the database opens, but put, get or remove before database is set
        // throws UninitializedPropertyAccessException; analyticsEventRepository also returns a new
        // object per call.
        override suspend fun put(nodeAppEIDPID: String, event: Map<String, Any?>) = DbOfflineEventStore(database).put(nodeAppEIDPID, event)

        override suspend fun get(nodeAppEIDPID: String) = DbOfflineEventStore(database).get(nodeAppEIDPID)

        override suspend fun remove(nodeAppEIDPID: String) = DbOfflineEventStore(database).remove(nodeAppEIDPID)
    }

    /** The socket that app scripts add signal listeners to and send signals through. */
    @JvmStatic
    fun signalRegistry(): SignalSocket = signalSocket

    @JvmStatic
    fun legalRequirementsManager(): com.prirero.android.legalrequirements.LegalRequirementsManagerImpl = legalManager

    private val brands by lazy { app.BrandSettings() }

    @JvmStatic
    fun brandSettings(): app.BrandSettings = brands

    /**
     * Built on the first provideUserRepository call from the shared span mapper, that mapper's
     * strategy and the local broadcast manager.
     */
    private val sessionRenewal by lazy { SyncEventSessionUseCase(spanEventMapper(), spanEventMapper().strategy, localBroadcasts()) }

    /** Renews the events' server sessions (Injection's `logAttributes`, which the start does not set up). */
    @JvmStatic
    fun provideUserRepository(): LogAttributes = sessionRenewal

    /**
     * One ProfileEventPushUseCase is shared, while the three providers below build a new use case
     * on each call.
     */
    private val profilePush by lazy { ProfileEventPushUseCase() }

    @JvmStatic
    fun provideProfileEventPushUseCase(): ProfileEventPushUseCase = profilePush

    @JvmStatic
    fun provideLoadEventUseCase(): LoadEventUseCase = LoadEventUseCase()

    @JvmStatic
    fun provideEventIntegrationEndpointUseCase(): EventIntegrationEndpointUseCase = EventIntegrationEndpointUseCase()

    @JvmStatic
    fun provideCheckLocalAppScriptUseCase(): CheckLocalAppScriptUseCase = CheckLocalAppScriptUseCase()
}
