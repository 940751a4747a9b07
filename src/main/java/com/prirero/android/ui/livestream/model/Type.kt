/*
 * Jackson reads PollExecution's type string into these constants by exact name.
 */
package com.prirero.android.ui.livestream.model

/** The kind of a poll execution: answers to choose from, or free words gathered into a word cloud. */
enum class Type {
    MULTIPLE_CHOICE,
    WORD_CLOUD
}
