/*
 * Read-only view of a tree node: its payload, parent and children.
 */
package com.sun.jade.ui.topology.tree;

import java.util.Iterator;

public interface TreeNode {
    
    public abstract Object getUserObject();
    
    public abstract TreeNode getParent();
    
    public abstract Iterator getChildren();
}
