/*
 * Wraps export failures in the base exception under one fixed key. Each constructor can also
 * attach a debug message, a nested cause, or both.
 */
package com.sun.netstorage.mgmt.util.export;

import com.sun.netstorage.mgmt.util.result.ESMException;

public class ESMExporterException extends ESMException {
    /**
     * Every constructor passes this key, so all instances share it. Failures differ only by their
     * debug message or nested cause.
     */
    private static final String EXCEPTION_KEY = "ESM_EXPORTING_EXCEPTION";

    public ESMExporterException() {
	super(EXCEPTION_KEY);
    }

    public ESMExporterException(String debugMsg) {
	super(EXCEPTION_KEY);
	addDebugMessage(debugMsg);
    }

    public ESMExporterException(Throwable nestedException) {
	super(EXCEPTION_KEY, nestedException);
    }

    public ESMExporterException(String debugMsg,
				   Throwable nestedException) {
	super(EXCEPTION_KEY, nestedException);
	addDebugMessage(debugMsg);
    }
}
