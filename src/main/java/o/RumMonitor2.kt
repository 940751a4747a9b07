/*
 * Process-wide singleton, reached through Holder.instance(), carrying one mutable enabled flag.
 */
package o

class RumMonitor2 private constructor() {

    @JvmField
    var enabled = false

    object Holder {
        private val INSTANCE = RumMonitor2()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
