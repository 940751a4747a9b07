/*
 * Task continuation that, on success, removes the files stored under the result's name in all
 * three of the owner's store directories and yields true. On failure it reads the task's exception
 * and yields false.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;

public final class FileCleanupContinuation implements Continuation {
   private FileStoreManager callback;

   public FileCleanupContinuation(FileStoreManager owner) {
      super();
      this.callback = owner;
   }

   @Override
   public final Object then(Task task) {
      FileStoreManager owner = this.callback;
      boolean successful = task.isSuccessful();
      boolean cleaned = true;
      if (successful) {
         // The cast assumes the task's result is a NamedResult; any other type throws
         // ClassCastException.
         NamedResult result = (NamedResult) task.getResult();
         Diagnostics.getInstance();
         result.getName();
         FileStore store = owner.fileStore;
         String name = result.getName();
         FileKey key = new FileKey(name);
         // Delete the file stored under this name in each of the store's three locations
         for (File file : FileStore.collectFiles(FileStore.resolveFile(store.firstDirectory, key),
               FileStore.resolveFile(store.secondDirectory, key),
               FileStore.resolveFile(store.thirdDirectory, key))) {
            file.delete();
         }
      } else {
         Diagnostics.getInstance();
         task.getException();
         cleaned = false;
      }
      // True is returned even when individual File.delete calls return false, since those results
      // are not checked.
      return cleaned;
   }
}
