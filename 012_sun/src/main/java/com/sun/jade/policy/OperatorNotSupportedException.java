package com.sun.jade.policy;

/**
 * Checked exception signalling a comparison operator of a condition that
 * <code>Operator</code> does not know.
 */
class OperatorNotSupportedException extends Exception {

    OperatorNotSupportedException(String message) {
        super(message);
    }
}
