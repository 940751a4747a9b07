/*
 * Finishes a WebView file-chooser request once a permission request reports its results: if every
 * permission is granted it opens the chooser, otherwise it answers the WebView callback with null
 * and reports the denial.
 */
package o

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import com.prirero.android.PrireRoActivity

class FileChooserCallback(
    private val helper: FileChooserHelper,
    private val activity: PrireRoActivity,
    private val callback: ValueCallback<Array<Uri?>?>?,
    private val params: WebChromeClient.FileChooserParams?
) : Function1<Map<String, Boolean?>, Unit> {
    override fun invoke(p1: Map<String, Boolean?>) {
        // An empty result map counts as granted, and a null entry makes `!!` throw.
        val allGranted = p1.isEmpty() || p1.values.all { it!! }
        if (allGranted) {
            FileChooserHelper.openFileChooser(activity, callback, params)
        } else {
            // Answering null closes the pending request so the WebView can start later file
            // choosers.
            callback?.onReceiveValue(null)
            FileChooserHelper.onPermissionsDenied(activity)
        }
    }
}
