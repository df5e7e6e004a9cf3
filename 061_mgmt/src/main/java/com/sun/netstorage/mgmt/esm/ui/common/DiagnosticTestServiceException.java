package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * Thrown by the data helpers when the diagnostic test service cannot be reached, fails a call or
 * answers nothing; the cause, where there is one, is the service's own exception.
 */
public class DiagnosticTestServiceException extends RemoteServiceException {
    public static final String sccs_id = "@(#)DiagnosticTestServiceException.java";

    public DiagnosticTestServiceException(String message) {
        super(message);
    }

    public DiagnosticTestServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The service knows no result, running or archived, for the test asked about. */
    public static class TestResultUnavailable extends DiagnosticTestServiceException {

        public TestResultUnavailable() {
            super("The test result is not available");
        }
    }
}
