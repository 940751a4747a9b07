package o

import java.util.UUID

/**
 * Each instance draws its own id, so equal contents rarely share one.
 */
internal abstract class IdentifiedItem {
    // Random id taken from the high bits of a fresh UUID
    val id = UUID.randomUUID().mostSignificantBits
}
