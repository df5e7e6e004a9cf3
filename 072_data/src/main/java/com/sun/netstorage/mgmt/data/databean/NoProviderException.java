package com.sun.netstorage.mgmt.data.databean;

/**
 * NoProviderException is thrown when no provider is available to request the data from
 */
public class NoProviderException extends DelphiException {
    /**
     * All overloads share the single noprovider resource key.
     */
    public NoProviderException() {
        super("esm.delphi.error.noprovider");
    }

    public NoProviderException(String s) {
        super(s, "esm.delphi.error.noprovider");
    }

    public NoProviderException(Throwable cause) {
        super(cause, "esm.delphi.error.noprovider");
    }

    public NoProviderException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.noprovider");
    }

}
