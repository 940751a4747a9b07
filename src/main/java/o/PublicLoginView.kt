/*
 * Combines two view contracts and requires getValueFromViewWithTag to return a non-null String for
 * every tag.
 */
package o

import app.ActivationPageContract

/** The public login page: the first commit's activation form, whose field values its presenter reads as set. */
interface PublicLoginView : ActivationPageContract.View, ActivationFormView.Form {
    override fun getValueFromViewWithTag(id: String): String
}
