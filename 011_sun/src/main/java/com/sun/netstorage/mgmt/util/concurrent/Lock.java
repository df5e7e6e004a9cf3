package com.sun.netstorage.mgmt.util.concurrent;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * A lock.  Allows one thread to perform multiple, successive lock operations
 * without suspending itself.
 */
public class Lock {
    /** name of the thread which currently holds the lock */
    String lockingThreadName;

    /** Count of successive locks */
    int lockCount;

    public Lock() {
        lockingThreadName = null;
        lockCount = 0;
    }

    /**
     * Obtain the lock.  This call will block until other threads have
     * fully unlocked the lock.
     * @throws ESMException failed to lock
     */
    synchronized public void lock() throws ESMException {
        // A timeout of 0 makes wait block until notified.
        lock(0);
    }

    /**
     * Obtain the lock, waiting at most timeout milliseconds (0 waits
     * without limit) for another holder to unlock; fails if the wait times out.
     * @throws ESMException failed to lock
     */
    synchronized public void lock(long timeout) throws ESMException {
        // Ownership is tracked by thread name, so two threads with the same name are treated as
        // the same holder.
        if (lockingThreadName == null) {
            lockingThreadName = Thread.currentThread().getName();
            lockCount = 1;
        } else {
            if (currentThreadHasLocked()) {
                lockCount++;
            } else {
                try {
                    // Wait until the lock is free, re-checking after every wake-up.
                    long deadline = System.currentTimeMillis() + timeout;
                    while (lockingThreadName != null) {
                        long remaining = (timeout == 0) ? 0 : deadline - System.currentTimeMillis();
                        if (timeout != 0 && remaining <= 0) {
                            throw new InterruptedException("lock wait timed out");
                        }
                        wait(remaining);
                    }
                } catch (InterruptedException ie) {
                    throw new ESMException(ESMResult.FAILED, ie);
                }

                lockingThreadName = Thread.currentThread().getName();
                lockCount = 1;
            }
        }
    }

    /**
     * Unlock this lock.
     */
    synchronized public void unlock() {
        // Unlock by a non-owning thread is silently ignored.
        if (currentThreadHasLocked()) {
            lockCount--;
        } else {
            return;
        }

        // Only the final matching unlock releases the lock; each lock call must be paired with one
        // unlock.
        if (lockCount == 0) {
            lockingThreadName = null;

            // wake one waiting thread
            notify();
        }
    }

    /**
     * Do we (the current thread) currently have the lock?
     * @return true if we have the lock
     */
    synchronized public boolean currentThreadHasLocked() {
        if (Thread.currentThread().getName().equals(lockingThreadName)) {
            return true;
        }

        return false;
    }

    /**
     * Is someone (any someone) currently locked?
     * @return true if lock is currently locked
     */
    synchronized public boolean isLocked() {
        if (lockingThreadName == null) {
            return false;
        }

        return true;
    }

}
