/*
 * Shows message as a long Toast whenever run, so it can be posted to a Handler.
 */
package o

import android.content.Context
import android.widget.Toast

class ToastRunnable(private val context: Context, private val message: String) : Runnable {
    override fun run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
