/*
 * Checked exception for a type mismatch, with an optional message.
 */
package com.sun.jade.policy;

class TypeMismatchException extends Exception {

    TypeMismatchException() {
    }

    TypeMismatchException(String message) {
        super(message);
    }
}
