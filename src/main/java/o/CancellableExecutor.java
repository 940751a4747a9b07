/*
 * Wraps an Executor so that when the delegate rejects a task with a RuntimeException, the linked
 * Play services task is settled first. If cancellation was already requested, the token source is
 * cancelled; otherwise the exception goes to the TaskCompletionSource.
 */
package o;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellableExecutor implements Executor {
   private Executor delegate;
   private CancellationToken cancellationToken;
   private CancellationTokenSource cancellationTokenSource;
   private TaskCompletionSource taskSource;

   @Override
   public final void execute(Runnable runnable) {
      Executor delegate = this.delegate;
      CancellationToken token = this.cancellationToken;
      CancellationTokenSource tokenSource = this.cancellationTokenSource;
      TaskCompletionSource source = this.taskSource;

      try {
         delegate.execute(runnable);
      } catch (RuntimeException e) {
         if (token.isCancellationRequested()) {
            tokenSource.cancel();
         } else {
            source.setException(e);
         }

         // Rethrown after settling so the caller still sees the rejection. Exceptions from the
         // runnable are caught here only when the delegate runs it inline inside execute.
         throw e;
      }
   }

   public CancellableExecutor(Executor delegate, CancellationToken token, CancellationTokenSource tokenSource, TaskCompletionSource source) {
      this.delegate = delegate;
      this.cancellationToken = token;
      this.cancellationTokenSource = tokenSource;
      this.taskSource = source;
   }
}
