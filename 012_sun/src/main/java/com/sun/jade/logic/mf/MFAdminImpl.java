/*
 * Keeps the started flag in memory, always reports OK status, and stores the monitoring flag as
 * the "monitor" property of the wrapped MF.
 */
package com.sun.jade.logic.mf;

import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.logic.health.MonitorEventHelper;

import java.rmi.RemoteException;
import java.util.Properties;

public class MFAdminImpl implements MFAdmin {
    private MF mf;
    private boolean started;
    
    public MFAdminImpl(MF mf) {
	this.mf = mf;
    }

    public MFStatus getStatus() {
	return MFStatus.OK;
    }

    public boolean isStarted() {
	return started;
    }

    public void startService() throws ServiceException {
	started = true;
    }

    public void stopService() throws ServiceException {
	started = false;
    }

    public void setMonitoring(boolean monitor) {
	try {
	    // An unchanged value returns early, so nothing is stored and no event is sent.
	    if (isMonitoring() == monitor)
		return;

	    // Edits the MF's Properties, sets them back, persists the system configuration and only
	    // then sends the monitoring event.
	    Properties p = mf.getProperties();
	    p.setProperty("monitor",monitor?"Y":"N");
	    mf.setProperties(p);
	    DeviceConfig.getSystemConfig().store();
	    
	    MonitorEventHelper.sendEvent(mf, monitor);
	} catch (RemoteException ex) {
	    // Rethrown unchecked because the interface method declares no checked exceptions.
	    throw new RuntimeException(ex.getMessage(), ex);
	}
    }

    public boolean isMonitoring() {
	try {
	    Properties p = mf.getProperties();
	    String m = p.getProperty("monitor");
	    // A missing or empty value counts as monitored; otherwise only "Y" does, so "N", "y" or a
	    // RemoteException all give false.
	    if (m == null || "".equals(m))
		return true;
	    
	    if (MFProperties.MONITOR_TRUE.equals(m))
		return true;

	} catch (RemoteException ex) {
	    ;
	}

	return false;
    }
}
