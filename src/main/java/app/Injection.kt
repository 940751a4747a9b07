/*
 * Holds the app's shared components, most of them created lazily on first access so a part that is
 * never used is never built. initInjection must run once with a Context before db,
 * legalRequirements, legalDocumentsStoreManager, intentDispatcherInstance or logAttributes are
 * read. It sets up a SQLCipher-encrypted Room database whose random password is persisted, plus
 * the legal managers, the network session and the broadcast manager. The network members chain:
 * httpCache feeds okHttpClient, which feeds retrofit and NetworkSession. AppContextHolder.context
 * must already be set, because httpCache and getEncryptedPreferences read it.
 */
package app

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import java.security.SecureRandom
import java.util.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import o.AppContextHolder
import o.ClientBuilder
import o.ClientBuilderProvider
import o.AppLogger
import o.DefaultSdkLogger
import o.DevLogger
import o.LogAttributes
import o.LongTaskDetector
import o.MapperSerializer
import o.NoOpSpanEventMapper
import o.NoOpSpanEventMapperProvider
import o.SdkLogger
import o.ServiceLocator
import o.SpanEventMapper
import o.SyncEventSessionUseCase
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The top-level singleton that contains instances of most of the globally-available components.
 */
internal object Injection {
    /**
     * Application-wide scope for long-running jobs that outlive any single Activity.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
        // still report crashes in the application-scoped coroutines
        AppLogger.error(exception)
    })

    /**
     * Serves both as the name of the encrypted preferences file and as the boolean key inside it
     * that records the one-time folder cleanup.
     */
    private const val dbCleanedKey = "db_cleaned_key"
    /**
     * Stays null until initInjection builds the database; db and databaseOrNull differ only in how
     * they treat this null.
     */
    private var prireRoDatabase: PrireRoDB? = null
    private lateinit var legalRequirementsManager: LegalRequirementsManagerImpl
    private lateinit var cachedLegalDocumentsStoreManager: CachedLegalDocumentsStoreManager
    /**
     * Being lateinit, reading this before initInjection reaches its last line throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var intentDispatcher: LocalBroadcastManager

    @JvmStatic
    val appSettings: AppSettings by lazy { AppSettings.getInstance() }

    @JvmStatic
    val httpCache: Cache by lazy { Cache(AppContextHolder.context.cacheDir, 10L * 1024 * 1024) }

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy { OkHttpClient.Builder().cache(httpCache).build() }

    /**
     * Is a separate client with default settings and no cache, so responses fetched through
     * uncachedRetrofit never enter httpCache.
     */
    @JvmStatic
    val okHttpClientWithoutCache: OkHttpClient by lazy { OkHttpClient() }

