package com.sun.netstorage.mgmt.data.databean;

/**
 * NotAliasableException is thrown when an alias is used for an object that is not aliasable<br>
 */
public class NotAliasableException extends DelphiException {
    /**
     * All overloads use the notaliasable key, optionally together with a message or cause.
     */
    public NotAliasableException() {
        super("esm.delphi.error.notaliasable");
    }

    public NotAliasableException(String s) {
        super(s, "esm.delphi.error.notaliasable");
    }

    public NotAliasableException(Throwable cause) {
        super(cause, "esm.delphi.error.notaliasable");
    }

    public NotAliasableException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.notaliasable");
    }

}
