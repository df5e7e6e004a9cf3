/*
 * Exception for problems while running diagnostics, such as the failures that getTestProperties
 * and validateSettings declare. It can carry a LocalizedString message, an underlying cause, both,
 * or neither, and each constructor hands these straight to LocalizedException.
 */
package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.util.LocalizedException;
import com.sun.netstorage.fm.util.LocalizedString;

/**
 * Generic exception class for problems occurring while running diagnostics.
 */
public class DiagnosticException extends LocalizedException
{
    public DiagnosticException() {
        super();
    }

    public DiagnosticException(LocalizedString message) {
        super(message);
    }

    public DiagnosticException(LocalizedString message, Throwable cause) {
        super(message, cause);
    }

    public DiagnosticException(Throwable cause) {
        super(cause);
    }

    /**
     * Version Control Info:
     * $Revision: 1.1 $
     */
    public static final String _SOURCE_REVISION
        = "$Revision: 1.1 $";
}
