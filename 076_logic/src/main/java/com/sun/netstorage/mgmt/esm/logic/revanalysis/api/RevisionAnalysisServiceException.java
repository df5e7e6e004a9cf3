package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

/**
 * Thrown by revision analysis when the analysis or its data cannot be had.
 */
public class RevisionAnalysisServiceException extends Exception {
    public RevisionAnalysisServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
