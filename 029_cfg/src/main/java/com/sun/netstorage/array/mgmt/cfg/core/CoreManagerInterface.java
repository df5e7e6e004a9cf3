package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * Manager interface that is initialized with a context and filter and lists its items.
 * <p/>
 */

public interface CoreManagerInterface extends Serializable {
    /**
     * Initialize the class.
     *
     * @param context A reference to a <code>ConfigContext</code> that
     *                must be obtained via <code>ConnectionFactory</code>.
     * @param filter  A reference to a <code>SearchFilter</code> that
     *                filters the items.
     * @throws ConfigMgmtException if the initialization fails.
     */
    public void init(ConfigContext context, SearchFilter filter)
            throws ConfigMgmtException;

    /**
     * Returns a List of all items in the collection.  All elements
     * will implement <code>CoreManagedObjectInterface</code> so that
     * implementations can be downcast based on the identified by the
     * return value of <code>getObjectItemType()</code>.
     *
     * @throws ConfigMgmtException if an error occurs.
     * @return a <code>List</code> object.
     */
    List getItemList() throws ConfigMgmtException;
}
