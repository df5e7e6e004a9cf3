package com.sun.jade.apps.persistence.service;

import com.sun.jade.cim.util.CIMBean;

import java.sql.ResultSet;
import java.util.Vector;

/**
* Performs CIMBean opearions on the database
*/
public interface CIMBeanHelper {

    /**
    * @return beanID=-1 if the bean does not exist
    */
    public long getBeanID(CIMBean bean) throws ConnectionException;

    /**
     * Updates the store CIMBean
     */
    public void update(CIMBean bean, long beanID) throws ConnectionException;

    /**
     * Stores the CIMBean specified
     */
    public void insert(CIMBean bean) throws ConnectionException;

    /**
    * Returns the CIMBean object from the database
    */
    public CIMBean select(CIMBean bean)
		throws NoDataFoundException, ConnectionException;
  
    /**
    * Returns the CIMBean object from the database
    */
    public CIMBean select(long beanID) 
		throws NoDataFoundException, ConnectionException;

    /**
     * Builds one CIMBean for each row of the given result set and returns them in a Vector.
     * Database failures surface as ConnectionException.
     */
    public Vector createBeansFromRS(ResultSet resultSet)
		throws ConnectionException;

    /**
     * Deletes the stored copy of the given bean and throws NoDataFoundException when no stored
     * copy matches it.
     */
    public void delete(CIMBean bean)
		throws NoDataFoundException, ConnectionException;

}
