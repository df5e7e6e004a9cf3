package com.sun.jade.device.util;

import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.wbem.ReportGenerator;

/**
 * Contains methods to have things like polling and report generators to
 * work.
 */
public interface DeviceHandlerInterface {

    static final String sccs_id = "@(#)DeviceHandlerInterface.java\t1.2 08/25/02 SMI";
    
    /** Stop monitoring the device. */
    public void removeDevice(AbstractMF mf);

    /** Report generators will put themselves into the poller via this method. */
    public void monitorDevice(ReportGenerator gen, AbstractMF mf);

    /** Stop the polling of the device reports. */
    public void stopPolling();

    /** Start the polling of the device reports. */
    public void startPolling();

    /** Set the polling interval. */
    public void updatePollingInterval(int interval);

    
}
