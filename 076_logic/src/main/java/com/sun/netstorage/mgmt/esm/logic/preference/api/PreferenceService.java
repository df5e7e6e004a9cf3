package com.sun.netstorage.mgmt.esm.logic.preference.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote preference store of the management station: named values, a string or a byte
 * array each, kept for the UI (users' preferences, topology snapshots). Keys are dotted names;
 * getKeys lists those that begin with a prefix.
 */
public interface PreferenceService extends Remote {
    /** Returns the string stored under the key, or null. */
    String get(String key) throws RemoteException, PreferenceException;

    /** Returns the bytes stored under the key, or null. */
    byte[] getByteArray(String key) throws RemoteException, PreferenceException;

    /** Returns every key that begins with the prefix. */
    String[] getKeys(String prefix) throws RemoteException, PreferenceException;

    void put(String key, String value) throws RemoteException, PreferenceException;

    void put(String key, byte[] value) throws RemoteException, PreferenceException;

    void remove(String key) throws RemoteException, PreferenceException;
}
