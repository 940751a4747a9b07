/*
 * Runnable that compares the outer audio view's state with a stored target when run: if they match
 * it calls AudioView.write on that view, otherwise it passes the target to the view's
 * RemoteActionCompatParcelizer method.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioStateUpdater implements Runnable {
    private AudioState target;
    private AudioView.RemoteActionCompatParcelizer owner;

    @Override
    public final void run() {
        AudioView.RemoteActionCompatParcelizer owner = this.owner;
        AudioState target = this.target;
        // The comparison uses ==, so only the identical target object takes the write branch.
        if (AudioView.AudioAttributesCompatParcelizer(owner.this$0) == target) {
            AudioView.write(owner.this$0);
        } else {
            owner.this$0.RemoteActionCompatParcelizer(target);
        }
    }

    public AudioStateUpdater(AudioView.RemoteActionCompatParcelizer owner, AudioState target) {
        this.owner = owner;
        this.target = target;
    }
}
