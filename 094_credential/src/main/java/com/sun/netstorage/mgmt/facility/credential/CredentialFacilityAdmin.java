package com.sun.netstorage.mgmt.facility.credential;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This class provides the exposed management interface for modifying
 * credentials in the credential (login/password) store
 */

public interface CredentialFacilityAdmin extends Remote {

    /**
     * Updates a credential if one exists associated with <code>key</code> and
     * registers a new credential if one does not exist.
     *
     * @param key      key
     * @param username username
     * @param password password
     * @throws RemoteException if a remote invocation failed
      * @throws IllegalArgumentException key == null || key.length() == 0 ||
      *               password == null ||
      *               password.length == 0
      * @throws com.sun.netstorage.mgmt.facility.credential.CredentialFacilityException
      *               a CredentialFacilityException can occur
     */
    public void addCredential(String key, String username, char[] password)
            throws RemoteException, IllegalArgumentException,
            CredentialFacilityException;

    /**
     * Deletes the credential associated with <code>key</code> if one exists
     *
     * @param key the key associated with the credential to be deleted
     * @throws RemoteException if a remote invocation failed
      * @throws IllegalArgumentException key == null || key.length() == 0
      * @throws com.sun.netstorage.mgmt.facility.credential.CredentialFacilityException
      *               a CredentialFacilityException can occur
     */
    public void deleteCredential(String key)
            throws RemoteException, IllegalArgumentException,
            CredentialFacilityException;

    /**
     * Returns the keys associated with all credentials in the facility.
     *
     * @return registered Keys
     * @throws RemoteException if a remote invocation failed
     */
    public String[] getKeys() throws RemoteException;

    /**
     * Returns the username associated with <code>key</code> if one exists
     *
     * @param key key
     * @return username
     * @throws RemoteException if a remote invocation failed
     * @throws IllegalArgumentException key == null || key.length() == 0
     */
    public String getUsername(String key)
            throws RemoteException, IllegalArgumentException;
} // end interface CredentialFacilityAdmin
