/*
 * Provides a mutable tree node with an arbitrary user object, a parent link and a lazily created
 * Vector of children. insert and remove keep both ends of each link in step: insert detaches the
 * child from any previous parent before attaching it, and remove clears the removed child's
 * parent. Ancestor checks walk parent links upward, which stops a node from becoming its own
 * descendant.
 */
package com.sun.jade.ui.topology.tree;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public class DefaultTreeNode implements Serializable, TreeNode {
    
    protected Object userObject;
    protected TreeNode parent;
    /**
     * Null until the first insert; in that state getChildren returns null and getChildCount
     * returns 0.
     */
    protected Vector children;
    
    public DefaultTreeNode() {
    }
    
    public DefaultTreeNode(Object userObject) {
        this.userObject = userObject;
    }
    
    public Object getUserObject() {
        return userObject;
    }
    
    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }
    
    public TreeNode getParent() {
        return parent;
    }
    
    public void setParent(DefaultTreeNode parent) {
        this.parent = parent;
    }
    
    public Iterator getChildren() {
        return (children == null ? null : children.iterator());
    }
    
    public int getChildCount() {
        return (children == null ? 0 : children.size());
    }
    
    // True if anotherNode is this node or one of its ancestors.
    public boolean isNodeAncestor(TreeNode anotherNode) {
        
        TreeNode ancestor;
        if (anotherNode == null) {
            return false;
        }
        // The walk starts at this node, so passing the node itself also returns true.
        ancestor = this;
        do {
            if (ancestor == anotherNode) {
                return true;
            }
        } while ((ancestor = ancestor.getParent()) != null);
        return false;
    }
    
    public void insert(DefaultTreeNode child, int index) {
        
        DefaultTreeNode oldParent;
        if (child == null) {
            throw new IllegalArgumentException("new child is null");
        }
        // Refusing an ancestor, including this node itself, keeps parent links free of cycles,
        // which the upward loop in isNodeAncestor needs in order to end.
        if (isNodeAncestor(child)) {
            throw new IllegalArgumentException("new child is an ancestor");
        }
        // The cast holds when the parent was set through setParent, which accepts only
        // DefaultTreeNode.
        oldParent = (DefaultTreeNode)child.getParent();
        if (oldParent != null) {
            // Detaching first means moving a child within the same parent also works, but the
            // index is then applied to the shortened list.
            oldParent.remove(child);
        }
        child.setParent(this);
        if (children == null) {
            children = new Vector();
        }
        // index must lie between 0 and the current child count; otherwise Vector throws
        // ArrayIndexOutOfBoundsException.
        children.insertElementAt(child, index);
    }
    
    public void add(DefaultTreeNode newChild) {
        // Appends by inserting at the current count, e.g. index 2 for a node with two children.
        insert(newChild, getChildCount());
    }
    
    public void remove(DefaultTreeNode aChild) {
        
        TreeNode child;
        int i;
        boolean found;
        if (aChild == null) {
            throw new IllegalArgumentException("the child is null");
        }
        found = false;
        // Matches by identity, so an equal but distinct node is reported as not a child.
        for (i = 0; i < children.size(); i++) {
            child = (TreeNode)children.elementAt(i);
            if (child == aChild) {
                found = true;
                children.removeElementAt(i);
                break;
            }
        }
        if (found) {
            aChild.setParent(null);
        } else {
            throw new IllegalArgumentException("the child is not a child of this node");
        }
    }
}
