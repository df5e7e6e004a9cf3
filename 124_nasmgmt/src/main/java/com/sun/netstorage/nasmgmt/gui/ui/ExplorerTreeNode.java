package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Implementation for a node for an explorer tree.
 *
 */
public class ExplorerTreeNode extends DefaultMutableTreeNode {

    /**
     * default constructor
     */
    private ExplorerTreeNode() {
	super();
    }

    /** 
     * construtor for ExplorerTreeNode
     * @param explorerObject the explorer object associated with this node
     */
    public ExplorerTreeNode(ExplorerObjectInf explorerObject) {
	super();

	setUserObject(explorerObject);

    }

    public boolean getAllowsChildren () { 
	// Children are allowed only for directory objects, so a user object is required before any
	// tree query.
	return isDirectory();
    }

    public boolean isLeaf () { 
        return !isDirectory();
    }

    /**
     * retrieves the explorer object associated with this node
     * @return ExplorerObjectInf
     */
    public ExplorerObjectInf getExplorerObject() {
	return (ExplorerObjectInf)getUserObject();
    }

    public void setExplorerObject(ExplorerObjectInf explorerObject) {
	setUserObject(explorerObject);
    }
     
    /**
     * boolean isDirectory
     *
     * @return	boolean
     */
    public boolean isDirectory() {
	    return  ((ExplorerObjectInf)getUserObject()).isDirectory();
    }

    /**
     * get a string representation of this node's path
     */
    public String getDirectoryPath() {
        // Each element is turned into text by its toString. For root "vol", child "a" and child
        // "b", the result is "/vol/a/b".
        Object[] nodes = getUserObjectPath();
	StringBuffer buffer = new StringBuffer();
	
	for (int i=0; i < nodes.length; i++) {
            buffer.append("/").append(nodes[i]);
	}
	return buffer.toString();
    }

    public String getDirectoryPathWithoutRoot() {
	return (getDirectoryPathWithoutRoot(1));
    }

    /**
     * start is how many leading path elements to skip. A start of 1 turns "vol/a/b" into "/a/b",
     * and a start past the depth gives "".
     */
    public String getDirectoryPathWithoutRoot(int start) {
        Object[] nodes = getUserObjectPath();
	StringBuffer buffer = new StringBuffer();
	
	for (int i=start; i < nodes.length; i++) {
            buffer.append("/").append(nodes[i]);
	}
	return buffer.toString();
    }

    /**
     * method toString
     */
    public String toString() {
	return ((ExplorerObjectInf)getUserObject()).toString();
    }
    
    /**
     * explore this node for its immediate descendants
     */
    public void explore() {
	if (!isDirectory()) {
	    return;
	}
        ExplorerObjectInf obj = getExplorerObject();
        // Once the object reports that its children are loaded, repeated expansions add no
        // duplicate children.
        if (obj.isChildrenLoaded() == true)
                return;
	ExplorerObjectInf objs[] = obj.getNewExplorerObjects();
	for (int i = 0; i < objs.length; i++) {
	    // Null entries are skipped. A null array throws, however.
	    if (null != objs[i]) {
		ExplorerTreeNode expansionNode = new ExplorerTreeNode(objs[i]);
		// The object receives its node before the node is attached to this parent.
		objs[i].accept(expansionNode);
		add(expansionNode);
	    }
	}
    }
}
