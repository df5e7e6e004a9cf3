/*
 * Replacement for the CIM client's local login: a small working stand-in, written from its
 * callers. LocalUserPrincipal: the user of a process on the object manager's own machine.
 */
package org.wbemservices.wbem.client.security;

public class LocalUserPrincipal extends javax.wbem.client.LocalUserPrincipal {

    public LocalUserPrincipal() {
    }

    public LocalUserPrincipal(String userName) {
        super(userName);
    }
}
