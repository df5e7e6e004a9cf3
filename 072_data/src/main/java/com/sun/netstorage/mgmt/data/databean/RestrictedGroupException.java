package com.sun.netstorage.mgmt.data.databean;

/**
 * RestrictedGroupException is thrown when a group function is used on a column it cannot group<br>
 */
public class RestrictedGroupException extends DelphiException {
    /**
     * All overloads forward the restrictedgroup resource key with any message or cause.
     */
    public RestrictedGroupException() {
        super("esm.delphi.error.restrictedgroup");
    }

    public RestrictedGroupException(String s) {
        super(s, "esm.delphi.error.restrictedgroup");
    }

    public RestrictedGroupException(Throwable cause) {
        super(cause, "esm.delphi.error.restrictedgroup");
    }

    public RestrictedGroupException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.restrictedgroup");
    }

}
