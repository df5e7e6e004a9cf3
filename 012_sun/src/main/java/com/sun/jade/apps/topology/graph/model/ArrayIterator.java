/*
 * Walks an array from index 0 to its end without changing it, and refuses removal.
 */
package com.sun.jade.apps.topology.graph.model;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the elements of an array, in order.
 */
class ArrayIterator implements Iterator {

    private Object[] array;
    /**
     * The index of the element that next() returns; it stops at array.length.
     */
    private int next = 0;

    ArrayIterator(Object[] array) {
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
