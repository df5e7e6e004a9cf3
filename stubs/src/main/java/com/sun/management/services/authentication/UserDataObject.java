/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. What a command line user gives to sign in.
 */
package com.sun.management.services.authentication;

public class UserDataObject {

    private String user;
    private PasswordCredential userCredential;
    private String role;
    private PasswordCredential roleCredential;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserCredential(PasswordCredential credential) {
        userCredential = credential;
    }

    PasswordCredential getUserCredential() {
        return userCredential;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleCredential(PasswordCredential credential) {
        roleCredential = credential;
    }
}
