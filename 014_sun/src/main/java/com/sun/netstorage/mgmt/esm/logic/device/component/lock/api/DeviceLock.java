package com.sun.netstorage.mgmt.esm.logic.device.component.lock.api;

/**
 * This class implements a lock.
 */
public class DeviceLock {
    private String id;
    /**
     * The class only stores the expiry value; whether it is an absolute time or a duration depends
     * on the lock implementation that sets it, and nothing here checks it.
     */
    private long expires;
    private long lockTime;
    /**
     * Held as a plain field with no synchronization, so a lock passed between threads needs the
     * owning lock helper to coordinate access.
     */
    private Thread lockThread;

    public static final String sccs_id = "@(#)DeviceLock.java 1.2     03/09/22 SMI";

    /**
     * Constructs a DeviceLock object with the given id.
     */
    public DeviceLock(String anID) {
        // Only the id is set here; expires, lockTime and lockThread stay 0 and null until their
        // setters are called.
        id = anID;
    }

    /**
     * Returns the unique id of the lock.
     *
     * @return the unique id as a String
     */
    public String getId() {
        return  id;
    }

    /**
     * Returns the expires time of the lock.
     *
     * @return the expires time
     */
    public long getExpires() {
        return  expires;
    }

    /**
     * Sets the expires time of the lock.
     *
     * @param anExpires a long representing the expires time.
     */
    public void setExpires(long anExpires) {
        expires = anExpires;
    }

    /**
     * Returns the system time in milliseconds when the lock was obtained.
     *
     * @return time in milliseconds
     */
    public long getLockTime() {
        return  lockTime;
    }

    /**
     * Sets the system time in milliseconds when the lock was obtained.
     *
     * @param aTime the system time in milliseconds
     */
    public void setLockTime(long aTime) {
        lockTime = aTime;
    }

    /**
     * Returns the thread which requested the lock.
     *
     * @return the thread
     */
    public Thread getLockThread() {
        return  lockThread;
    }

    /**
     * Sets the thread which requested the lock.
     *
     * @param aThread the lock thread
     */
    public void setLockThread(Thread aThread) {
        lockThread = aThread;
    }
}
