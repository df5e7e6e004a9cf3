/*
 * Exposes the top-level nodes of a tree as an iterator.
 */
package com.sun.jade.ui.topology.tree;

import java.util.Iterator;

public interface Tree {
    
    public abstract Iterator getRoots();
}
