package com.sun.jade.logic.health;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.NoDataFoundException;
import com.sun.jade.cim.bean.CIM_FRU;
import com.sun.jade.cim.bean.CIM_LogicalNetwork;
import com.sun.jade.cim.bean.CIM_ProtocolEndpoint;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.device.util.BeanHandler;
import com.sun.jade.device.util.DeviceStore;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Compares each bean reported for the monitored device with its stored copy, keeps persistence in
 * step and raises health events. Calls run once per pass as start, handleBean for each bean, then
 * end.
 */
public class HealthHandler implements BeanHandler {

    private CIMBeanPersistence persistence;
    private HealthMonitor monitor;
    private DeviceStore store;
    private boolean indb;
    /**
     * True until a pass has finished, or from construction when the device already has a stored
     * entry; while true no comparison events are raised.
     */
    private boolean baseline = true;
    private MF device;
    private LinkedList fruAdditionList;
    public static final String sccs_id = "@(#)HealthHandler.java\t1.19 06/19/03 SMI";

    public HealthHandler(HealthMonitor monitor) {
        this.monitor = monitor;
        device = this.monitor.getDevice();

	persistence = this.monitor.initPersistence();
	
	//see if the data is already in the database
	//meaning that this is not the first time.

	try {
	    String cname   = this.device.getClassName();
	    String name  = this.device.getName();

	    // The lookup key uses Name and CreationClassName, so an entry stored under the same class
	    // name and name ends the baseline at once.
	    CIMObjectPath cop = new CIMObjectPath(cname);
	    cop.addKey("Name", new CIMValue(name));
	    cop.addKey("CreationClassName", new CIMValue(cname));

	    CIMBean temp = CIMBeanUtil.createBean(cop);

	    try {
		// A missing entry arrives as NoDataFoundException or null; either way baseline stays true.
		if (persistence != null && persistence.retrieveBean(temp) != null) {
		    this.baseline = false;
			// MF device has an entry in persistence.
		}
	    } catch (ConnectionException ce) {
		Report.error.log(ce, "Persistence connection error.");
	    } catch (NoDataFoundException nde) {
	    }
	} catch (java.rmi.RemoteException re) {
	    Report.error.log(re, "RMI error.");
	}

    }

    public void start() {
	// persistence changes between the start and end
	//
        persistence = this.monitor.initPersistence();

	if (this.device instanceof AbstractMF)
            store = ((AbstractMF)this.device).getDeviceStore();
    }

    public void handleBean(CIMBean bean, CIMBean current,
		CIMBean previous) {
	
	CIMBean old = null;	
		
	if (persistence == null) {
           /*
	    *  This shouldn't happen.
            */
	   return;
	}

	// This should never be null....
	if (current == null) { 
	    return;
	}

	// Discard all data while the StoradeEnvironment is in state 2
	if (StoradeEnvironment.getState() == 2) {
	   return;
	}
	
        try {

	    /* 
	     * Handle the very first case. (if we have nothing in the DB)
             */
	    if (this.baseline) {

                /*
		 * Our first pass is a baseline, so we should not do any
                 * comparison.  However, we need to populate the DeviceStore.
                 * And of course compute our attributes.  But we should not
		 * generate any events on the first time through.
                 */
		this.monitor.evalFilters(null,current);
		return;
	    }

	    /* 
	     * HeathHandler's baseline operation is complete so we can start 
	     * doing in mem comparisons.
	     */

	    if (indb) {			
		if ((store != null) && store.isParsed())
		    old = store.find(current);
	    }

	    // if the old object is not in memory, retrieve it from the DB
	    if (old == null) {
		try {
		    old = persistence.retrieveBean(current);
		} catch (ConnectionException ce) {
		    throw ce;
		} catch (Exception ex) {
		    // Other lookup failures are treated as a new bean, so it gets a definition event and is
		    // stored.
		    old = null;
		}
	    }

	    /* 
	     * The current bean is not in the DB.
	     */
	    if (old == null) {
                HealthEvent ev = new HealthEvent(this.device, current);
                ev.generateDefinitionEvent();

		//new FRUs need to have their events generated after handling
                // of stranded association classes (so the bean exists in db)
                if (current instanceof CIM_FRU) {
                    addFRU((CIM_FRU)current);
                }

                // store the new bean
                persistence.storeCIMBean(current);
                this.monitor.evalFilters(old,current);

                // storing bean in DB usually as part of its role as an 
                // association class.
                if (previous != null) {
		    // The previous bean is stored after the current one, mostly as an association class.
		    persistence.storeCIMBean(previous);
	        }

	    /*
	     * The bean from the agent is not the same as the one in the DB.
	     */
	    } else if (!CIMBeanUtil.deepEquals(old, current)) {

		/*
		 * Store the bean from the agent in the DB
		 */
		persistence.storeCIMBean(current);

		/*
		 * Test all filters
		 */
		this.monitor.evalFilters(old, current);

	    }		

        } catch (ConnectionException ce) {
	    String s = "Persistence Error";
	    Report.error.log(ce, healthError(current, s));

        } catch (Throwable t) {
	    String s = "Error Persisting CIMBean.";
	    Report.error.log(t, healthError(current, s));
        }
    }

