package com.sun.netstorage.mgmt.service.notification;

import java.util.Properties;

/**
  * Describes a notification destination and format. The data defining
  * properties are interoperably formatted as Properties
  */
public interface NotifierSpecification {

    /**
     * Retrieves properties of NotifierSpecification as Properties. Values of
     * all properties are strings.
     *
     * @return notifier properties
     */
    public Properties getProperties();


    /**
     * Populates notifier from a Properties structure.
     *
     * @param properties notifier property data
     */
    public void setProperties(Properties properties);


    /**
     * Returns implemented notifier type as a descriptive string.
     *
     * @return implemented notifier type string
     */
    public String getNotifierType();


    /**
     * Returns implemented Notifier Specification type as a descriptive string.
     * @return implementation notifier specification type
     */
    public String getNotifierSpecificationType();
}
