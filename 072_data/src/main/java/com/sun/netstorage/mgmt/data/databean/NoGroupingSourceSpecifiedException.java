/*
 * Signals a request that names no grouping source; each of the four constructors forwards its
 * optional message and cause to DelphiException together with the fixed key
 * "esm.delphi.error.nogroupingsourcespecified".
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * NoGroupingSourceSpecifiedException is thrown when a grouping source is not specified in a request<br>
 */
public class NoGroupingSourceSpecifiedException extends DelphiException {
    public NoGroupingSourceSpecifiedException() {
        super("esm.delphi.error.nogroupingsourcespecified");
    }

    public NoGroupingSourceSpecifiedException(String s) {
        super(s, "esm.delphi.error.nogroupingsourcespecified");
    }

    public NoGroupingSourceSpecifiedException(Throwable cause) {
        super(cause, "esm.delphi.error.nogroupingsourcespecified");
    }

    public NoGroupingSourceSpecifiedException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.nogroupingsourcespecified");
    }

}
