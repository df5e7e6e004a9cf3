package com.sun.netstorage.fm.storade.service.lock;

import com.sun.netstorage.fm.storade.service.StoradeException;

/**
 * Named resource locks; a lock records who holds it, from where, and for how long.
 */
public interface LockManagerService {

    public final static String cvs_id = "$Id: LockManagerService.java,v 1.2 2004/06/10 21:33:54 devuser Exp $";
    
    /**
     * Attemps to acquire a lock on a resource with a given name, returns true if the resource was locked, otherwise false.
     * @param resourceName
     * @param application
     * @param description
     * @param ip
     * @param user
     * @param duration
     * @param timeout
     * @throws StoradeException
     */
    public boolean lock(String resourceName, String application, String description, String ip, String user, int duration, int timeout) throws StoradeException;

    /**
     * Returns true if a resource is locked, false otherwise.
     * @param resourceName
     * @throws StoradeException
     */
    public boolean isLocked(String resourceName) throws StoradeException;

    /**
     * Attemps to unlock a resource with a given name
     * @param resourceName
     * @param db
     * @param user
     * @throws StoradeException
     */
    public void unlock(String resourceName, String db, String user) throws StoradeException;
	
    /**
     * Get the Lock Info bundle for a given resource.
     * @param resourceName
     * @throws StoradeException
     */
    public LockInfo getLockInfo(String resourceName) throws StoradeException;
	
    /**
     * Gets an Array of LockInfo records for all locks in the system.
     * 
     * @return Array of LockInfo entries
     * @throws StoradeException
     */
    public LockInfo[] getLocks() throws StoradeException;
}
