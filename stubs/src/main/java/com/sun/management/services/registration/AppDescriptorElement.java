/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. An element of an application descriptor.
 */
package com.sun.management.services.registration;

public interface AppDescriptorElement {

    void validate() throws RegistrationException;
}
