/*
 * Each notification made through the public constructor gets a random UUID id, so equal payloads
 * stay distinct.
 */
package o

import java.util.UUID

data class Notification private constructor(val type: String, val data: Map<String, Any>, val id:String) {
    constructor(type: String, data: Map<String, Any>) : this(type, data, UUID.randomUUID().toString())
}
