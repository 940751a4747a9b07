/*
 * Maps a has-changes Boolean to whether a checkpoint was written. It logs and returns false when
 * there is nothing new; otherwise it creates the checkpoint folder if needed, saves to the
 * manager's checkpoint file and returns true.
 */
package app;

import com.pspdfkit.utils.PdfLog;

public final class SaveCheckpointFunction implements ValueMapper {
    private CheckpointManager manager;

    @Override
    public final Object apply(Object obj) {
        // The input must be a non-null Boolean; false means the latest changes are already saved.
        if (!((Boolean) obj).booleanValue()) {
            PdfLog.d("", "Latest changes already saved.", new Object[0]);
            return Boolean.valueOf(false);
        }
        PdfLog.d("", "Saving checkpoint to file %s.", new Object[] { this.manager.checkpointFile.getPath() });
        if (!this.manager.checkpointFolder.exists()) {
            PdfLog.d("", "Creating %s folder.", new Object[] { this.manager.checkpointFolderName });
            // mkdir creates only the last folder level, and its result is not checked before
            // saving.
            this.manager.checkpointFolder.mkdir();
        }
        this.manager.document.i().saveCheckpoint(this.manager.checkpointFile.getPath());
        return Boolean.valueOf(true);
    }

    public SaveCheckpointFunction(CheckpointManager manager) {
        this.manager = manager;
    }
}
