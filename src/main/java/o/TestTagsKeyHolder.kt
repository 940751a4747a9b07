/*
 * Shared Boolean key named "TestTagsAsResourceId"; its mapping lambda casts the incoming value to
 * Boolean.
 */
package o

object TestTagsKeyHolder {

    @JvmStatic
    val key: NamedKey<Boolean> = NamedKey(name = "TestTagsAsResourceId") { boolean, _ -> boolean as Boolean }
}
