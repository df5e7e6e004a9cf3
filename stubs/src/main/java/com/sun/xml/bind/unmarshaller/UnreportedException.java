/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind.unmarshaller;

/** A fault found while unmarshalling that has not yet been reported to the event handler. */
public class UnreportedException extends Exception {

    public UnreportedException(String message) {
        super(message);
    }

    public UnreportedException(String message, Throwable cause) {
        super(message, cause);
    }
}
