package o

import kotlin.jvm.JvmInline

/**
 * Inline value class wrapping a start-offset type.
 */
@JvmInline
value class setPaddingRelative(private val value: Int) {

  /**
   * The text says StartOffsetType, not the class name, so logs show that label.
   */
  override fun toString(): String = "StartOffsetType(value=$value)"

  companion object {
    /**
     * -1 marks the unset state, so real offsets must avoid that value.
     */
    val Unset = setPaddingRelative(-1)
  }
}
