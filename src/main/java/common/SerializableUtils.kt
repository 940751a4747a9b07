/*
 * A class that cannot be instantiated; its nested Copier deep-copies a Serializable through an
 * in-memory round trip of Java serialization.
 */
package common

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class SerializableUtils private constructor() {

    object Copier {
        /** A deep copy of [value], made by writing it out and reading it back. */
        @JvmStatic
        fun <T : Serializable> cloneSerializable(value: T): T {
            val bytes = ByteArrayOutputStream()
            // Closing the object stream flushes its buffered bytes into the array before they are
            // read back.
            ObjectOutputStream(bytes).use { it.writeObject(value) }
            // A non-serializable object anywhere in the graph throws NotSerializableException; the
            // unchecked cast holds because the copy has the original's class.
            @Suppress("UNCHECKED_CAST")
            return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as T }
        }
    }
}
