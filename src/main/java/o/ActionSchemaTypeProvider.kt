/*
 * Supplies a new ActionSchemaType each time the provider is invoked.
 */
package o

import kotlin.jvm.functions.Function0

object ActionSchemaTypeProvider : Function0<Any> {
    override fun invoke(): ActionSchemaType {
        return ActionSchemaType()
    }
}
