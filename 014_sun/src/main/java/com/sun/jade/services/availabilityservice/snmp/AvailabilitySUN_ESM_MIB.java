package com.sun.jade.services.availabilityservice.snmp;

import com.sun.jade.services.availabilityservice.AvailabilityRepository;
import com.sun.jdmk.Trace;
import com.sun.jdmk.snmp.agent.SnmpMibRequest;
import com.sun.netstorage.mgmt.esm.logic.mib.SUN_ESM_MIB;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.snmp.SnmpStatusException;

public class AvailabilitySUN_ESM_MIB extends SUN_ESM_MIB {
    /**
     * Shared by all instances and compared with the repository's update time to decide whether the
     * table needs a rebuild.
     */
    static long  lastUpdate=0;
    private boolean checkUpdate=true;

    public static String getTableLastUpdate() {
		return Long.toString(lastUpdate);
    }
    private void updateLogicalDiskTable(){
        if (checkUpdate) {
				long tempTime;
				// Rebuilds only when the repository time has changed. lastUpdate advances only
				// after a successful rebuild, so a failed rebuild is retried on the next request.
				if((tempTime=AvailabilityRepository.getInstance().getLastUpdateTime()) != lastUpdate) {
		    		Trace.send(2,1024,"AvailabilitySUN_ESM_MIB","updateLogicalDiskTable","Updated Table");
					try{
	    	    		initEsmInventory(null);
		    			lastUpdate=tempTime;
					}catch (Exception Ex) {
		    		    Trace.send(2,1024,"AvailabilitySUN_ESM_MIB","updateLogicalDiskTable",Ex);
					}
				} else {
		    		Trace.send(2,1024,"AvailabilitySUN_ESM_MIB","updateLogicalDiskTable","NO Update Needed");
				}
	    } else {
		    Trace.send(2,1024,"AvailabilitySUN_ESM_MIB","updateLogicalDiskTable","Update NOT checked");
		} 
    }

    /**
     * This method is called by the SNMP protocol adaptor when the
     * incoming SNMP request is a GET request.
     * <P><B>Do not call this method directly</B>.</P>
     */
    public void get(SnmpMibRequest req) throws SnmpStatusException {
        Trace.send(2,1024,"AvailabilitySUN_ESM_MIB","get","Request Version : "+Integer.toString(req.getVersion()));

		updateLogicalDiskTable();
		super.get(req);
    }

    /**
     * This method is called by the SNMP protocol adaptor when the
     * incoming SNMP request is a GETNEXT request.
     * <P><B>Do not call this method directly</B>.</P>
     */
    public void getNext(SnmpMibRequest req) throws SnmpStatusException {
        Trace.send(2,1024,"AvailabilitySUN_ESM_MIB","getNext","Request Version : "+Integer.toString(req.getVersion()));
				updateLogicalDiskTable();
				super.getNext(req);
   	}

    /**
     * This method is called by the SNMP protocol adaptor when the
     * incoming SNMP request is a GETBULK request.
     * <P><B>Do not call this method directly</B>.</P>
     */
    public void getBulk(SnmpMibRequest req,
			int nonRepeat,
			int maxRepeat) throws SnmpStatusException {
        Trace.send(2,1024,"AvailabilitySUN_ESM_MIB","getBulk","Request Version : "+Integer.toString(req.getVersion()));
				updateLogicalDiskTable();
				// Refresh once, then suspend further refreshes while the bulk walk runs, so rows
				// cannot be rebuilt partway through one response. If super.getBulk throws,
				// checkUpdate is still restored so later requests refresh again.
				checkUpdate=false;
				try {
					super.getBulk(req,nonRepeat,maxRepeat);
				} finally {
					checkUpdate=true;
				}
    }

    protected Object createEsmInventoryMBean(String className,
                                             String groupName,
                                             ObjectName objectName,
                                             MBeanServer server) {
	    // Chooses the constructor according to whether an MBean server is present; both create an
	    // availability-backed table.
	    if (server != null)
		return (new AvailabilityEsmInventory(this,server));
	    else
		return (new AvailabilityEsmInventory(this));
	}
}
