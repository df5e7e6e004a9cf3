/*
 * Adapts the JDK's ReentrantReadWriteLock to the ReadWriteLock and Synch interfaces, handing out
 * one shared Synch for each side of a single lock.
 */
package com.sun.netstorage.nasmgmt.util.synch;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A ReadWriteLock whose read and write locks may be taken again by the thread
 * that holds them.
 */
public class ReentrantReadWriteLockImpl implements ReadWriteLock {

    private final ReentrantReadWriteLock m_lock = new ReentrantReadWriteLock();
    private final Synch m_read = new LockSynch(m_lock.readLock());
    private final Synch m_write = new LockSynch(m_lock.writeLock());

    public Synch readLock() {
        return m_read;
    }

    public Synch writeLock() {
        return m_write;
    }

    private static class LockSynch implements Synch {
        private final Lock m_inner;

        LockSynch(Lock inner) {
            m_inner = inner;
        }

        /**
         * Waits for the lock, but throws InterruptedException if the thread is interrupted.
         */
        public void acquire() throws InterruptedException {
            m_inner.lockInterruptibly();
        }

        /**
         * Waits at most msec milliseconds and returns false if the lock was not obtained; zero or
         * less does not wait.
         */
        public boolean attempt(long msec) throws InterruptedException {
            return m_inner.tryLock(msec, TimeUnit.MILLISECONDS);
        }

        public void release() {
            m_inner.unlock();
        }
    }
}
