package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;

import java.util.Properties;

/**
 * NotificationService provides all the public API methods for the Notification service.
 *
 */
public interface NotificationService {

    /**
     * Adds a new Contract to the service and generates a unique id for the Contract.
     *
     * @return The id of the Contract for future reference.
     * @param ecs The specification.
     * @throws ContractSpecificationException Something wrong with the creation request.
     */
    public long addContract(ContractSpecification ecs) throws ContractSpecificationException;

    /**
     * Return a list of remaining Contracts.
     * @return The remaining Contracts.
     */
    public ContractSpecification[] getContracts();

    /**
     * Removes a Contract based on the its ID.
     *
     * @return True if the destruction was successful, otherwise false.
     * @param id The id of the Contract.
     * @param deleteDependencies remove dependent contracts (if true).
     * @throws ContractSpecificationException Something wrong with the destroy request
     */
    public boolean removeContract(long id, boolean deleteDependencies) throws ContractSpecificationException;

    /**
     * Modify an existing contract.
     *
     * @param cSpec contract specification defining the modification
     * @throws ContractSpecificationException Something wrong with the modify request
     */
    void modifyContract(ContractSpecification cSpec) throws ContractSpecificationException;


    /**
     * Gets a list of available Notifier types.
     *
     * @return The available types.
     */
    public String[] getNotifierTypes();

    /**
     * Gets the configured Selector type.
     *
     * @return The Selector type.
     */
    public String getSelectorType();

    /**
     * Suspends all update activity for Notifier types based on the specified String.
     *
     * @param type The Notifier type.
     * @throws ContractSpecificationException Invalid Notifier type.
     */
    public void pauseContractByNotifierType(
        String type)
            throws ContractSpecificationException;

    /**
     * Resumes all update activity for Notifier types based on the specified String.
     *
     * @param type The Notifier type.
     * @throws ContractSpecificationException Invalid Notifier type.
     */
    public void resumeContractByNotifierType(
        String type)
            throws ContractSpecificationException;

    /**
     * Returns true if contracts for this notifier type are paused.
     *
     * @param type The Notifier type.
     * @throws ContractSpecificationException Invalid Notifier type.
     */
    boolean isNotifierTypePaused(String type)
        throws ContractSpecificationException;

    /**
     * Returns the current properties which configure a Notifier of
     * the specified type.
     *
     * @return the current properties.
     * @param type The Notifier type.
     * @throws ContractSpecificationException Invalid Notifier type.
     */
    public Properties getNotifierProperties(
        String type)
            throws ContractSpecificationException;

    /**
     * Modifies the properties which configure a Notifier of the specified type.
     *
     * @param props New properties.
     * @param type The Notifier type.
     * @throws ContractSpecificationException Invalid Notifier type.
     */
    public void setNotifierProperties(String type, Properties props)
        throws ContractSpecificationException;

    /**
     * Tests the configuration of the specified Notifier.
     *
     * @param spec The Notifier specification.
     * @throws ContractSpecificationException Invalid Notifier specification.
     */
    public void testNotifier(
        NotifierSpecification spec)
            throws ContractSpecificationException;

}
