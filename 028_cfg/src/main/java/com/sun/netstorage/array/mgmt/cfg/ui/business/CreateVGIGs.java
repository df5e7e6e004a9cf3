/*
 * Fetches the initiator groups of one array on a background thread and keeps the result for a
 * poller. The caller starts the thread, waits until isthreadDone is true, then reads
 * getInitiatorGroups; a failed fetch is only traced, so the list then stays null.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.List;

public class CreateVGIGs extends Thread {

    volatile boolean threadDone = false;
    List initGroupList;
    InitiatorGroups igs;
    T4Interface t4;
    ConfigContext configContext;

    public CreateVGIGs(InitiatorGroups argIgs, T4Interface argT4,
        ConfigContext cc) {

        this.igs = argIgs;
        this.t4 = argT4;
        this.configContext = cc;
    }


    public void run() {
        Trace.methodBegin(this, "run");
        // The flag is set to true in finally, so it turns true even when the fetch throws.
        threadDone=false;

        try {
            initGroupList = igs.listForArray(configContext,
                                      t4);

        } catch (Exception e) {
            Trace.verbose(this, "run", e);
        } finally {
            threadDone = true;
        }

        Trace.verbose(this, "run", "METHOD END");   
    }

    /**
     * Returns null while the fetch is still running or after it failed.
     */
    public List getInitiatorGroups() {
                return initGroupList;
        }

        public boolean isthreadDone() {



                // The flag is volatile, so a polling thread sees the update and the list
                // assigned before it.
                return threadDone;
        }


}
