/*
 * Lets an implementing class hand out a TreeModel on request.
 */
package com.sun.netstorage.mgmt.ui.framework;

public interface TreeModelProvider {

    TreeModel getTreeModel();
    
}
