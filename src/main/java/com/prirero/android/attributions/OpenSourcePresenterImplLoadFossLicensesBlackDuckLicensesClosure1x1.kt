/*
 * A suspend function, ignoring its scope, that opens the presenter's licence stream from
 * resources, parses it into BlackDuckLicenses and closes the stream through use, even when parsing
 * throws.
 */
package com.prirero.android.attributions

import android.content.Context
import com.prirero.android.attributions.data.BlackDuckLicenses
import kotlinx.coroutines.CoroutineScope

internal class OpenSourcePresenterImplLoadFossLicensesBlackDuckLicensesClosure1x1(
    private val presenter: OpenSourcePresenterImpl,
    private val context: Context,
) : suspend (CoroutineScope) -> BlackDuckLicenses {
    override suspend fun invoke(scope: CoroutineScope): BlackDuckLicenses =
        presenter.getFossLibsLicensesInputStream(context.resources).use { presenter.parseResourceInputStreamToBlackDuckLicenses(it) }
}
