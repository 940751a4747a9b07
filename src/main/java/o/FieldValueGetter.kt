package o

import java.lang.reflect.Field

/**
 * This resolves a value by reading the field; the name argument is not used.
 */
internal class FieldValueGetter(private val field: Field) : ValueResolver.Accessor {

    override fun getValue(target: Any?, name: String?): Any? {
        return field.get(target)
    }
}
