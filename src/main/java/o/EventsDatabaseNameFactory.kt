/*
 * Supplies a fixed events-database name string; the nested holder keeps one shared instance and
 * forwards each indicator-line callback to its source's handler.
 */
package o

internal class EventsDatabaseNameFactory : ValueProviders.ValueProvider<String> {
    override fun get(): String = "com.google.android.datatransport.events"

    class InstanceHolder(private val source: HandlerHolder) : IndicatorLineCallback {
        companion object {
            // Shared factory instance
            @JvmField
            val INSTANCE = EventsDatabaseNameFactory()
        }

        override fun onIndicatorLine() {
            source.handler.handle()
        }
    }
}
