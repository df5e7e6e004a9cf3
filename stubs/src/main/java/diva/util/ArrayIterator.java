/*
 * Replacement for diva.util.ArrayIterator of the diva graph library (part 119): an iterator over
 * an array.
 */
package diva.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {

    private final Object[] array;
    private int next;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    public boolean hasNext() {
        return next < array.length;
    }

    public Object next() {
        if (next >= array.length) {
            throw new NoSuchElementException();
        }
        return array[next++];
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
