/*
 * Picks a starting step from the scroll's steps, prepares and begins scrolling, draws from that
 * step, waits inside the scroll's context, then finishes the reader's scroll.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class OnScrollReadClosure(
    private val scroll: KERNEL_AUDIO,
    private val reader: KERNEL_AUDIO.Reader
) : suspend (CoroutineScope) -> Unit
{
    // Falls back from an IsFirst step to a linked step other than Prev, then to IsLast; first
    // throws if no step is IsLast.
    override suspend fun invoke(scope: CoroutineScope)
    {
        //スクロール対象を探す
        //まずIsFirstをとる
        val scroll_start = scroll.Steps.firstOrNull { it.IsFirst }
            //次に直前のと違い、つながっているものをとる
            ?: scroll.Steps.firstOrNull { it != scroll.Prev && it.node.LinkTo.contains(it.key) }
            //それもなければ、IsLastを使う
            ?: scroll.Steps.first { it.IsLast }

        //スクロール対象を開始
        KERNEL_AUDIO.prepareScroll()
        KERNEL_AUDIO.beginScroll()

        //描画させる
        reader.draw(scroll_start)

        //ちょっと待ってから…
        withContext(scroll.context, SpeakerRefreshDelay())

        // Runs only after the delayed withContext call returns.
        reader.finishScroll()
    }
}
