package com.sun.netstorage.mgmt.ui.framework.beans;

/**
 * Thrown when ESMTableModelBean cannot prepare its table data.
 */
class
ESMTableModelBeanException
extends Exception {


    /**
     * Carries only a message; the cause of the wrapped exception is not kept.
     */
    ESMTableModelBeanException(String message) {
        super(message);
    }
}
