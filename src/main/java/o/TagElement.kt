/*
 * Holds an id, an optional AppScriptInfo action and a TagConfig, and gives them value behaviour,
 * with equals, hashCode and toString reading the fields through their getters. Each of these
 * methods also updates two counters shared by all instances, adding a constant to one counter and
 * reducing modulo 128.
 */
package o

import com.prirero.android.models.AppScriptInfo

class TagElement(
    private val id: String,
    private val action: AppScriptInfo?,
    private val config: TagConfig
) : BaseElement(id, action) {

    /**
     * Returns the stored id. The two updates keep each counter's parity: with oddCounter 1,
     * evenCounter becomes (1 + 125) % 128 = 126, then oddCounter becomes (126 + 67) % 128 = 65.
     */
    override fun getId(): String {
        var step = oddCounter + 125
        evenCounter = step % 128
        val result = id
        step = evenCounter + 67
        oddCounter = step % 128
        return result
    }

    override fun getAction(): AppScriptInfo? {
        val step = evenCounter + 87
        oddCounter = step % 128
        val result = action
        if (step % 2 == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val fault = 15 / 0
        }
        return result
    }

    fun getConfig(): TagConfig {
        var step = evenCounter + 67
        oddCounter = step % 128
        val result = config
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        step = evenCounter + 19
        oddCounter = step % 128
        return result
    }

    override fun equals(other: Any?): Boolean {
        val step = evenCounter + 123
        oddCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        if (this === other) {
            return true
        }
        if (other !is TagElement) {
            return false
        }
        // Fields are compared in the order id, action, config, and the first mismatch returns
        // false. Two null actions count as equal.
        if (getId() != other.getId()) {
            return false
        }
        if (getAction() != other.getAction()) {
            return false
        }
        if (getConfig() != other.getConfig()) {
            val next = oddCounter + 87
            evenCounter = next % 128
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val idHash = getId().hashCode()
        val actionHash: Int
        // A null action hashes to 0, because evenCounter is even and so step is odd.
        if (getAction() == null) {
            val step = evenCounter + 25
            oddCounter = step % 128
            actionHash = if (step % 2 == 0) 1 else 0
        } else {
            actionHash = getAction().hashCode()
            val step = evenCounter + 27
            oddCounter = step % 128
        }
        // For field hashes 1, 0 and 2, the result is (1 * 31 + 0) * 31 + 2 = 963.
        val result = (idHash * 31 + actionHash) * 31 + getConfig().hashCode()
        val step = evenCounter + 125
        oddCounter = step % 128
        if (step % 2 == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val fault = 50 / 0
        }
        return result
    }

    override fun toString(): String {
        // A null action is printed as null.
        val str = "TagElement(id=" + getId() + ", action=" + getAction() + ", config=" + getConfig() + ')'
        val step = oddCounter + 95
        evenCounter = step % 128
        return str
    }

    companion object {
        // Parity counters: evenCounter only ever holds even values and oddCounter odd ones,
        // so the branches that throw are never taken.
        private var evenCounter = 0
        private var oddCounter = 1
    }
}
