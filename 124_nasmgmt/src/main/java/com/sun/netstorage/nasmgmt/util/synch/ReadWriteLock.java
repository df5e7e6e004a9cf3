package com.sun.netstorage.nasmgmt.util.synch;

// Readers and writers

/**
 * A read-write lock allows multiple readers but only one writer.
**/
public interface ReadWriteLock {

    /**
     * Return the lock used for reading.
    **/
    Synch readLock();

    /**
     * Return the lock used for writing.
    **/
    Synch writeLock();

}
