/*
 * Pairs a numeric UI error code with an i18n key string.
 */
package o

internal data class TPLError(val uiErrorCode: Int, val i18nKey: String)
