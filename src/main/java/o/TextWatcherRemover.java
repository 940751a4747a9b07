/*
 * A Runnable that detaches an owner's text watcher from an EditText.
 */
package o;

import android.widget.EditText;

final class TextWatcherRemover implements Runnable {
    private EditText editText;

    private TextWatcherOwner owner;

    TextWatcherRemover(TextWatcherOwner owner, EditText edit) {
        this.owner = owner;
        this.editText = edit;
    }

    @Override
    public final void run() {
        // The watcher is read when run is called, not at construction.
        this.editText.removeTextChangedListener(this.owner.textWatcher);
    }
}
