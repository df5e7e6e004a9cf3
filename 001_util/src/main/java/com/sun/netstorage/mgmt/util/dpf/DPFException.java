/*
 * Carries a result of the data protection facility, such as a DPFResult constant, with or without
 * the cause behind it.
 */
package com.sun.netstorage.mgmt.util.dpf;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * A failure of the data protection facility.
 */
public class DPFException extends ESMException {

    public DPFException(ESMResult result) {
        super(result);
    }

    public DPFException(ESMResult result, Throwable cause) {
        super(result, cause);
    }
}
