package com.sun.netstorage.mgmt.ui.framework;

import java.io.Serializable;

/**
 * The tree a model bean hands to the tree renderer (TreeModelProvider): its root node, whose
 * children are the rest of the tree.
 */
public class TreeModel implements Serializable {

    private TreeNode rootNode;

    public TreeNode getRootNode() {
        return rootNode;
    }

    public void setRootNode(TreeNode rootNode) {
        this.rootNode = rootNode;
    }
}
