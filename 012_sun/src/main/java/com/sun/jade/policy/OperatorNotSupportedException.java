package com.sun.jade.policy;

/**
 * Package-private checked exception signalling a comparison operator that
 * Operator does not know.
 */
class OperatorNotSupportedException extends Exception {

    OperatorNotSupportedException(String message) {
        super(message);
    }
}
