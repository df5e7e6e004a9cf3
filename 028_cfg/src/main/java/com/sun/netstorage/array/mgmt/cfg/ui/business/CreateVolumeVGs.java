package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.List;

/**
 * Fetches the list of volume groups of an array in a
 * separate thread.
 */

public class CreateVolumeVGs extends Thread {

   List volumeGroupList;
   VolumeGroups vgs;
   T4Interface t4;
   ConfigContext configContext;

   volatile boolean threadDone = false;

    public CreateVolumeVGs(VolumeGroups argVgs, T4Interface argT4, ConfigContext cc) {

        this.vgs = argVgs;
        this.configContext = cc;
        this.t4 = argT4;
    }

    public void run() {
        Trace.methodBegin(this, "run");
        threadDone = false;

        // On failure the list stays null while threadDone still becomes true.
        try {
            volumeGroupList = vgs.listForArray(configContext, t4);

        } catch (Exception e) {
            Trace.verbose(this, "run", e);
        } finally {
            threadDone = true;
        }

        Trace.verbose(this, "run", "METHOD END");
    }

     /**
      * The flag is volatile, so a polling thread sees the update and the list written before it.
      */
     public boolean isThreadDone() {
         return threadDone;
     } // END of isThreadDone()

     /**
      * Returns the volume groups fetched by the thread, or null if
      * the thread has not finished or the fetch failed.
      */
    public List getVolumeGroups() {
        return volumeGroupList;
    }


}
