/*
 * Exception declared by the credential facility's refresh, addCredential and deleteCredential;
 * each constructor passes its message and cause straight to the superclass.
 */
package com.sun.netstorage.mgmt.facility.credential;

public class CredentialFacilityException extends com.sun.netstorage.mgmt.java.lang.Exception {

    public CredentialFacilityException() {
    }

    public CredentialFacilityException(String s) {
        super(s);
    }

    public CredentialFacilityException(String s, Throwable t) {
        super(s, t);
    }

    public CredentialFacilityException(Throwable t) {
        super(t);
    }
}
