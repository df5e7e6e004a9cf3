/*
 * Runs the RAID alarm silence request for the server named in StartupInit.sysInfo off the event
 * thread. On success it reports to the shared MsgLog; on an NFApiException it reports the failure
 * with its message to MsgLog; on an AuthException it writes only to PLog. Whatever the outcome,
 * the finally block queues MonDisplayLogPanel$12 on the event thread, which enables btnSilence
 * again.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.SilenceRAIDAlarm;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.EventQueue;

/*
 * Worker thread of the Silence button listener: silences the RAID alarm
 * and re-enables the button when done.
 */

class MonDisplayLogPanel$11 extends Thread {
    
    /**
     * Kept so that MonDisplayLogPanel$12 can reach the panel through listener.this$0.
     */
    final MonDisplayLogPanel$10    listener;

    MonDisplayLogPanel$11(MonDisplayLogPanel$10 _listener) {
        super();
        listener = _listener;
    }

    public void run() {
        SilenceRAIDAlarm silenceRAIDAlarm = new SilenceRAIDAlarm(StartupInit.sysInfo.getSrvName());
        try {
            silenceRAIDAlarm.silenceRAIDAlarm();
            MsgLog.sharedInstance().println(Globalizer.monitorRes.getString("SILENCE_RAID_ALARM"));
        } catch (AuthException e) {
            PLog.getLog().write(
                "Caught exception: " + //NLSBOTNOTNEEDED
                e.getMessage(), 1,
                getClass().toString(), "actionPerformed"); //NLSBOTNOTNEEDED
            // This return still passes through the finally block, so the button is enabled again
            // after an authentication failure too.
            return;
        } catch (NFApiException e) {
            MsgLog.sharedInstance().println(Globalizer.monitorRes.getString("SILENCE_RAID_ALARM_FAIL") + e.getMessage());
        } finally {
            EventQueue.invokeLater(new MonDisplayLogPanel$12(this));
        }
    }
}
