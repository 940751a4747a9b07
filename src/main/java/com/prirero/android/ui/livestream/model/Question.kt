/*
 * Describes one Q&A entry. The sender fields default to null and sent defaults to 0.
 */
package com.prirero.android.ui.livestream.model

data class Question(
    val id: String,
    val status: Status,
    val question: String,
    val participant: String? = null,
    val pid: String? = null,
    val picture: String? = null,
    val sent: Long = 0L
) {
    enum class Status {
        approved,
        highlighted
    }
}
