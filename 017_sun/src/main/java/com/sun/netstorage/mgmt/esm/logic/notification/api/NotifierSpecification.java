package com.sun.netstorage.mgmt.esm.logic.notification.api;

import java.util.Properties;

/**
 * Interface defining a specification for a Notifier.
 * Notifier specifications can be of any type, as long as they implement this interface
 */
public interface NotifierSpecification {

    /**
     * Fetch the Properties object for the specification, which contains all
     * information necessary to instantiate and configure a Notifier object.
     * @see ContractSpecification
     * @return a Properties
     */
    public Properties getProperties();

    /**
     * Set the values of the specification using the specified properties
     *
     * @param p the Properties passed
     */
    public void setProperties(Properties p);

    /**
     * Fully qualified Javabean name (e.g. use Class.forName()) for the
     * Notifier object to load
     *
     * @return the notifier type string
     */
    public String getNotifierType();

    /**
     * Notifier Specification object type
     *
     * @return the notifier specification type
     */
    public String getNotifierSpecificationType();

}
