/*
 * Each wrapper forwards to compose, which finds the fragment's public method by name through
 * reflection and invokes it on the fragment with the arguments in the order given.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyListState
import com.prirero.android.spotmanmenu.rows.Row
import java.lang.reflect.InvocationTargetException
import o.Composer

// The fragment's composables as its lowered closures call them: with the composer and the changed flags.

private fun SpotManMenuComposeFragment.compose(name: String, vararg args: Any?) {
    try {
        // single throws unless exactly one public method bears the name, and invoke fails unless
        // the arguments match its parameters in count and type.
        SpotManMenuComposeFragment::class.java.methods.single { it.name == name }.invoke(this, *args)
    } catch (e: InvocationTargetException) {
        // Rethrows the composable's own exception rather than the reflective wrapper.
        throw e.targetException
    }
}

internal fun SpotManMenuComposeFragment.CenteredProgressIndicator(composer: Composer, changed: Int) =
    compose("CenteredProgressIndicator", composer, changed)

internal fun SpotManMenuComposeFragment.SpotManList(
    rows: List<Row>, listState: LazyListState, offline: Boolean, editable: Boolean, composer: Composer, changed: Int
) = compose("SpotManList", rows, listState, offline, editable, composer, changed)

/** The list's content type of a row: none (itemsIndexed's default). */
internal class SpotManMenuComposeFragmentSpotManListInvokeInlinedItemsIndexedDefaultClosure1x2(
    private val rows: List<Row>,
) : (Int, Row) -> Any? {
    override fun invoke(index: Int, row: Row): Any? = null
}
