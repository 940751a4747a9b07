/*
 * Handles the IME done action for a text field: it runs ce.c on the field, passes the result of
 * the detector's AudioAttributesCompatParcelizer() to an optional listener together with the
 * detector, then clears focus from the detector.
 */
package o;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pspdfkit.internal.ce;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    private FirstPartyHostDetector detector;
    private FirstPartyHostDetector.read listener;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        FirstPartyHostDetector firstPartyHostDetector = this.detector;
        FirstPartyHostDetector.read valueListener = this.listener;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            ce.c(textView);
            if (valueListener != null) {
                valueListener.onValueSet(firstPartyHostDetector, firstPartyHostDetector.AudioAttributesCompatParcelizer());
            }
            // The detector is used here even when there is no listener, so it must be non-null or
            // this line throws.
            firstPartyHostDetector.clearFocus();
            handled = true;
        } else {
            // Returning false for every other action lets the text view carry out its default
            // handling.
            handled = false;
        }
        return handled;
    }

    public EditorActionHandler(FirstPartyHostDetector firstPartyHostDetector, FirstPartyHostDetector.read valueListener) {
        this.detector = firstPartyHostDetector;
        this.listener = valueListener;
    }
}
