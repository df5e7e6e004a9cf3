/*
 * Holds a forest of TreeNode roots and can flatten it into a depth-first list of every node.
 * removeNode finds a node by identity in that list, then detaches it from the roots list or from
 * its DefaultTreeNode parent, so its whole subtree goes with it. The roots list is created lazily
 * and stays null until a root is added.
 */
package com.sun.jade.ui.topology.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class DefaultTree implements Serializable, Tree {

    protected ArrayList roots;

    public DefaultTree() {
    }

    public DefaultTree(TreeNode[] roots) {
        // A null or empty array leaves roots null, so getRoots then returns null rather than an
        // empty iterator.
        if ((roots != null) && (roots.length != 0)) {
            this.roots = new ArrayList();
            for (int i = 0; i < roots.length; i++) {
                this.roots.add(roots[i]);
            }
        }
    }

    public void addRoot(TreeNode root) {
        if (roots == null) {
            roots = new ArrayList();
        }
        roots.add(root);
    }
    
    public void removeNode(TreeNode root) {
        // The flattened list is a fresh list, so searching it by identity (==, not equals) decides
        // membership without touching the tree itself.
        ArrayList listOfNodes = getNodes(this);
        for (int i = 0; i < listOfNodes.size(); i++) {
            if ((TreeNode)listOfNodes.get(i) == root) {
                System.out.println("TOPOLOGY NODE REMOVED");
                listOfNodes.remove(i);
                // Reached only when the node was found, which means roots is non-null, as
                // removeFromTree needs.
                removeFromTree(root);
                break;
            }
        }
        System.out.println("TOPOLOGY DEFAULTTREE l: " + listOfNodes.size());
    }

    public Iterator getRoots() {
        return (roots == null ? null : roots.iterator());
    }

    // Takes the node out of the roots list or out of its parent's children.
    private void removeFromTree(TreeNode node) {
        // A node that is not a root is cast to DefaultTreeNode through its parent; other TreeNode
        // types fail the cast.
        if (!roots.remove(node)) {
            ((DefaultTreeNode)node.getParent()).remove((DefaultTreeNode)node);
        }
    }

    // Adds the node and all of its descendants, depth first.
    private static void addToList(TreeNode node, ArrayList list) {
        // Each node comes before its children, so for root A with children B and C, where B has
        // child D, the list is A, B, D, C.
        list.add(node);
        Iterator children = node.getChildren();
        if (children != null) {
            while (children.hasNext()) {
                addToList((TreeNode)children.next(), list);
            }
        }
    }

    /**
     * Returns null only for a null tree; a tree whose getRoots gives null yields an empty list.
     */
    public static ArrayList getNodes(Tree tree) {
        ArrayList list;
        if (tree == null) {
            return null;
        }
        list = new ArrayList();
        Iterator roots = tree.getRoots();
        if (roots != null) {
            while (roots.hasNext()) {
                addToList((TreeNode)roots.next(), list);
            }
            return list;
        } else {
            return list;
        }
    }
}
