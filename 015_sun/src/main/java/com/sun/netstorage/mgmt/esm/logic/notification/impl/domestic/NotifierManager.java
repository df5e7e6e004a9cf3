package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;

import java.util.Properties;

/**
 * Provides the interface for NotifierManagers.
 */
public interface NotifierManager {
  
   /**
     * Returns an Notifier instance based on the specified NotifierSpecification.
     * 
     * @param spec The NotifierSpecification.
     * @return The Notifier instance.
     * @param contractID id of the contract to allow caching.
     * @throws ContractSpecificationException Something wrong with the spec.
     */    
    public Notifier create(NotifierSpecification spec, long contractID) throws ContractSpecificationException;
    
    /**
     * Removes the Notifier related to the specified contract.
     * @param contractID The Contract ID.
     * @param deleteDependencies if true then remove all dependent workers.
     * @throws ContractSpecificationException
     */
    public void destroy(long contractID, boolean deleteDependencies) throws ContractSpecificationException;   
    
    /**
     * Something modified on an existing Notifier related
     * to the existing contractID
     * @param contractID contract ID.
     * @param spec modifications.
     * @throws ContractSpecificationException Something wrong with request spec.
     */
    public void modify(long contractID, NotifierSpecification spec) throws ContractSpecificationException;
    
    /**
     * Pauses (not destroys) all Notifiers managed by this manager.
     */
    public void pause();
 
    /**
     * Determine if Notifier manager is paused or not
     * @return true, if paused
     */
    public boolean isPaused();  

    /**
     * Resumes (not creates) all Notifiers managed by this manager.
     */
    public void resume();   
    
    /**
     * Returns the current properties which configure a NotifierManager.
     * 
     * @return Current properties.
     */
    public Properties getNotifierProperties();
    
    /**
     * Modifies the current Notifier properties.
     * 
     * @param props New properties.
     * @throws ContractSpecificationException Invalid properties.
     */
    public void setNotifierProperties(Properties props) throws ContractSpecificationException;

}
