package com.sun.jade.apps.persistence.service;

import com.sun.jade.cim.util.CIMBean;

import java.util.Collection;

import javax.wbem.cim.CIMObjectPath;

/**
 * Stores, looks up and removes CIMBeans in a data store. Every operation reports data store access
 * failures as ConnectionException. Lookups of a single bean or removals that find nothing throw
 * NoDataFoundException, while lookups that return a Collection or a count report no matches by an
 * empty result instead. The whereClause arguments are passed as SQL text, so callers must supply a
 * valid condition for the class named. The storeCIMBean return value is a long bean ID, the same
 * kind of ID that getBeanID returns, where -1 means the bean is not stored. removeBeans returns an
 * int, expected to be the number of beans removed.
 */
public interface CIMBeanPersistence {

 /**
    * Stores a CIMBean specified.
    * @param cimBean CIMBean object to be persisted
    */
    public long storeCIMBean(CIMBean cimBean) throws ConnectionException;
  
  /**
    * Stores a CIMBean array specified.
    * @param cimBeans CIMBean array to be persisted
    */
    public void storeCIMBeans(CIMBean[] cimBeans) throws ConnectionException;
  
    /**
      * Retrieves the specified CIMBean object from the data store
      * @return the CIMBean found in the data store 
      */
    public CIMBean retrieveBean(CIMBean cimBean)
 		throws NoDataFoundException, ConnectionException;

    /**
    * Retrievs all the CIMBeans of specified class
    * matching the bean specified. The properties set on the bean are used
    * to filter the retrieved beans. Retrieves all beans if no filtering
    * property is set.
    */
    public Collection retrieveBeans(Class beanClass, CIMBean cimBean)
		throws ConnectionException;

    /**
    * Retrievs all the CIMBeans of specified class
    * matching the CIMObjectPath specified.
    */
    public Collection retrieveBeans(Class beanClass, CIMObjectPath objectPath)
		throws ConnectionException;

    /**
    * Retrievs all the CIMBeans
    * matching the bean specified. The properties set on the bean are used
    * to filter the retrieved beans. Retrieves all beans if no filtering
    * property is set.
    */
    public Collection retrieveBeans(CIMBean cimBean)
		throws ConnectionException;

    /**
    * Retrievs all the CIMBeans of specified class.
    */
    public Collection retrieveBeans(String className)
		throws ConnectionException;

    /**
    * Returns the count of instances of specified class name
    */
    public long countBeans(String className, String whereClause)
		throws ConnectionException;

    /**
    * Retrievs all the CIMBeans of specified class and matching the
    * sql-where-clause specified.
    */
    public Collection retrieveBeans(String className, String whereClause)
		throws ConnectionException;
  
    /**
    * Retrievs all the association CIMBeans for a component bean
    * matching the bean specified.
    * @return collection of AssocBeans
    */
    public Collection retrieveAssocBeans(CIMBean cimBean)
		throws ConnectionException;

    /**
    * Retrievs all the association CIMBeans for a component.
    * @return collection of AssocBeans
    */
    public Collection retrieveAssocBeans(CIMObjectPath objectPath)
		throws ConnectionException;

    /**
    * Removes the specified CIMBean object from the data store
    */
    public void removeBean(CIMBean cimBean)
		throws NoDataFoundException, ConnectionException;

    /**
    * Removes the CIMBean object matching with the specified objectPath
    * from the data store
    */
    public void removeBean(CIMObjectPath objectPath)
		throws NoDataFoundException, ConnectionException;
 
    /**
    * Removes all the CIMBean objects matching the selection from
    * data store
    */
    public int removeBeans(String className, String whereClause)
		throws ConnectionException;

    /**
    * @return beanID=-1 if the bean does not exist
    */   
    public long getBeanID(CIMBean cimBean)
	    throws ConnectionException;
    
}
