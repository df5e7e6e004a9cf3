package com.sun.netstorage.mgmt.util.dpf;

import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * Results of the data protection facility.
 */
public class DPFResult extends ESMResult {

    public static final String RES_BUNDLE = "com.sun.netstorage.mgmt.util.dpf.resources.resultStatus";

    /** Reading or writing a DPF properties file failed. */
    public static final DPFResult IO_FAILURE = new DPFResult("F_DPF_IO_FAILURE");

    /** No key is configured for the configuration, or the key could not be made. */
    public static final DPFResult KEY_FAILURE = new DPFResult("F_DPF_KEY_FAILURE");

    public static final DPFResult ENCRYPT_FAILURE = new DPFResult("F_DPF_ENCRYPT_FAILURE");

    public static final DPFResult DECRYPT_FAILURE = new DPFResult("F_DPF_DECRYPT_FAILURE");

    private DPFResult(String key) {
        super(RES_BUNDLE, key, true);
    }
}
