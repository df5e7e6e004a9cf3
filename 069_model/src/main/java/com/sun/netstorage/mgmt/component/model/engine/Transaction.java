package com.sun.netstorage.mgmt.component.model.engine;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.query.Filter;

import java.sql.Statement;

/**
 * This interface represents a method for retrieving and persisting objects. The implementation
 * should contain the connection and resources for achieving persistence and retrieval. The
 * <code>releaseTransaction</code> method of <code>PersistenceManager</code> should be called when this
 * instance is no longer needed so that its resources can be reclaimed.
 */
public interface Transaction {
    static final String sccs_id = "@(#)Transaction.java 1.13   02/03/14 SMI";
    
    /**
     * Persist this object. It is assumed that the ID is globally unique and
     * newly generated.
     * @param persistentObj object to be persisted.
     */
    public void put(PersistentObject persistentObj) throws PersistenceException;
    
    /**
     * Update resources (replace all with the property and property values passed in).
     *
     * @param type The class to be updated.  Typically
     * the object passed into the constructor.
     * @param values The HashMap containing Properties keyed on Strings and 
     * values as Objects
     * @return number of resources affected.
     */
    public int update(
        java.lang.Class type,
        java.util.HashMap values,
        com.sun.netstorage.mgmt.component.model.query.Filter filter)
        throws PersistenceException;

    
    /**
     * This method returns all the objects of the type specified.
     *
     * @param type The class of the objects to be extracted.
     *
     * @return the array (possiblly empty) of objects.
     *
     * @exception PersistenceException if an exception occurs during the
     * extraction of objects.
     */
    public PersistentObject[] getAll(java.lang.Class type) throws PersistenceException;
    
    /**
     * This method returns all the objects of the type specified
     * sorted by the sort object passed in.
     *
     * @param type The class of the objects to be extracted.
     * @param sort The sort object setting which properies to sort,
     * and the sort order.
     *
     * @return the array (possiblly empty) of objects.
     *
     * @exception PersistenceException if an exception occurs during the
     * extraction of objects.
     */
    public PersistentObject[] getAll(java.lang.Class type,
        com.sun.netstorage.mgmt.component.model.query.Sort[] sort)
        throws PersistenceException;

    /**
     * This method returns the persisted objects of the type specified that
     * match the given filter.
     * @param type type of the objects to be returned.
     * @param filter the constraint on which resources to return.
     * @return the matching objects.
     * @exception PersistenceException if an exception occurs.
     */
    public PersistentObject[] get(java.lang.Class type, Filter filter)
            throws PersistenceException;

    /**
     * This method returns the persisted objects of the given type that
     * match the filter, sorted per the sort.
     * @param type The type of the objects to be returned.
     * @param filter the filter for which resources to return.
     * @param sort the properties to sort and in which direction.
     * @return the matching objects.
     * @exception PersistenceException if an exception occurs.
     */
    public PersistentObject[] get(
        java.lang.Class type,
        Filter filter,
        com.sun.netstorage.mgmt.component.model.query.Sort[] sort)
        throws PersistenceException;

    /**
     * Delete the persistent resources of the class type passed in with the given filter.
     *
     * @param type Class type which represents the resource to delete.
     * @param filter A filter specifying which resources to delete.
     *
     * @throws PersistenceException if an exception occurs during deletion.
     */
    public void delete(java.lang.Class type, Filter filter)
        throws PersistenceException;

    /**
     * Delete all the persistent resources of the class type passed in.
     *
     * @param type Class type which represents the resource to delete.
     *
     * @throws PersistenceException if an exception occurs during deletion.
     */
    public void deleteAll(java.lang.Class type) throws PersistenceException;
    
    /**
     * Commit to database the current set 
     * of changes made since the previous call to 
     * <code>commit</code> or <code>rollback</code>.
     * Further, connection should be closed if not 
     * needed again.
     * @throws PersistenceException if an exception occurs.
     */
    public void commit() throws PersistenceException;
    
    /**
     * Remove the current set of changes 
     * made since the previous call to 
     * <code>commit</code> or <code>rollback</code>.
     * Further, connection should be closed if not needed again.
     * @throws PersistenceException if an exception occurs.
     */
    public void rollback() throws PersistenceException;

    /**
     * Send a SQL string to be executed on this
     * Transaction class's underlying database
     * connection.
     *
     * @param sql - SQL String to execute.
     */
    public Statement sendStatement(String sql) throws PersistenceException;

    /**
     * Start up a transaction.
     */
    public void begin() throws PersistenceException;

    /**
     * Get a count of resources of the given class type.
     *
     * @param type - Resource class type being counted.
     * @return Count of resources existing.
     */
    public int count(Class type) throws PersistenceException;

    /**
     * Get a count of resources of the given class type.
     *
     * @param type - Resource class type being counted.
     * @return Count of resources existing matching the filter (set) passed in.
     */
    public int count(Class type, Filter filter) throws PersistenceException;
}
