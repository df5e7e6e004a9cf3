package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;

/**
 * Any model bean can implement this interface to allow the config section
 * to persist the model using the user-provided method.
 */
public interface PersistentModelBean {

    /**
     * This method should persist all model data.  Upon any error, an
     * exception should be thrown.
     *
     * @return a FrameworkMessage where success and messages can be presented
     * 
     * @throws ValidationException  
     * @throws PersistenceException
     */
    public FrameworkMessage persistModel()
	    throws ValidationException, PersistenceException;

}