    @JvmStatic
    val retrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(appSettings.apiBaseUrl).client(okHttpClient).build()
    }

    @JvmStatic
    val uncachedRetrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(appSettings.apiBaseUrl).client(okHttpClientWithoutCache).build()
    }

    /**
     * No client is set here, so Retrofit creates its own default OkHttpClient, apart from both
     * shared clients and their cache.
     */
    @JvmStatic
    val plainRetrofit: Retrofit by lazy { Retrofit.Builder().baseUrl(appSettings.apiBaseUrl).build() }

    @JvmStatic
    val spanEventMapper: SpanEventMapper by lazy { ServiceLocator.spanEventMapper() }

    @JvmStatic
    val tagManager: TagManager by lazy { TagManager() }

    @JvmStatic
    val mapperSerializer: MapperSerializer by lazy { MapperSerializer(spanEventMapper.strategy) }

    /**
     * Reads the lateinit intentDispatcher on first access, so this throws if it is touched before
     * initInjection has finished.
     */
    @JvmStatic
    val logAttributes: LogAttributes by lazy { SyncEventSessionUseCase(spanEventMapper, spanEventMapper.strategy, intentDispatcher) }

    @JvmStatic
    val threadNameProvider: ThreadNameProvider by lazy { ThreadNameProvider() }

    @JvmStatic
    val errorMethodMapper: ErrorMethodMapper by lazy { ErrorMethodMapper() }

    @JvmStatic
    val schemaTypeMapper: SchemaTypeMapper by lazy { SchemaTypeMapper() }

    @JvmStatic
    val userActionTracker: UserActionTracker by lazy { UserActionTracker() }

    @JvmStatic
    val keepAlive: RumRawEvent.KeepAlive by lazy { RumRawEvent.KeepAlive() }

    @JvmStatic
    val contrastModeHelper: ContrastModeHelper by lazy { ContrastModeHelper() }

    @JvmStatic
    val monitorHolder: MonitorHolder by lazy { MonitorHolder() }

    @JvmStatic
    val appScriptsExecutor: AppScriptsExecutor by lazy { ServiceLocator.appScriptsExecutor() }

    @JvmStatic
    val localAppScriptsExecutor: LocalAppScriptsExecutor by lazy { ServiceLocator.localAppScriptsExecutor() }

    @JvmStatic
    val contextChangeListener: ContextChangeListener by lazy { ContextChangeListener() }

    @JvmStatic
    val signalProvider: SignalProvider by lazy { SignalProvider() }

    /**
     * Receives the application scope, whose SupervisorJob keeps one failing child from cancelling
     * the others and whose handler logs the failure.
     */
    @JvmStatic
    val devLogger: DevLogger by lazy { DevLogger(scope) }

    @JvmStatic
    val longTaskDetector: LongTaskDetector by lazy { LongTaskDetector() }

    @JvmStatic
    val sdkLogger: SdkLogger by lazy { DefaultSdkLogger() }

    @JvmStatic
    val exceptionHandlerManager: ExceptionHandlerManager by lazy { ExceptionHandlerManager() }

    @JvmStatic
    val componentManager: ComponentManager by lazy { ComponentManager() }

    @JvmStatic
    val noOpSpanEventMapper: NoOpSpanEventMapper by lazy { NoOpSpanEventMapperProvider() }

    @JvmStatic
    val clientBuilderProvider: ClientBuilder by lazy { ClientBuilderProvider() }

    @JvmStatic
    val eventHandler: EventHandler by lazy { EventHandler() }

    @JvmStatic
    val ndkCrashLogStore: NdkCrashLogStore by lazy { NdkCrashLogStore() }

    @JvmStatic
    val rumViewEventStore: RumViewEventStore by lazy { RumViewEventStore() }

    @JvmStatic
    val resourceTracker: ResourceTracker by lazy { ResourceTracker() }

    /**
     * Can be read anywhere but reassigned only inside this object.
     */
    @JvmStatic
    var timeProvider: TimeProvider = NdkCrashLog
        private set

    /**
     * Is created eagerly when the object loads, unlike the lazy members, and is initialized first
     * in initInjection.
     */
    private val compatFactory: CompatFactory = DefaultCompatFactory()

    val rumMonitor: RumMonitor by lazy { RumMonitor() }

    @JvmStatic
    val viewFactory: ViewFactory by lazy { ViewFactory() }

    @JvmStatic
    val secondaryViewFactory: ViewFactory by lazy { ViewFactory() }

    @JvmStatic
    fun initInjection(context: Context) {
        compatFactory.initializeCompatFactory()
        with(getEncryptedPreferences(dbCleanedKey)) {
            // clear the external files folder once
            if (!getBoolean(dbCleanedKey, false)) {
                // getExternalFilesDir can return null when external storage is unavailable; the
                // flag then stays false and the cleanup is retried on the next call.
                context.getExternalFilesDir("")?.let { dbFolder ->
                    try {
                        FileCleaner.clean(dbFolder)
                        // The flag is written only after clean returns normally, so a cleanup that
                        // throws is attempted again on a later start.
                        edit { putBoolean(dbCleanedKey, true) }
                    } catch (e: Exception) {
                        AppLogger.error(e)
                    }
                }
            }
        }

        // Initialize the database
        val db = PrireRoDB.getClient(context)
        // orEmpty turns a missing value into "", which the check below treats as having no
        // password yet.
        var dbPassword: String = db.getString("db_password_prefs", "").orEmpty()

        if (dbPassword.isEmpty()) {
            // generate a random 20-character alphanumeric password
            val random: Random = SecureRandom()
            val builder = StringBuilder(20)
            for (i in 0 until 20) {
                // nextInt(62) yields 0..61, one index per character of the 62-symbol alphabet; for
                // example, 10 picks 'A'. Twenty draws give about 20 × log2(62) ≈ 119 bits of
                // randomness.
                builder.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(62)])
            }
            dbPassword = builder.toString()
            // Stores the new password so that later launches read it back instead of generating
            // another, which the encrypted database needs in order to be reopened.
            PrireRoDB.getClient(context).edit { putString("db_password_prefs", dbPassword) }
        }

        // The passphrase bytes go to SQLCipher's SupportFactory, which encrypts the file. The
        // migrations step the schema from version 1 up to 6.
        prireRoDatabase = Room.databaseBuilder(context, PrireRoDB::class.java, "")
            .addMigrations(
                PrireRoDB.MIGRATION_1_2,
                PrireRoDB.MIGRATION_2_3,
                PrireRoDB.MIGRATION_3_4,
                PrireRoDB.MIGRATION_4_5,
                PrireRoDB.MIGRATION_5_6,
            )
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(dbPassword.toCharArray())))
            .build()

        cachedLegalDocumentsStoreManager = CachedLegalDocumentsStoreManager()
        // The getter legalDocumentsStoreManager reads the field assigned on the line above, so
        // these two assignments must keep this order.
        legalRequirementsManager = LegalRequirementsManagerImpl(cachedStoreManager = legalDocumentsStoreManager)

        // First access here builds okHttpClient and, through it, httpCache.
        NetworkSession.setInstance(NetworkSession(okHttpClient, scope, context))

        intentDispatcher = LocalBroadcastManager.getInstance(context)
    }

    @JvmStatic
    fun getEncryptedPreferences(dbCleanedKey: String): SharedPreferences {
        val context = AppContextHolder.context
        // Uses the argument as both the master key alias and the file name, so each preferences
        // name gets its own AES256-GCM key.
        val masterKeyAlias = MasterKey.Builder(context, dbCleanedKey)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        return EncryptedSharedPreferences.create(
            context,
            dbCleanedKey,
            masterKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Builds a new converter on each call; nothing is cached.
     */
    @JvmStatic
    fun createResponseConverter(): ResponseConverter = ResponseConverters.create(DefaultConverterSettings())

    @JvmStatic
    val databaseOrNull: PrireRoDB?
        get() = prireRoDatabase

    /**
     * Throws IllegalStateException through error() before initialization, where databaseOrNull
     * returns null instead.
     */
    @JvmStatic
    val db: PrireRoDB
        get() = prireRoDatabase ?: error("Injection#initInjection should be called before accessing components.")

    /**
     * Reads a lateinit field, so it throws until initInjection has assigned it.
     */
    @JvmStatic
    val legalRequirements: LegalRequirementsManagerImpl
        get() = legalRequirementsManager

    @JvmStatic
    val legalDocumentsStoreManager: CachedLegalDocumentsStoreManager
        get() = cachedLegalDocumentsStoreManager

    @JvmStatic
    val intentDispatcherInstance: LocalBroadcastManager
        get() = intentDispatcher
}
