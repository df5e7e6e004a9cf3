/*
 * Checked RMI exception for the MF service classes. It can be created with no text, with a
 * message, or with a message and a cause, each passed straight to RemoteException. The string
 * constants are ready-made message texts for callers to pass in.
 */
package com.sun.jade.logic.mf;

import com.sun.jade.util.unittest.UnitTest;

import java.rmi.RemoteException;

/**
 * The <code>ServiceException</code> class represents any error
 * that can occur in the current service classes and interfaces.
 */

@SuppressWarnings("serial") // Not expected serialize
public class ServiceException extends RemoteException {
    public static final String INTERNAL_ERROR = "General Internal Error.";
    public static final String ILLEGAL_ACCESS_ERROR = "Illegal Access.";
    public static final String SERVICE_HELPER_NOT_FOUND = "Service Helper Not Found.";
    public static final String SERVICE_HELPER_FAULT = "Service Helper not Functioning";
    public static final String SERVICE_HELPER_ALREADY_EXISTS =
	"Service Helper for this class already exists.";
    public static final String NOT_IMPLEMENTED = "Functionality not implemented.";

    public ServiceException() {}

    public ServiceException(String message) {
	super(message);
    }
    
    public ServiceException(String message, Throwable cause) {
	super(message, cause);
    }
    
    /**
     * Calls each of the three constructors, using one instance as the cause of another, and
     * asserts nothing.
     */
    public static class Test extends UnitTest {
	
	public void test() {
	    new ServiceException();
	    ServiceException se = new ServiceException("test");
	    new ServiceException("test", se);
	}
    }
}
