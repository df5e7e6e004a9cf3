package com.sun.netstorage.mgmt.service.notification;

import java.util.Properties;

/**
 * Interface definition for classes which create Notifiers
 */
public interface NotifierManager {

    /**
     * Factory method which creates a Notifier conforming to the passed in specification.
     *
     * @param   ns The notifier specification from which to create a Notifier.
     * @param   cid The contractId associated with the notifier that will be created.
     *
     * @throws  IllegalArgumentException if "ns == null || cid <= 0."
     * @throws  ContractSpecificationException if there is a problem with the contract spec.
     * @throws  IllegalStateException if the service was unable to become operational.
     */
    public Notifier create(NotifierSpecification ns, long cid)
                    throws ContractSpecificationException;

    /**
     * Allows for modification of a notifier.
     *
     * @param   cid The contract identifier.
     * @param   ns The new notifier specification.
     *
     * @throws  ContractSpecificationException if the notifier spec is not valid for any reason.
     */
    public void modify(long cid, NotifierSpecification ns)
                throws ContractSpecificationException;

    /**
     * Attempts to destroy the specified notifier.
     *
     * @param cid The contract identifier.
     * @param recreatable Whether the notifier may be recreated later.
     *
     * @throws  ContractSpecificationException if there is problem destroying the notifier.
     */
    public void destroy(long cid, boolean recreatable)
                 throws ContractSpecificationException;

    /**
     * Flushes all Notifiers and pauses the manager.
     */
    public void pause();

    /**
     * Reports whether the manager is paused.
     *
     * @return  <code>true</code> if paused.
     */
    public boolean isPaused();

    /**
     * causes any outstanding notifications to be flushed to the client.
     */
    public void resume();

    /**
     * Must return the system properties associated with this NotifierManager.
     * It is the responsibility of the NotifierManager to translate any
     * property names to their external variants. Deep copies are not required as
     * the values are not required to be of a mutable type.
     * @return The system properties.
     */
    public Properties getNotifierProperties();

    /**
     * The passed instance should not be retained.
     *
     * @param p The new Properties instance which represents the notifier properties.
     * @throws ContractSpecificationException if the properties cannot be applied.
     * @throws IllegalArgumentException if <code>p == null.</code>
     */
    public void setNotifierProperties(Properties p) throws ContractSpecificationException;
}
