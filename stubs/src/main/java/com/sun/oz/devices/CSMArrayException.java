/*
 * Replacement for the array-side firmware upgrade tool (com.sun.oz): a plain stand-in with only
 * the members that the parts call. Thrown when an array's firmware cannot be checked or updated.
 */
package com.sun.oz.devices;

public class CSMArrayException extends Exception {
    public CSMArrayException(String message) {
        super(message);
    }
}
