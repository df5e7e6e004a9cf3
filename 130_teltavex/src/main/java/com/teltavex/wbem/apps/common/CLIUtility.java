/*
 * Base for command-line tools that turns an exception into a localized message on standard error
 * and then ends the process. Each message is looked up by ID in a resource bundle. CIM exceptions
 * are matched against a set of known IDs. A file-not-found exception and every other exception map
 * to fixed IDs.
 */
package com.teltavex.wbem.apps.common;

import com.teltavex.utilities.Resources;

import java.io.FileNotFoundException;

import javax.wbem.cim.CIMException;

/**
 * CLIUtility provides common methods for CLI utilities.
 * 
 */
public abstract class CLIUtility {

	/**
	 * Messages are looked up here by ID. If the bundle or an ID is missing, Resources.loadString
	 * prints its own error and exits the process.
	 */
	private Resources res = new Resources("com.teltavex.wbem.apps.common.CLIUtility");	
	
	/**
	 * Basic error handler will check and print the type of exception
	 * 
	 * @param e Exception to check
	 */
	public void displayError(Exception e) {
		if (e instanceof CIMException) {
		    checkCommonCIMError((CIMException) e);
		} else if ((e instanceof FileNotFoundException)) {
		    System.err.println(res.loadString("IO_FILE_NOT_FOUND"));
		} else {
		    System.err.println(res.loadString("CIM_ERR_FAILED"));
		}
		
		// Every error path ends the process with status 1, so callers never continue after
		// displayError.
		System.exit(1);
	}

	/**
	 * Compares the exception's ID with eight known IDs, and each ID also serves as the resource
	 * key. The XML error prints only its message, and the others print the ID, a colon and the
	 * message. Any other ID falls back to a stack trace, for example a CIMException whose ID
	 * matches none of these.
	 */
	private void checkCommonCIMError(CIMException e) {
	    String noSuchPrincipal = "NO_SUCH_PRINCIPAL";
	    String xmlError = "XMLERROR";
	    String errFailed = "CIM_ERR_FAILED";
	    String errNotFound = "CIM_ERR_NOT_FOUND";
	    String errInvalidSuperclass = "CIM_ERR_INVALID_SUPERCLASS";
	    String errInvalidNamespace = "CIM_ERR_INVALID_NAMESPACE";
	    String errAlreadyExists = "CIM_ERR_ALREADY_EXISTS";
	    String errAccessDenied = "CIM_ERR_ACCESS_DENIED";
	    
	    if ((e.getID().equals(xmlError))) {
	    	System.err.println(res.loadString(xmlError));
	    } else if ((e.getID().equals(noSuchPrincipal))) {
	    	System.err.println(noSuchPrincipal+": "+res.loadString(noSuchPrincipal));  
	    } else if ((e.getID().equals(errInvalidNamespace))) {
	    	System.err.println(errInvalidNamespace+": "+res.loadString(errInvalidNamespace));
	    } else if ((e.getID().equals(errNotFound))) {
	    	System.err.println(errNotFound+": "+res.loadString(errNotFound));
	    } else if ((e.getID().equals(errInvalidSuperclass))) {
	    	System.err.println(errInvalidSuperclass+": "+res.loadString(errInvalidSuperclass));
	    } else if ((e.getID().equals(errAlreadyExists))) {
	    	System.err.println(errAlreadyExists+": "+res.loadString(errAlreadyExists));      
	    } else if ((e.getID().equals(errFailed))) {
	    	System.err.println(errFailed+": "+res.loadString(errFailed));
	    } else if ((e.getID().equals(errAccessDenied))) {
	    	System.err.println(errAccessDenied+": "+res.loadString(errAccessDenied));
	    } else {
		    e.printStackTrace();
	    }
	}	
	
}
