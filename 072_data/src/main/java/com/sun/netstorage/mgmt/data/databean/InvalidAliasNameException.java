/*
 * Reports an alias name in the context that is rejected. Every constructor pins
 * DELPHI_ERROR_INVALID_ALIAS_NAME and hands any debug message or cause to DelphiException.
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * Alias name specified in the context is invalid (esm_ prefix is not allowed).
 *
 */
public class InvalidAliasNameException extends DelphiException {
    public InvalidAliasNameException() {
        super(DataTierConstants.DELPHI_ERROR_INVALID_ALIAS_NAME);
    }

    public InvalidAliasNameException(String debugMessage) {
        super(debugMessage, DataTierConstants.DELPHI_ERROR_INVALID_ALIAS_NAME);
    }

    /**
     * The cause must be non-null, since its message is read by the superclass.
     */
    public InvalidAliasNameException(Throwable cause) {
        super(cause, DataTierConstants.DELPHI_ERROR_INVALID_ALIAS_NAME);
    }

    public InvalidAliasNameException(String debugMessage, Throwable cause) {
        super(debugMessage, cause, DataTierConstants.DELPHI_ERROR_INVALID_ALIAS_NAME);
    }
}
