package shared

/** An error for the screen to show: its code and the translation key of its text (as ErrorDialogLauncher takes them). */
data class ErrorMessage(val code: Int, val translationKey: String)
