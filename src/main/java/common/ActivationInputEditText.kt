package common

import android.content.Context
import com.google.android.material.textfield.TextInputEditText

/** The text field of an activation form's input. */
class ActivationInputEditText(context: Context) : TextInputEditText(context)
