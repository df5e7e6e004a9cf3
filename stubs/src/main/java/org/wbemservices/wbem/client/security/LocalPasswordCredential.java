/*
 * Replacement for the CIM client's local login: a small working stand-in, written from its
 * callers. LocalPasswordCredential: the credential of a process on the object manager's machine.
 */
package org.wbemservices.wbem.client.security;

public class LocalPasswordCredential extends javax.wbem.client.LocalPasswordCredential {

    public LocalPasswordCredential() {
    }

    public LocalPasswordCredential(String password) {
        super(password);
    }
}
