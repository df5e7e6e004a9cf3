/*
 * Checked exception for a failed type lookup. It keeps the identity involved, a reason text and a
 * nested exception in its own fields rather than in the Exception superclass.
 */
package com.sun.netstorage.mgmt.esm.logic.identity.api;

public class TypeResolutionException extends Exception
{
    private Identity id;
    private String reason;
    private Exception nested;

    /**
     * The identity may be null. getIDs passes null because it has no single identity to report.
     */
    public TypeResolutionException(Identity id, String reason) {
        this(id, reason, null);
    }


    public TypeResolutionException(Identity id, String reason, Exception ex) {
        setId(id);
        setReason(reason);
        setNestedException(ex);
    }

    public Identity getId() {
        return (id);
    }

    public void setId(Identity id) {
        this.id = id;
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
