package com.sun.netstorage.nasmgmt.util.synch;

// Synchronizers

/**
 * Main interface for locks, gates, conditions, semaphores, etc.
 * All classes implementing this interface provide at least non-timeout 
 * versions of <code>acquire</code> and <code>release</code>.
**/
public interface Synch {

    /**
     * acquire the lock
     * @exception InterruptedException if the thread is interrupted
    **/
    void acquire() throws InterruptedException;

    /**
     * timed acquire.
     * @return true if successful
     * @exception InterruptedException if the thread is interrupted
    **/
    boolean attempt(long msec) throws InterruptedException;

    /**
     * Release the lock
    **/
    void release();

    /** One second, in milliseconds; convenient as a time unit **/
    static final long ONE_SECOND = 1000;
    /** One minute, in milliseconds; convenient as a time unit **/
    static final long ONE_MINUTE = 60 * 1000;
}
