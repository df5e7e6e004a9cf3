package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;

/**
 * Provides the interface for SelectorManagers.
 *
 */
public interface SelectorManager {

    /**
     * Creates a Selector based on the specified SelectorSpecification.
     *
     * @param spec The SelectorSpecification.
     * @param id The ID to add to the selector. Will be the same as the notifier.
     * @param n The Notifier.
     * @throws ContractSpecificationException The spec is unusable.
     */
    public void create(SelectorSpecification spec, long id, Notifier n)
        throws ContractSpecificationException;

    /**
     * Destroys a Selector based on the specified ID.
     *
     * @param ID The Selector ID.
     * @throws ContractSpecificationException The ID is unknown.
     */
    public void destroy(long ID)
        throws ContractSpecificationException;

}
