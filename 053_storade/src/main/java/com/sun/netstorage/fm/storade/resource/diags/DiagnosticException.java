/*
 * Checked exception that diagnostic tests throw from getTestProperties and validateSettings; each
 * constructor hands its localized message, cause or both straight to LocalizedException.
 */
package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.util.LocalizedException;
import com.sun.netstorage.fm.util.LocalizedString;

/**
 * Exception for DiagnosticTests.
 */
public class DiagnosticException extends LocalizedException {
	public DiagnosticException() {
		super();
	}

	public DiagnosticException(LocalizedString msg) {
		super(msg);
	}

	public DiagnosticException(LocalizedString msg, Throwable cause) {
		super(msg, cause);
	}

	public DiagnosticException(Throwable cause) {
		super(cause);
	}

        public static final String _SOURCE_REVISION = "$Revision: 1.1 $";
}
