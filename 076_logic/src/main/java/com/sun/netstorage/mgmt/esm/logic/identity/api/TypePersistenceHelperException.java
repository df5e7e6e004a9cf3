/*
 * Checked exception for Type table persistence failures. It keeps a reason text and a nested
 * exception in its own fields. Neither is passed to the Exception superclass, so getMessage and
 * getCause do not report them.
 */
package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.io.Serializable;

public class TypePersistenceHelperException extends Exception
    implements Serializable
{
    private String reason;
    private Exception nested;

    /**
     * Reason only: the nested exception stays null.
     */
    public TypePersistenceHelperException(String reason) {
        this(reason, null);
    }

    /**
     * Wrapped exception only: the reason stays null.
     */
    public TypePersistenceHelperException(Exception ex) {
        this(null, ex);
    }

    public TypePersistenceHelperException(String reason, Exception ex) {
        setReason(reason);
        setNestedException(ex);
    }

    public String getReason() {
        return (reason);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Exception getNestedException() {
        return (nested);
    }

    public void setNestedException(Exception ex) {
        this.nested = ex;
    }

}
