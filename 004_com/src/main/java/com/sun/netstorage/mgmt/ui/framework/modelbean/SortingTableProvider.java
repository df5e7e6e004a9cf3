package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.SortOrderItem;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;

/**
 * This is the main interface for all sorting data table providers. A data table provider
 * should implement this.
 */
public interface SortingTableProvider {
    /**
     * Informs the bean that it should sort all of the data in the bean before returning any
     * 
     * @param sortOrder An array of sorting items. 
     * @throws ModelBeanException
     */
    public void sortData(SortOrderItem[] sortOrder)
    	throws ModelBeanException;

}
