/*
 * A Mustache fetcher that reads a value through a field found beforehand.
 */
package o

import com.samskivert.mustache.Mustache
import java.lang.reflect.Field

internal class FieldValueGetter(private val field: Field) : Mustache.VariableFetcher {

    override fun get(target: Any?, name: String?): Any? {
        // The name argument is ignored, and only the captured field is read from target.
        return field.get(target)
    }
}
