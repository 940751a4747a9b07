/*
 * Holds the entered PIN, its temporary token and the filled-in form values, which are sent
 * together.
 */
package com.prirero.android.activation.data

data class EmailPinRequestData(
    val pinDigits: String,
    val temporaryPinToken: String,
    val formValues: Map<String, String>
)
