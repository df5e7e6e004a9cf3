package com.sun.netstorage.mgmt.ui.framework.exception;

/**
 * This exception is thrown by the Table Providers. These providers will use
 * a subclass of this exception if they wish to do extended reporting
 */
public class TableProviderException extends ModelBeanException {

    /**
     * Constructors only delegate, so the creation time is recorded by the base class.
     */
    public TableProviderException() {
	super();
    }

    public TableProviderException(String message) {
	super(message);
    }

    public TableProviderException(Throwable cause) {
	super(cause);
    }

}
