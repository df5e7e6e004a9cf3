package com.sun.netstorage.nasmgmt.gui.server;

import java.util.Observable;

/**
 * Base for the reference-counted singleton wrappers; each getInstance() call adds a reference and
 * each holder must call release() exactly once.
 */
public abstract class ApiWrapper extends Observable {
    private long m_refCount;
    protected boolean m_bInitialized = false;

    // Thread-safe incrementer
    public synchronized long addRef() {
        return ++m_refCount;
    }

    // Thread-safe decrementer
    // Free instance if caller is the last holder
    public synchronized long release() {
        // When the count reaches zero the subclass frees its resources and clears its static
        // instance, so the next getInstance() builds a new object.
        --m_refCount;
        if (0 == m_refCount) {
            releaseInstance();
            System.runFinalization();
        }
        return m_refCount;
    }

    // Helper for release() which allows one cleanup per derived singleton
    // Warning: we use reference counting, be responsible!
    protected abstract void releaseInstance();

    public abstract boolean refresh();

    // Instance is fine if the init succeeded at creation, otherwise try a refresh
    public boolean isInitialized() {
        // A wrapper whose init failed gets a fresh refresh() on every call instead of staying
        // failed for good.
        return m_bInitialized ? true : refresh();
    }

    public long getRefCount() {
        return m_refCount;
    }
}
