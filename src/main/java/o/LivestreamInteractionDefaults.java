/*
 * Forwards interaction and question updates to a LiveStreamController after substituting defaults
 * for masked arguments; a non-null superCall is rejected before anything else.
 */
package o;

import app.LiveStreamController;
import com.prirero.android.ui.livestream.model.Interaction;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Default-argument bridges: each set bit in defaultsMask replaces the matching argument with its default value.
public final class LivestreamInteractionDefaults {
    public static void handleInteractions(final LiveStreamController handler, boolean flag, long value, Interaction interaction, final int defaultsMask, final Object superCall) {
        // Checked first, so an unsupported call throws before any argument is touched or the
        // handler is invoked.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleInteractions");
        }
        // Example: mask 0x5 sets flag to false and interaction to null but keeps the passed value.
        if ((defaultsMask & 0x1) != 0x0) {
            flag = false;
        }
        if ((defaultsMask & 0x2) != 0x0) {
            value = 0L;
        }
        if ((defaultsMask & 0x4) != 0x0) {
            interaction = (Interaction)null;
        }
        handler.updateInteraction(flag, value, interaction);
    }
    
    public static void handleQuestions(final LiveStreamController handler, boolean flag, long value, List list, boolean secondFlag, final int defaultsMask, final Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleQuestions");
        }
        if ((defaultsMask & 0x1) != 0x0) {
            flag = false;
        }
        if ((defaultsMask & 0x2) != 0x0) {
            value = 0L;
        }
        if ((defaultsMask & 0x4) != 0x0) {
            // The default list is an empty list, never null.
            list = CollectionsKt.emptyList();
        }
        // Bit 0x8 covers the fourth argument, so mask 0xF replaces all four with defaults.
        if ((defaultsMask & 0x8) != 0x0) {
            secondFlag = false;
        }
        handler.updateQuestions(flag, value, list, secondFlag);
    }
}
