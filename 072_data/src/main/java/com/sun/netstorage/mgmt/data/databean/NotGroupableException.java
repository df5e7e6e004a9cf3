package com.sun.netstorage.mgmt.data.databean;

/**
 * NotGroupableException is thrown when a grouping is requested on a source that is not groupable<br>
 */
public class NotGroupableException extends DelphiException {
    /**
     * All overloads forward the notgroupable resource key to DelphiException.
     */
    public NotGroupableException() {
        super("esm.delphi.error.notgroupable");
    }

    public NotGroupableException(String s) {
        super(s, "esm.delphi.error.notgroupable");
    }

    public NotGroupableException(Throwable cause) {
        super(cause, "esm.delphi.error.notgroupable");
    }

    public NotGroupableException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.notgroupable");
    }

}