    public void endBean(CIMBean bean) {
    } 

    public void end() {

        // Pruning and FRU events are skipped on the first completed pass; that pass still sets
        // baseline false and indb true for later passes.
        if (indb && !baseline) {
            deleteOldBeans();
            handleAddedFrus();
        }	
        baseline = false;
        indb = true;

    }

    /**
     * Falls back to the bare message if the device or bean text cannot be built, so logging never
     * throws from here.
     */
    private String healthError(CIMBean bean, String s1) {
	try {
	    StringBuffer sb = new StringBuffer();
            sb.append("Health Handler:");
	    sb.append(s1);
	    sb.append("\n");
	    sb.append("Device ");
            sb.append(this.device.getClassName());
            sb.append(":");
            sb.append(this.device.getName());
	    sb.append("Bean:\n");
            sb.append(bean.toBeanXML());
	    return sb.toString();
        } catch (Exception e) {
            return s1;
        }
    }

    /** Save a newly added FRU on the list. */
    private void addFRU(CIM_FRU fru) {
        if (fruAdditionList == null) {
            fruAdditionList = new LinkedList();
        }
        fruAdditionList.add(fru);
    }

    /**
     * Generate events for all pending FRUs by looking through the list
     * of saved FRUs and generating events for each of them.
     */
    private void handleAddedFrus() {
        if (fruAdditionList == null) {
            return;
        }

        Iterator it = fruAdditionList.iterator();
        while (it.hasNext()) {
            CIM_FRU fru = (CIM_FRU)it.next();
            HealthEvent ev = new HealthEvent(device, fru);
            ev.generateFRUAdditionEvent(fru);
        }
        // Cleared so each FRU raises its addition event only once.
        fruAdditionList = null;
    }

    /**
     *  Delete all of the beans (that this agent generated) that are in 
     *  the DB but were not seen in this pass
     */
    private void deleteOldBeans() {

        if (store == null)
             return;
        if (!store.isParsed())
             return;

        Collection c = store.getUnusedBeans();

        if (c == null)
             return;

        // Do all of the FRU removal events first, then do all of the deletions.
        Iterator it = c.iterator();
        while (it.hasNext()) {
            CIMBean bean = (CIMBean)it.next();
            if (bean instanceof CIM_FRU) {
                try {
                    HealthEvent ev = new HealthEvent(this.device, bean);
                    ev.generateFRURemovalEvent((CIM_FRU)bean);
                } catch (Throwable th) {
                    // still go on with the deletions if an exception occurs
                    Report.error.log(th, "Generate FRU removal event.");
                }
            }
        }

	for (Iterator b = c.iterator(); b.hasNext(); ) {
	    CIMBean bean = (CIMBean) b.next();
            HealthEvent ev = new HealthEvent(this.device, bean);
            ev.generateDeletionEvent();
	    // The deletion event is raised even for endpoint and network beans that deleteBean then
	    // keeps.
	    this.deleteBean(bean);
	}
    }

    private void deleteBean(CIMBean bean) {
	if (bean == null) // sanity
	    return;

	/*
	 * Protocol endpoints and logical networks are not deleted here.
	 * Otherwise delete the old bean.
         */
        if (bean instanceof CIM_ProtocolEndpoint)
	     return;
        // Protocol endpoints and logical networks stay in persistence even when unused in this
        // pass.
        if (bean instanceof CIM_LogicalNetwork) 
	    return;
	try {
	    persistence.removeBean(bean);
	    // print to debug the fact that we just deleted a bean
            Report.debug.log("Remove bean:"+bean);
	} catch (ConnectionException conn) {
	    String s = "Persistence Error.";
	    Report.error.log(conn, healthError(bean, s));
	} catch (NoDataFoundException no) {
	    // A bean already gone is logged at debug level only, not as an error.
	    String s = "Old bean not in database, can't delete.";
	    Report.debug.log(healthError(bean, s));
	}
    }
}
