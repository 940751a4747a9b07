/*
 * Sealed variants that hold a packed Long, either directly or inside a Value.
 */
package o

sealed interface PackedValue : AnimationFrame {
    class Value(val packed: Long) : PackedValue
    class Wrapper(val value: Value) : PackedValue
    class Holder(val value: Value) : PackedValue
}
