/*
 * Wraps an Iterable and delays calling its iterator() until the first hasNext, next or remove,
 * then sends every later call to that one iterator. Changes to the iterable before first use are
 * therefore seen, and later calls never restart iteration.
 */
package common;

import java.util.Iterator;

public final class LazyIterator<T>
  implements Iterator<T>
{
  private Iterator<? extends T> iterator;
  private final Iterable<? extends T> iterable;

  public LazyIterator(Iterable<? extends T> paramIterable)
  {
    this.iterable = paramIterable;
  }

  public final boolean hasNext()
  {
    if (this.iterator == null) {
      this.iterator = this.iterable.iterator();
    }
    return this.iterator.hasNext();
  }

  public final T next()
  {
    if (this.iterator == null) {
      this.iterator = this.iterable.iterator();
    }
    return this.iterator.next();
  }

  public final void remove()
  {
    if (this.iterator == null) {
      this.iterator = this.iterable.iterator();
    }
    this.iterator.remove();
  }
}
