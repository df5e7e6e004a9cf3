/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. An application descriptor that is not valid,
 * or a registration that cannot be done.
 */
package com.sun.management.services.registration;

public class RegistrationException extends Exception {

    public RegistrationException(String message) {
        super(message);
    }
}
