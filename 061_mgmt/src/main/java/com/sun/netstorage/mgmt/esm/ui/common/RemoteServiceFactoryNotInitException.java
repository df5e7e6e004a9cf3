/*
 * Checked exception that carries only a message. Its constructor is package-private, so only
 * classes in this package, such as RemoteServiceFactory when its setup fails, can create it.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

/**
* Provides an exception when the remote service factory cannot be initialized
*/
public class RemoteServiceFactoryNotInitException extends Exception {
    ////////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////////
    public static final String sccs_id = "@(#)RemoteServiceFactoryNotInitException.java\t1.2 04/28/03 SMI" ;

    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////
	RemoteServiceFactoryNotInitException(String message) {
		super(message);
	}
}
