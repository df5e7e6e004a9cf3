/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. The name of a management application.
 */
package com.sun.management.services.registration;

public class Name extends LocalizableElement implements AppDescriptorElement {

    private String nameContent;

    public Name() {
    }

    public Name(String nameContent, boolean localizable) {
        this.nameContent = nameContent;
        this.localizable = localizable;
    }

    public void validate() throws RegistrationException {
        if (nameContent == null || nameContent.length() == 0) {
            throw new RegistrationException("Name: content is not set.");
        }
    }

    public String toString() {
        return "\tname:\t\t" + nameContent + "\n\t    localizable:\t" + localizable + "\n";
    }
}
