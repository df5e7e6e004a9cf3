/*
 * Replacement for the JMX toolkit's communication exception (com.sun.jdmk.comm): a small
 * stand-in written from its callers.
 */
package com.sun.jdmk.comm;

/**
 * A communicator server failed to bind, receive, process or unbind.
 */
public class CommunicationException extends Exception {

    public CommunicationException(Throwable cause) {
        super(cause);
    }
}
