/*
 * Holds an id and an optional app-script action behind overridable accessors. By default the
 * with-methods return this same instance unchanged.
 */
package o

import com.prirero.android.models.AppScriptInfo

abstract class SessionStarted private constructor(
    private val id: String,
    private val action: AppScriptInfo?,
) {

    constructor(id: String) : this(id, null, 0)

    /**
     * The marker byte is never read; both public constructors simply delegate to the private one.
     */
    constructor(id: String, action: AppScriptInfo?, marker: Byte) : this(id, action)

    open fun getId(): String {
        return id
    }

    open fun bind(): AppScriptInfo? {
        return action
    }

    open fun matches(value: String): Boolean {
        return getId() == value
    }

    open fun withValue(value: Any, key: String): SessionStarted {
        return this
    }

    open fun withKey(key: String): SessionStarted {
        return this
    }
}
