package o

import com.samskivert.mustache.BasicCollector
import com.samskivert.mustache.Mustache

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

class ReflectiveValueResolver : BasicCollector() {

    /**
     * Arrays are handled only when the base resolver finds no iterator.
     */
    override fun toIterator(target: Any): Iterator<*>? {
        val result = super.toIterator(target)
        if (result != null) return result

        val clazz = target.javaClass
        if (clazz.isArray) {
            return ArrayAsList(target)
                    .iterator()
        }

        return null
    }

    /**
     * The lookup tries the base resolver first, then a method, then a field. A method named like
     * the property wins over a field of the same name.
     */
    override fun createFetcher(target: Any, name: String): Mustache.VariableFetcher? {
        val prop = super.createFetcher(target, name)
        if (prop != null) return prop

        val clazz = target.javaClass

        // Does the target object have a method or property getter matching the given name?
        val method = findMethod(clazz, name)
        if (method != null) return MethodValueGetter(method)

        // No method or method getter exists, look for a matching field
        val field = findField(clazz, name)
        if (field != null) return FieldValueGetter(field)

        // No method, field or property for the given name
        return null
    }

    /**
     * A ConcurrentHashMap lets maps from this resolver be used from several threads at once.
     */
    override fun <K, V> createFetcherCache(): Map<K, V> {
        return ConcurrentHashMap()
    }

    /**
     * The search walks up the class chain and stops before Object, so methods declared only on
     * Object are never found. Methods returning void are skipped.
     */
    private fun findMethod(clazz: Class<out Any>, name: String): Method? {
        var current: Class<*>? = clazz
        while (true) {
            // Try to find a method with the property name and no parameters
            try {
                val method = current!!.getDeclaredMethod(name)
                if (method.returnType != Void.TYPE) {
                    if (!method.isAccessible) method.isAccessible = true
                    return method
                }
            } catch (ignore: Exception) {
            }

            // Try to find a method with the capitalized prefix `get` and no parameters
            try {
                // An empty name throws at name[0]. The catch swallows it, so the lookup just moves
                // on.
                val method = current!!.getDeclaredMethod(
                        "get"
                                + Character.toUpperCase(name[0]) + name.substring(1))
                if (method.returnType != Void.TYPE) {
                    if (!method.isAccessible) method.isAccessible = true
                    return method
                }
            } catch (ignore: Exception) {
            }

            // Stop here if there is no superclass
            if (current!!.superclass == Any::class.java || current!!.superclass == null) return null

            // Loop with superclass
            current = current!!.superclass
        }
    }

    /**
     * Private fields are also found, because they are made accessible; fields declared on Object
     * are never searched.
     */
    private fun findField(clazz: Class<out Any>, name: String): Field? {
        var current: Class<*>? = clazz
        while (true) {
            try {
                val field = current!!.getDeclaredField(name)
                if (!field.isAccessible) field.isAccessible = true
                return field
            } catch (ignore: Exception) {
            }

            // Stop here if there is no superclass
            if (current!!.superclass === Any::class.java || current!!.superclass == null) return null

            // Loop with superclass
            current = current!!.superclass
        }
    }
}
