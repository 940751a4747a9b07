/*
 * Runs a Runnable on an ExecutorService as a Disposable Callable. Each call runs the task, submits
 * this same object to the executor again, and stores the new Future so that dispose can cancel it.
 * Two AtomicReference slots hold futures: setFuture fills one and each run fills the other. Both
 * use the shared DONE sentinel to mean disposed. Every cancel path chooses its interrupt flag by
 * comparing worker with a Thread returned by a static method, which is found by reflection from
 * names that decode builds out of the encoded table.
 */
package o;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

final class CancellableTask
  implements Disposable, Callable
{
  public static final int CODE = 201;
  /**
   * Source bytes for decode; each caller picks the offset where reading starts.
   */
  private static byte[] encoded = {52, 123, -105, -60, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15, 6, -1, 11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1};
  /**
   * Shared sentinel. Storing it in future makes isDisposed true, and futures that arrive after it
   * are cancelled instead of stored.
   */
  private static FutureTask<Void> DONE = new FutureTask(Functions.EMPTY_RUNNABLE, null);
  /**
   * Holds the Future passed to setFuture until dispose swaps in DONE.
   */
  private AtomicReference<Future<?>> future;
  /**
   * Holds the Future from the latest resubmission in runTask until dispose swaps in DONE.
   */
  private AtomicReference<Future<?>> interruptFuture;
  private ExecutorService executor;
  /**
   * Set at the start of each run and cleared to null when the run ends; cancel paths read it to
   * pick the interrupt flag.
   */
  private Thread worker;
  private Runnable task;
  
  CancellableTask(Runnable runnable, ExecutorService service)
  {
    this.task = runnable;
    this.future = new AtomicReference();
    this.interruptFuture = new AtomicReference();
    this.executor = service;
  }
  
  public final Object call() throws Exception
  {
    return runTask();
  }
  
  /**
   * Runs the task once, resubmits this object, and records or cancels the resulting Future. A
   * failure inside the run goes to RxJavaPlugins.onError instead of the caller, and null is
   * returned.
   */
  private Void runTask() throws Exception
  {
    try
    {
      boolean interrupt;
      Thread current;
      try
      {
        interrupt = true;
        Object[] className = new Object[1];
        // Builds a class name and then a method name; the static no-argument method they name is
        // invoked, and its result is cast to Thread.
        decode((byte)encoded[16], (byte)-encoded[15], (byte)(-encoded[15] - 1), className);
        Class<?> lookupClass = Class.forName((String)className[0]);
        Object[] methodName = new Object[1];
        decode((byte)encoded[15], (byte)(encoded[15] + 1), (byte)-encoded[15], methodName);
        current = (Thread)lookupClass.getMethod((String)methodName[0], new Class[0]).invoke(null, new Object[0]);
      }
      catch (Throwable lookupError)
      {
        // Reflective invoke wraps exceptions from the invoked method, so the cause is rethrown
        // when present to surface the real failure.
        Throwable cause = lookupError.getCause();
        if (cause != null) {
          throw cause;
        }
        throw lookupError;
      }
      this.worker = current;
      try
      {
        this.task.run();
        // Resubmitting this object means each finished run schedules the next one on the same
        // executor.
        Future<?> submitted = this.executor.submit(this);
        for (;;)
        {
          // Publishes the new future unless dispose already stored DONE. The inner loop retries
          // the CAS only while the slot still holds the value read here; otherwise the outer loop
          // reads it again.
          Future<?> previous = this.interruptFuture.get();
          if (previous != DONE)
          {
            boolean replaced;
            for (;;)
            {
              if (this.interruptFuture.compareAndSet(previous, submitted))
              {
                replaced = true;
                break;
              }
              if (this.interruptFuture.get() != previous)
              {
                replaced = false;
                break;
              }
            }
            if (!replaced) {
              continue;
            }
          }
          else
          {
            // Disposed in the meantime, so the fresh submission is cancelled. Interrupt is
            // requested only when worker differs from the Thread the lookup returns now.
            Thread runner = this.worker;
            boolean mayInterrupt;
            try
            {
              Object[] className = new Object[1];
              decode((byte)encoded[16], (byte)-encoded[15], (byte)(-encoded[15] - 1), className);
              Class<?> lookupClass = Class.forName((String)className[0]);
              Object[] methodName = new Object[1];
              decode((byte)encoded[15], (byte)(encoded[15] + 1), (byte)-encoded[15], methodName);
              mayInterrupt = runner == lookupClass.getMethod((String)methodName[0], new Class[0]).invoke(null, new Object[0]) ? false : interrupt;
            }
            catch (Throwable lookupError)
            {
              Throwable cause = lookupError.getCause();
              if (cause != null) {
                throw cause;
              }
              throw lookupError;
            }
            submitted.cancel(mayInterrupt);
          }
          this.worker = null;
          return null;
        }
      }
      catch (Throwable error)
      {
        this.worker = null;
        // Clearing worker first keeps later cancellations from comparing against a finished run.
        RxJavaPlugins.onError(error);
      }
      return null;
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public final void dispose()
  {
    try
    {
      AtomicReference<Future<?>> first = this.future;
      FutureTask<Void> done = DONE;
      // getAndSet lets only the first dispose see the live future; later calls read DONE and skip
      // cancelling.
      Future<?> previous = first.getAndSet(done);
      if ((previous != null) && (previous != done))
      {
        Thread runner = this.worker;
        boolean mayInterrupt;
        try
        {
          Object[] className = new Object[1];
          decode((byte)encoded[16], (byte)-encoded[15], (byte)(-encoded[15] - 1), className);
          Class<?> lookupClass = Class.forName((String)className[0]);
          Object[] methodName = new Object[1];
          decode((byte)encoded[15], (byte)(encoded[15] + 1), (byte)-encoded[15], methodName);
          mayInterrupt = runner != lookupClass.getMethod((String)methodName[0], new Class[0]).invoke(null, new Object[0]);
        }
        catch (Throwable lookupError)
        {
          Throwable cause = lookupError.getCause();
          if (cause != null) {
            throw cause;
          }
          throw lookupError;
        }
        previous.cancel(mayInterrupt);
      }
      // The second slot is cleared the same way, so a resubmission in flight sees DONE and cancels
      // itself.
      Future<?> second = this.interruptFuture.getAndSet(done);
      if ((second != null) && (second != done))
      {
        Thread runner = this.worker;
        boolean mayInterrupt;
        try
        {
          Object[] className = new Object[1];
          decode((byte)encoded[16], (byte)-encoded[15], (byte)(-encoded[15] - 1), className);
          Class<?> lookupClass = Class.forName((String)className[0]);
          Object[] methodName = new Object[1];
          decode((byte)encoded[15], (byte)(encoded[15] + 1), (byte)-encoded[15], methodName);
          mayInterrupt = runner != lookupClass.getMethod((String)methodName[0], new Class[0]).invoke(null, new Object[0]);
        }
        catch (Throwable lookupError)
        {
          Throwable cause = lookupError.getCause();
          if (cause != null) {
            throw cause;
          }
          throw lookupError;
        }
        second.cancel(mayInterrupt);
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public final boolean isDisposed()
  {
    return this.future.get() == DONE;
  }
  
  /**
   * Stores newFuture unless already disposed, in which case newFuture is cancelled at once and
   * nothing is stored.
   */
  final void setFuture(Future<?> newFuture)
  {
    try
    {
      for (;;)
      {
        Future<?> current = this.future.get();
        FutureTask<Void> done = DONE;
        boolean replaced = false;
        if (current == done)
        {
          Thread runner = this.worker;
          boolean mayInterrupt;
          try
          {
            Object[] className = new Object[1];
            decode((byte)encoded[16], (byte)-encoded[15], (byte)(-encoded[15] - 1), className);
            Class<?> lookupClass = Class.forName((String)className[0]);
            Object[] methodName = new Object[1];
            decode((byte)encoded[15], (byte)(encoded[15] + 1), (byte)-encoded[15], methodName);
            mayInterrupt = runner != lookupClass.getMethod((String)methodName[0], new Class[0]).invoke(null, new Object[0]);
          }
          catch (Throwable lookupError)
          {
            Throwable cause = lookupError.getCause();
            if (cause != null) {
              throw cause;
            }
            throw lookupError;
          }
          newFuture.cancel(mayInterrupt);
          return;
        }
        AtomicReference<Future<?>> first = this.future;
        for (;;)
        {
          // On CAS failure with the slot unchanged, the CAS is retried; if the slot changed, the
          // outer loop rereads it, possibly finding DONE.
          if (first.compareAndSet(current, newFuture)) {
            replaced = true;
          } else if (first.get() == current) {
            continue;
          }
          if (replaced) {
            return;
          }
          break;
        }
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  // Builds a string from the encoded table, starting at the given offset.
  private static void decode(short start, int size, int seed, Object[] out)
  {
    // Output length grows by 3 per unit of size, for example size 2 gives 2*3+13 = 19 bytes. The
    // first byte is 106 - seed*7, for example seed 1 gives 99. Each later byte is the previous one
    // minus the next source byte plus 2, reading from index start+5 onward.
    int length = size * 3 + 13;
    int position = start + 4;
    int value = 106 - seed * 7;
    byte[] source = encoded;
    byte[] result = new byte[length];
    int index = -1;
    int last = length - 1;
    if (source == null)
    {
      value = position - value + 2;
      index = -1;
    }
    for (;;)
    {
      index++;
      result[index] = (byte)value;
      position++;
      if (index == last)
      {
        // With a high byte of 0, this constructor maps each byte's low 8 bits straight to a char,
        // so negative bytes become chars 128 to 255.
        out[0] = new String(result, 0);
        return;
      }
      value = value - source[position] + 2;
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Type erasure makes the cast unchecked, so checked exceptions pass through methods that do
    // not declare them. The RuntimeException return type lets callers write throw sneakyThrow(...)
    // to end a branch.
    throw (T)thrown;
  }
}
