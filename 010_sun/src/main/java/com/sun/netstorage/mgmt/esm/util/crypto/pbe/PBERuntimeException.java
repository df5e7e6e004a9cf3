package com.sun.netstorage.mgmt.esm.util.crypto.pbe;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableRuntimeException;

/**
 * <p>Title: PBERuntimeException</p>
 * <p>Description: Class for all PBE runtime exceptions</p>
 */
public abstract class PBERuntimeException extends LocalizableRuntimeException {

    /**
     * Helper constructor for an instance of PBERuntimeException
     * which contains some other Throwable
     */
    public PBERuntimeException(Throwable nested) {
        super(nested);
        if (nested != null) {
            super.getSupport().addMessageArg(nested.getMessage());
        }
    }

    public static class SetNotAllowedAfterInitException
            extends PBERuntimeException {
        public SetNotAllowedAfterInitException() {
            super(null);
            super.getSupport().initMessage();
        }
    }
}
