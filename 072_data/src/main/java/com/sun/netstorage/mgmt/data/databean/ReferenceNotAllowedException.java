/*
 * A DelphiException carrying the fixed key "esm.delphi.error.referencenotallowed"; the four
 * constructors differ only in whether a message and/or cause is forwarded with it.
 */
package com.sun.netstorage.mgmt.data.databean;

public class ReferenceNotAllowedException extends DelphiException {
    public ReferenceNotAllowedException() {
        super("esm.delphi.error.referencenotallowed");
    }

    public ReferenceNotAllowedException(String s) {
        super(s, "esm.delphi.error.referencenotallowed");
    }

    public ReferenceNotAllowedException(Throwable cause) {
        super(cause, "esm.delphi.error.referencenotallowed");
    }

    public ReferenceNotAllowedException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.referencenotallowed");
    }

}
