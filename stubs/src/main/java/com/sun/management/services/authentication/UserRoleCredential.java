/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. The password of a user who signed in.
 */
package com.sun.management.services.authentication;

public class UserRoleCredential {

    private final String userPassword;

    public UserRoleCredential(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserPassword() {
        return userPassword;
    }
}
