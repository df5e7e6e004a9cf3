/*
 * Replacement for the JMX toolkit's proxy exception (com.sun.jdmk): a small stand-in written
 * from its callers.
 */
package com.sun.jdmk;

/**
 * A proxy used in the wrong state (bound twice, not bound).
 */
public class RuntimeProxyException extends RuntimeException {

    public RuntimeProxyException(String message) {
        super(message);
    }
}
