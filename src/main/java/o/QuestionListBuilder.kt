/*
 * Fills a lazy list with one row per question, each followed by a thin divider. The builder passes
 * the count, an id key and a composable block to the list. Inside the block, Compose change bits
 * for the item scope, index and question decide whether to skip or to emit the row. The captured
 * key, expanded flag, click callback and repacked caller flags are forwarded to the row.
 */
package o

import com.prirero.android.ui.livestream.model.Question
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class QuestionListBuilder internal constructor(
    private val questions: List<Question>,
    private val key: String,
    private val expanded: Boolean,
    private val onClick: (String) -> Unit,
    private val changedFlags: Int,
    private val scale: RefreshRateScale
) : Lambda<Unit>(1), Function1<LazyListBuilder, Unit> {
    /**
     * Registers one lazy item per question, keyed by the question's id, with a null content type
     * for every item.
     */
    override fun invoke(p1: LazyListBuilder) {
        builder(
            target = p1,
            size = questions.size,
            key = { index: Int -> questions[index].id },
            contentType = { index: Int -> null },
            content = SaveableStateSaver(
                -632812321,
                true
            ).apply {
                setBlock { itemScope: androidx.preference.PreferenceGroup.write, index: Int, composer: Composer, changed: Int ->
                    var dirty = changed
                    // Bits 1-3 (mask 14) describe the item scope. If the caller left them unset,
                    // the composer compares the scope: 4 means changed, 2 means unchanged.
                    if (changed and 14 == 0) {
                        dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
                    }
                    // Bits 4-6 (mask 112) do the same for the index, with 32 for changed and 16
                    // for unchanged.
                    if (changed and 112 == 0) {
                        dirty = dirty or (if (composer.changed(index)) 32 else 16)
                    }
                    // Example: changed 128 with scope and index unchanged gives dirty 2|16|128 =
                    // 146, which matches under mask 731, so the group is skipped when the composer
                    // is skipping.
                    if (dirty and 731 == 146 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // Only reached while a composition trace is in progress.
                        val tracer = ComposerKt.tracer
                        if (tracer != null && tracer.isTraceInProgress()) {
                            Intrinsics.checkNotNullParameter(
                                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                                ""
                            )
                        }
                        val question: Question = this@QuestionListBuilder.questions[index]
                        // Only the item's own bits of the dirty mask are passed on to the question row
                        var questionDirty = dirty and 14
                        // Because questionDirty was masked to 14, this test always passes, so the
                        // question itself is always compared.
                        if (questionDirty and 112 == 0) {
                            questionDirty = questionDirty or (if (composer.changed(question)) 32 else 16)
                        }
                        if (questionDirty and 721 == 144 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            val shiftedFlags = this@QuestionListBuilder.changedFlags shr 3
                            // The second-to-last argument repacks change bits for the row. The
                            // question's slot moves down by 3, so 32 becomes 4, and three-bit
                            // groups of changedFlags move as well: bits 10-12 land at 7-9, bits
                            // 13-15 at 19-21 and bits 19-21 at 16-18.
                            QuestionList.questionItem(
                                question,
                                false,
                                this@QuestionListBuilder.key,
                                null,
                                null,
                                this@QuestionListBuilder.expanded,
                                this@QuestionListBuilder.onClick,

                                composer,
                                (this@QuestionListBuilder.changedFlags shl 6 and 3670016) or
                                        ((questionDirty shr 3 and 14) or
                                                (shiftedFlags and 896) or
                                                (shiftedFlags and 458752)),

                                26
                            )
                            // A divider is emitted after every rendered row, using the second
                            // entry of scale.scales.
                            Dividers.divider(
                                null,
                                this@QuestionListBuilder.scale.scales.get(1).scale,
                                Dimensions.dp(0.5f),
                                0.0f,
                                composer,
                                384,
                                9
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Forwards its arguments unchanged, in order, to target.items.
     */
    private fun builder(
        target: LazyListBuilder,
        size: Int,
        key: (index: Int) -> Any?,
        contentType: (index: Int) -> Any?,
        content: SaveableStateSaver
    ) {
        target.items(
            size,
            key,
            contentType,
            content
        )
    }
}
