/*
 * Restates the start, cancel and finish callbacks of Operation.Listener. It also groups an Entry
 * record, a Factory that builds a listener per Operation, and a no-op NONE listener.
 */
package o

public interface ViolationListener : Operation.Listener {
    override fun onCancel(violation: Operation)

    override fun onStart(violation: Operation)

    override fun onFinish()

    public class Entry(
        public val source: ItemSource,
        public val index: Int,
        public var range: ItemRange<Any>?
    )

    public fun interface Factory {
        public fun create(violation: Operation): ViolationListener

        public class Key(
            public val key: Int,
            public val objectKey: Any?,
            public val location: Int,
            public val nodes: Int,
            private val index: Int,
            )

        public companion object {

            /**
             * Shared DefaultFactory instance, built once when the companion loads.
             */
            @JvmField
            public val DEFAULT: Factory = DefaultFactory()

        }

    }

    public companion object Marker {
        @JvmField
        public val NONE: ViolationListener = object : ViolationListener {
            override fun onStart(violation: Operation) {}
            override fun onCancel(violation: Operation) {}
            override fun onFinish() {}

        }
    }
}
