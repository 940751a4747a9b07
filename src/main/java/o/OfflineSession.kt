/*
 * Gathers what the offline screens depend on: one connectivity monitor shared by every caller, the
 * current event holder, a rule for which menu rows work offline, small Compose forwarders and an
 * interface for binding SQL arguments. The monitor is created lazily on first request and then
 * reused, and OfflineServices.connectivity reaches the same instance. The Compose forwarders pass
 * default masks on unchanged to the extensions, where bit 2 drops a tween's delay.
 */
package o

import androidx.lifecycle.viewModelScope
import app.EventHolder
import app.NetworkStateMonitor
import com.prirero.android.spotmanmenu.rows.ItemRow

/**
 * RefreshRequester and ConnectivityAware are two more names for NetworkStateMonitor, the type that
 * getEventChannel returns.
 */
typealias OfflineEvent = app.ConnectionEvent
typealias RefreshRequester = NetworkStateMonitor
typealias ConnectivityAware = NetworkStateMonitor
typealias EventProvider = common.EventRepository

/** What the offline screens read: the connectivity events that end the offline state, and the event the user is in. */
object OfflineSession {
    /**
     * The cast runs on first access, so if the factory's result is not a NetworkStateMonitor, that
     * first call throws ClassCastException.
     */
    private val monitor by lazy { ConnectivityAwareFactory() as NetworkStateMonitor }

    @JvmStatic
    fun getEventChannel(): NetworkStateMonitor = monitor

    /**
     * Fetches EventHolder's shared instance on every call; nothing is cached here.
     */
    @JvmStatic
    fun getSessionInfo(): EventHolder = EventHolder.getInstance()
}

/** Keeps the menu rows that a screen shows. */
interface ItemRowFilter {
    fun accepts(item: ItemRow): Boolean
}

/** The menu rows that stay usable offline. */
object OfflineRowFilter : ItemRowFilter {
    /**
     * Keeps a row only when its availableOffline flag is true.
     */
    override fun accepts(item: ItemRow) = item.availableOffline
}

/** The runtime's mutableStateOf and the view model's scope, as the view models create their state. */
/** lifecycle's viewModelScope, as the offline home's retry click reaches it; the retry button's spinning icon. */
object ComposeSupport {
    /**
     * The same as StateHolders.scopeOf: the view model's scope, which is cancelled when the view
     * model is cleared.
     */
    @JvmStatic
    fun scopeOf(viewModel: androidx.lifecycle.ViewModel) = viewModel.viewModelScope

    /**
     * For example, tween(300, 50, e, 0) keeps the 50 ms delay, while default 2 would make it 0.
     */
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing, default: Int) =
        AudioAttributesImplBaseParcelizer.IconCompatParcelizer(durationMillis, delayMillis, easing, default)

    fun repeatForever(
        animation: androidx.compose.animation.core.DurationBasedAnimationSpec<Float>,
        repeatMode: androidx.compose.animation.core.RepeatMode?, initialStartOffset: Long, default: Int
    ) = AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(animation, repeatMode, initialStartOffset, default)

    fun painter(id: Int, composer: Composer) = PainterResources.painterResource(id, composer)

    /**
     * Ends in Modifier.rotate through the AudioAttributesImplBaseParcelizer.write extension.
     */
    fun rotate(modifier: androidx.compose.ui.Modifier, degrees: Float) = AudioAttributesImplBaseParcelizer.write(modifier, degrees)
}

object StateHolders {
    /**
     * Forwards value and policy, which may be null, to RuntimeHelpers.mutableStateOf unchanged.
     */
    @JvmStatic
    fun <T> newState(value: T, policy: androidx.compose.runtime.SnapshotMutationPolicy<T>?) = RuntimeHelpers.mutableStateOf(value, policy)

    @JvmStatic
    fun scopeOf(viewModel: androidx.lifecycle.ViewModel) = viewModel.viewModelScope
}

/** The binding calls of a compiled SQL statement, as a statement hands its arguments over. */
interface SqlProgram : java.io.Closeable {
    /**
     * It extends Closeable, so callers can release a program with use.
     */
    fun bindBlob(index: Int, value: ByteArray?)
    fun bindDouble(index: Int, value: Double)
    fun bindLong(index: Int, value: Long)
    fun bindNull(index: Int)
    fun bindString(index: Int, value: String?)
}
