package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.io.Serializable;

/**
 * This class wraps all types of exceptions in the IdentityPersistenceHelper
 * so that they can be passed around among the various layers nicely
 */

public class IdentityPersistenceHelperException extends Exception implements Serializable {

    /**
     * Kept in its own field; it is not passed to Exception's cause, so getCause and the stack
     * trace do not show it.
     */
    private Exception nested;
    private String reason;

    public IdentityPersistenceHelperException(String reason) {
        this(reason, null);
    }

    public IdentityPersistenceHelperException(Exception nested) {
        this(null, nested);
    }

    /**
     * Either argument may be null; the one-argument constructors pass null for the other.
     */
    public IdentityPersistenceHelperException(String reason, Exception nested) {
        setReason(reason);
        setNestedException(nested);
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Exception getNestedException() {
        return nested;
    }

    public void setNestedException(Exception nested) {
        this.nested = nested;
    }

}
