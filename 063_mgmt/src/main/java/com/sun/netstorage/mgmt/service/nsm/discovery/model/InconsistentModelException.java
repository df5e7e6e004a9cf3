package com.sun.netstorage.mgmt.service.nsm.discovery.model;

/**
 *
 * An exception that is thrown when ever the model is inconsistant.
 * i.e. a cim instance is missing a piece of cim infrastructure.
 *
 */
public class InconsistentModelException extends Exception
{

    private final static String sccs_id =
        "@(#)InconsistentModelException.java 1.1 02/01/31 SMI";

    /**
    * Constructor - that sends a message string.
    *
    * @param message the error message from this exception.
    */
    public InconsistentModelException(String message)
    {
        // The message is passed unchanged to Exception, and Cleanser logs it under
        // INCONSISTENTMODEL.
        super(message);
    }
}
