package com.sun.netstorage.mgmt.data.databean;

/**
 * ObjectExistsException is thrown when an object with the given name already exists<br>
 */
public class ObjectExistsException extends DelphiException {
    /**
     * All overloads forward the objectexists resource key.
     */
    public ObjectExistsException() {
        super("esm.delphi.error.objectexists");
    }

    public ObjectExistsException(String s) {
        super(s, "esm.delphi.error.objectexists");
    }

    public ObjectExistsException(Throwable cause) {
        super(cause, "esm.delphi.error.objectexists");
    }

    public ObjectExistsException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.objectexists");
    }

}
