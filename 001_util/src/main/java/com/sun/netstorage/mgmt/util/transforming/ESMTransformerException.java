package com.sun.netstorage.mgmt.util.transforming;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Class used for handling errors related to the transformer.
 *
 */
public class ESMTransformerException extends ESMException {

    /**
     * The key for transforming.
     */
    private static final String EXCEPTION_KEY =
    "ESM_TRANSFORMING_EXCEPTION";


    /**
     * Constructor.
     */
    public ESMTransformerException() {
        // Every constructor uses the same key, so all transformer errors share one identity. Only
        // the debug message or the cause tells them apart.
        super(EXCEPTION_KEY);
    }

    /**
     * Constructor.
     *
     * @param msg The message
     */
    public ESMTransformerException(String msg) {
        super(EXCEPTION_KEY);
        addDebugMessage(msg);
    }

    /**
     * Constructor.
     *
     * @param t Chained throwable
     */
    public ESMTransformerException(Throwable t) {
        super(EXCEPTION_KEY, t);
    }


    /**
     * Constructor.
     *
     * @param msg The message
     * @param t Root throwable
     */
    public ESMTransformerException(String msg, Throwable t) {
        super(EXCEPTION_KEY, t);
        addDebugMessage(msg);
    }


}
