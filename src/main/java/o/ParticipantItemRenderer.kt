/*
 * Draws the row for the participant at a given index, followed by a separator. Each call first
 * records in the composer whether the scope and index changed, and it may skip the row. Otherwise
 * it passes the captured list entry, flag, callback and merged change bits to
 * ParticipantList.ParticipantItem.
 */
package o

import androidx.preference.PreferenceGroup
import com.prirero.android.ui.livestream.model.Participant

class ParticipantItemRenderer(
    private val items: List<Participant>,
    private val autoSendStreamInfo: Boolean,
    private val onRemoveParticipantClicked: (String) -> Unit,
    private val changed: Int,
    private val strokeEnd: StrokeStyle
) : (PreferenceGroup.write, Int, ItemComposer, Int) -> Unit {
    override fun invoke(
        itemScope: PreferenceGroup.write,
        index: Int,
        composer: ItemComposer,
        changedFlags: Int
    ) {
        var dirty = changedFlags
        // The itemScope is compared only when the caller left these bits clear; otherwise the
        // caller's bits are kept as they are.
        if (changedFlags and 14 == 0) {
            dirty = dirty or (if (composer.changed(itemScope)) 4 else 2)
        }
        if (changedFlags and 112 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // With changedFlags 0 and nothing changed, dirty becomes 2 or 16, which is 18; that does
        // not match 146, so the row is drawn.
        if (dirty and 731 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing state is queried, but no trace event is emitted here
        ComposerHolder.tracer?.isTraceInProgress()
        val participant = items[index]
        // Keeping only the scope bits leaves the 112 bits clear, so the participant is always
        // compared below.
        var itemDirty = dirty and 14
        if (itemDirty and 112 == 0) {
            itemDirty = itemDirty or (if (composer.changed(participant)) 32 else 16)
        }
        if (itemDirty and 721 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        ParticipantList.ParticipantItem(
            null,
            participant,
            autoSendStreamInfo,
            onRemoveParticipantClicked,
            composer,
            changed and 7168 or (itemDirty and 112 or (changed and 896)),
            1
        )
        ItemSeparator.draw(null, strokeEnd.items[1].value, 0.0f, 0.0f, composer, 0, 13)
    }
}
