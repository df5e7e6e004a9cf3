/*
 * Persistence exception declared by the EventsPersistence queries, holding a message and an
 * optional cause.
 */
package com.sun.jade.apps.persistence.service;

public class ConnectionException extends com.sun.jade.apps.persistence.service.PersistenceException {

    public ConnectionException(String msg) {
        super(msg);
    }

    public ConnectionException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
