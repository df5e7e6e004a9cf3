package com.sun.netstorage.mgmt.data.databean;

/**
 * SelectingArrayException is thrown when a request tries to select a column that is array type<br>
 */
public class SelectingArrayException extends DelphiException {
    /**
     * All overloads forward the selectingarray resource key.
     */
    public SelectingArrayException() {
        super("esm.delphi.error.selectingarray");
    }

    public SelectingArrayException(String s) {
        super(s, "esm.delphi.error.selectingarray");
    }

    public SelectingArrayException(Throwable cause) {
        super(cause, "esm.delphi.error.selectingarray");
    }

    public SelectingArrayException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.selectingarray");
    }

}
