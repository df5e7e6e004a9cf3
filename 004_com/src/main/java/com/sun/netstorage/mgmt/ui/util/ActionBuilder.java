package com.sun.netstorage.mgmt.ui.util;

import com.sun.netstorage.mgmt.ui.framework.Action;

/**
 * This interface is implemented by action builder classes to provide
 * objects of <code>Action</code>.
 *
 */
public interface ActionBuilder {

    /**
     * Method used to get an implementaion of <code>Action</code>.
     *
     */
    public Action getAction();
}
