/*
 * Persistence exception holding a message and an optional cause, each passed straight to
 * PersistenceException's constructors.
 */
package com.sun.jade.apps.persistence.service;

public class DataAlreadyExistsException extends com.sun.jade.apps.persistence.service.PersistenceException {

    public DataAlreadyExistsException(String msg) {
        super(msg);
    }

    public DataAlreadyExistsException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
