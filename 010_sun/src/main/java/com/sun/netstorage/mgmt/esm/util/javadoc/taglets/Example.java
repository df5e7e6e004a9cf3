package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

/**
 * <b>INTENT</b><p>
 * Example type definition used to show documentation of 
 * a message format.
 */
public class Example 
{

    /**
     * <code>MESSAGE_FORMAT</code> is an example message format.
     */
    public static final String MESSAGE_FORMAT 
        = "{0}: ERROR {1}: Houston, we have a problem...";


    /**
     * <code>myFubar</code> is an example field.
     */
    public String myFubar = null;


}  // class...
