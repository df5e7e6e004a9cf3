/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind.util;

import java.util.AbstractList;
import java.util.List;

/** The live list behind a repeated property: reads and writes go to the list it wraps. */
public class ListImpl extends AbstractList implements java.io.Serializable {

    private final List core;

    public ListImpl(List core) {
        this.core = core;
    }

    public Object get(int index) {
        return core.get(index);
    }

    public int size() {
        return core.size();
    }

    public Object set(int index, Object element) {
        return core.set(index, element);
    }

    public void add(int index, Object element) {
        core.add(index, element);
    }

    public Object remove(int index) {
        return core.remove(index);
    }
}
