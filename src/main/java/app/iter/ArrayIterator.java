/*
 * Read-only Iterator over an array kept by reference; position starts at 0 and counts up to the
 * array's length.
 */
package app.iter;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T> {

  public final T[] elements;
  public int position;

  public ArrayIterator(T[] elements) {
    super();
    this.elements = elements;
  }

  @Override
  public boolean hasNext() {
    return position < elements.length;
  }

  @Override
  public T next() {
    try {
      return elements[position++];
    } catch(ArrayIndexOutOfBoundsException e) {
      // Undoes the increment, so an exhausted iterator stays at length and every later next()
      // throws NoSuchElementException again.
      position--;
      throw new NoSuchElementException(e.getMessage());
    }
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
