/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. A password given at sign-in.
 */
package com.sun.management.services.authentication;

public class PasswordCredential {

    private final char[] password;

    public PasswordCredential(String password) {
        this.password = password == null ? new char[0] : password.toCharArray();
    }

    public String getPassword() {
        return new String(password);
    }
}
