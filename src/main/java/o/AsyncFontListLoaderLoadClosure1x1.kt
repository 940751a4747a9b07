/*
 * Wraps a suspend block as a function object; invoke runs it on the scope passed in, not on the
 * stored scope property.
 */
package o

import kotlinx.coroutines.CoroutineScope

/** The body of a coroutine that a screen launches in [scope]: runs [block] in the launched coroutine. */
class AsyncFontListLoaderLoadClosure1x1(
    val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) = block(coroutineScope)
}
