/*
 * Deletes a document checkpoint's file when called, logging its path first, and returns whether
 * the delete succeeded.
 */
package o;

import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.Callable;

public final class CheckpointDeleteTask implements Callable<Boolean> {
    private DocumentCheckpoint checkpoint;

    public CheckpointDeleteTask(DocumentCheckpoint documentCheckpoint) {
        this.checkpoint = documentCheckpoint;
    }

    @Override // java.util.concurrent.Callable
    public final Boolean call() {
        DocumentCheckpoint documentCheckpoint = this.checkpoint;
        PdfLog.d("PSPDFKit.Checkpoint", "Deleting checkpoint file at %s", documentCheckpoint.file.getPath());
        // File.delete returns false, rather than throwing, when the file cannot be removed.
        return Boolean.valueOf(documentCheckpoint.file.delete());
    }
}
