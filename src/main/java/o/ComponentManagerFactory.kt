/*
 * Each invocation returns a new ComponentManager, exposed only as Any.
 */
package o

import com.prirero.android.di.ComponentManager

object ComponentManagerFactory : () -> Any {
    override fun invoke(): Any = ComponentManager()
}
