package com.sun.jade.apps.discovery;

/**
 * Service item
 */
public class ServiceItem {
    /**
     * Holds the wrapped service object, public and mutable.
     */
    public Object service;

    /** For internal use only */
    public static final String sccs_id = "@(#)ServiceItem.java\t1.2 05/02/02 SMI";

    /**
     * constructor
     * @param service service object
     */
    public ServiceItem(Object service) {
        this.service = service;
    };
}
