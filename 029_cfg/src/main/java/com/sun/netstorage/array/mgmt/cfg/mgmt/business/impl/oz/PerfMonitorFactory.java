package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * <p/>
 * Creates and keeps one PerfMonitor per array.
 */

class PerfMonitorFactory {

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    //this is a singleton
    private PerfMonitorFactory() {}


    //--------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------

    public static PerfMonitorFactory getInstance() {
        // Returns the single shared factory.
        return INSTANCE;
    }

    /**
     * Creates a monitor on first request and stores it under arrayKey. The check and the put run
     * under one lock, so concurrent callers share one monitor per key.
     */
    public synchronized PerfMonitorInterface get(String arrayKey) {

        PerfMonitor perfMonitor = (PerfMonitor)map.get(arrayKey);
        if (perfMonitor == null) {
            perfMonitor = new PerfMonitor(arrayKey);
            map.put(arrayKey, perfMonitor);
        }

        return perfMonitor;
    }

    public List getAll() {
        return new ArrayList(map.values());
    }

    /**
     * Returns null for an unknown key. The removed monitor is not stopped here.
     */
    public PerfMonitorInterface remove(String arrayKey) {
        return (PerfMonitorInterface)map.remove(arrayKey);
    }

    public boolean contains(String arrayKey) {
        if (arrayKey == null) {
            return false;
        }
        return map.containsKey(arrayKey);
    }

    //--------------------------------------------------------------------------
    // Static Data
    //--------------------------------------------------------------------------

    private static final PerfMonitorFactory INSTANCE = new PerfMonitorFactory();
    private static final Hashtable map = new Hashtable();
}
