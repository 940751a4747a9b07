/*
 * Declares small shared types that other components are typed by: member-less marker types,
 * single-method callbacks for delivering a value and for asking availability, a default view
 * handler that keeps its data source, and a scene's nested message types with a sender bound to a
 * coroutine channel. A subscription store lists, checks and removes a scene's entries.
 */
package o

/** One indexed event that [ChannelSender] passes through its channel. */
interface ChannelEvent<T>

/** The view dispatcher that a [ViewDispatchProvider] supplies. */
interface ViewDispatcher

/** How a [KeyValueStore] keeps an entry. */
class StoreOptions

/** The colours that [ThemeColorProvider.resolveColors] resolves for a key. */
class ResolvedColors

/** Receives the result that an [AvailabilityReporter] computes. */
fun interface ResultSink<T> {
    fun deliver(value: T)
}

/** Tells whether something is available; [AvailabilityReporter] asks it on the IO dispatcher. */
fun interface AvailabilityProvider {
    fun isAvailable(): Boolean
}

/** The view handler that [ViewHandlerFactory] hands out, and the data source it is built on. */
interface ViewHandler

interface DataSource2

class DefaultViewHandler(@JvmField val dataSource: DataSource2) : ViewHandler

/** A scene's messages, subscriptions and sender; the sender passes messages on through its channel. */
class Scene {
    open class Message {
        open class Subscription {
            open class Entry<T>
        }
    }

    /**
     * The sender only holds the channel; sending on it and closing it are left to its users.
     */
    class Sender(@JvmField val channel: kotlinx.coroutines.channels.SendChannel<Message>)
}

/** The subscription entries of a scene. */
interface SubscriptionStore<T> {
    fun entries(): Collection<Scene.Message.Subscription.Entry<T>>

    fun isEmpty(): Boolean

    fun remove(child: Scene.Message.Subscription.Entry<T>)
}
