package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.TreeModel;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;

/**
 * This is the main interface for all tree model providers. A tree model data provider
 * should implement this.
 */
public interface TreeModelProvider {

    /**
     * Returns the tree model.
     *
     * @return the tree model
     * @throws ModelBeanException
     */
    public TreeModel getTreeModel()
	throws ModelBeanException;
}
