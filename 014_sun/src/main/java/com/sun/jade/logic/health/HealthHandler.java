package com.sun.jade.logic.health;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.NoDataFoundException;
import com.sun.jade.cim.bean.CIM_FRU;
import com.sun.jade.cim.bean.CIM_LogicalNetwork;
import com.sun.jade.cim.bean.CIM_ProtocolEndpoint;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanNode;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.device.util.BeanHandler;
import com.sun.jade.device.util.DeviceStore;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.registry.DevicePersister;
import com.sun.netstorage.mgmt.esm.logic.device.registry.DeviceRegisterer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * This class is used to do the heavy lifting between the map function and the
 * persistence layer.
 */
public class HealthHandler implements BeanHandler {
    private CIMBeanPersistence persistence;
    private HealthMonitor monitor;
    private DeviceStore store;
    /**
     * baseline stays true until the constructor finds this device already stored or the first pass
     * ends.
     */
    private boolean indb, baseline = true;
    private MF device;
    private CIMBean system;
    private LinkedList fruAdditionList;        // This list is used to keep
                                               // track of the FRU additions; 
                                               // For additions, events should 
                                               // be generated after the 
                                               // addition has been fully 
                                               // persisted.
 
    public HealthHandler(HealthMonitor monitor) {
        // Persistence may be null here; handleBean then does nothing.
        this.monitor = monitor;
        this.device = monitor.getDevice();
        this.persistence = monitor.initPersistence();
        try {
            String clsName = device.getClassName();
            String name = device.getName();
            // Without a name and class name the device cannot be looked up, so baseline stays
            // true.
            if(name == null || clsName == null) return;
            CIMObjectPath op = new CIMObjectPath(clsName);
            op.addKey("Name", new CIMValue(name));
            op.addKey("CreationClassName", new CIMValue(clsName));
            CIMBean cb = CIMBeanUtil.createBean(op);
            try {
                if(persistence != null && persistence.retrieveBean(cb) != null) {
                    // A stored record for the device means earlier data exists to compare against,
                    // so changes are evaluated from the first pass.
                    baseline = false;
                }
            } catch (ConnectionException ce) {
                Report.error.log(ce, "Persistence connection error.");
            } catch (NoDataFoundException nde) {
                // do nothing, not found is exactly what we are looking for
            }
        } catch(RemoteException e) {
            Report.error.log(e, "RMI error.");
        }
    }

    public void start() {
        // called at the start of the map()
        persistence = monitor.initPersistence();
        if(device instanceof AbstractMF) {
            store = ((AbstractMF)device).getDeviceStore();
        }
    }

    /**
     * Stores each mapped bean that is new or changed and runs the health filters on it. On the
     * first pass it only evaluates state and writes nothing.
     */
    public void handleBean(CIMBean bean, CIMBean current, CIMBean other) {
        if(persistence == null) return;                          // no DB, so nothing to do
        if(current == null) return;
        if(bean == null) {
            system = current;                                    // the report's top bean
        }
        // State 2 of the environment turns off all persistence and events here.
        if(StoradeEnvironment.getState() == 2) return;
        try {
            CIMBean old = null;
            // The first pass for a device with no stored record only seeds filter state, because
            // everything would look new.
            if(baseline) {       // this is purely a state evaluation
                monitor.evalFilters(null, current);
                return;
            }
            // The device store cache is consulted only after one full pass has reached the
            // database and the store is parsed; otherwise the bean is read from persistence.
            if(indb && store != null && store.isParsed()) {
                old = store.find(current);
            }
            if(old == null) {
                try {
                    old = persistence.retrieveBean(current);
                } catch(ConnectionException ce) {
                    throw ce;
                } catch(Exception e) {
                    // Other lookup failures are treated as "not stored", so the bean takes the
                    // new-bean path.
                    old = null;                 // not an error db is empty
                }
            }
            if(old == null) {
                // The definition event is generated before storing, while FRU addition events wait
                // for end() so they fire after the whole graph is persisted.
                new HealthEvent(device, current).generateDefinitionEvent();
                if(current instanceof CIM_FRU) {
                    addFRU((CIM_FRU)current);
                }
                // This is a bean that did not exist in the database
                persistence.storeCIMBean(current);
                monitor.evalFilters(old, current);
                if(other != null) {
                    persistence.storeCIMBean(other);
                }
                if(bean != null) {
                    register(current, other);
                }
            } else {
                // Unchanged beans are neither rewritten nor re-evaluated, which keeps repeated
                // passes free of duplicate events.
                if(!CIMBeanUtil.deepEquals(old, current)) {
                    // bean has changed, save it
                    persistence.storeCIMBean(current);
                    monitor.evalFilters(old, current);
                }
            }
        } catch(Throwable e) {
            // Every failure is caught so one bad bean does not abort the rest of the map.
            Report.error.log(e, healthError(current, "Error Persisting CIMBean."));
        }
    }

    public void endBean(CIMBean bean) {}

    /**
     * Registers a part new since the device's first report (stored above) as that report's parts
     * are registered: its identities and type, under the device's system.
     */
    private void register(CIMBean part, CIMBean association) {
        CIMBeanNode report = new CIMBeanNode(system);
        report.addChild(part, association);
        new DeviceRegisterer(device, report).register();
        new DevicePersister(report).persist(true);
    }

    /**
     * Closes a map pass. Removals and queued FRU additions are handled only after a non-baseline
     * pass that followed an earlier one. Every pass then clears baseline and sets indb.
     */
    public void end() {
        if(indb && !baseline) {
            // remove current beans in db but not discovered, and not top level
            deleteOldBeans();
            // Runs after deletions so the addition events follow persistence of the whole graph.
            handleAddedFrus();
        }
        baseline = false;
        indb = true;
    }

    /**
     * Builds a message with the device and the bean XML. If that fails, only the given text is
     * returned.
     */
    private String healthError(CIMBean cb, String data) {
        // this can be costly and so it is only done if there is no other choice
        try {
            StringBuffer b = new StringBuffer();
            b.append("Health Handler:");
            b.append(data);
            b.append("\n");
            b.append("Device ");
            b.append(device.getClassName());
            b.append(":");
            b.append(device.getName());
            b.append("Bean:\n");
            b.append(cb.toBeanXML());
            return b.toString();
        } catch (Exception e) {
            return data;   // just get the main message, since at least we have that
        }
    }
    
    /**
     * This method handles the FRU add events.  Since the additions must be done after the 
     * persistence of the device graph, here is where it will be done.
     *
     * @param newFRU    New FRU that was added to database
     */
    private void addFRU(CIM_FRU newFRU) {
        if(fruAdditionList == null) {
            fruAdditionList = new LinkedList();
        }
        fruAdditionList.add(newFRU);
    }

    private void handleAddedFrus() {
        if(fruAdditionList == null) return;
        for(Iterator it = fruAdditionList.iterator(); it.hasNext();) {
            CIM_FRU f = (CIM_FRU)it.next();
            new HealthEvent(device, f).generateFRUAdditionEvent(f);
        }
        // The list is dropped so each FRU's addition event fires only once.
        fruAdditionList = null;
    }

    /**
     * Beans found unused in the parsed store get FRU removal events first, then a deletion event
     * for each.
     */
    private void deleteOldBeans() {
        if(store == null) {
            return;
        }
        if(!store.isParsed()) {
            return;
        }
        Collection collection = store.getUnusedBeans();
        if(collection == null) return;
        Iterator iterator = collection.iterator();
        while(iterator.hasNext()) {
            CIMBean cb = (CIMBean)iterator.next();
            if (cb instanceof CIM_FRU) {
                try {
                    new HealthEvent(device, cb).generateFRURemovalEvent((CIM_FRU)cb);
                } catch(Throwable e) {
                    Report.error.log(e, "Generate FRU removal event.");
                }
            }
        }
        iterator = collection.iterator();
        while(iterator.hasNext()) {
            CIMBean cb = (CIMBean)iterator.next();
            new HealthEvent(device, cb).generateDeletionEvent();
            deleteBean(cb);
        }
    }
    
    /**
     * Protocol endpoints and logical networks are never removed from persistence. A bean that is
     * already missing is logged only at debug level.
     */
    private void deleteBean(CIMBean toDelete) {
        if(toDelete == null) {
            return;
        }
        if(toDelete instanceof CIM_ProtocolEndpoint) {
            // end points get defined sometimes by services that can't find fc4 protocul
            // donot delete them
            return;
        }
        if(toDelete instanceof CIM_LogicalNetwork) {
            // local networks can vanish at times for multiple reasons, but don't delete
            return;
        }
        try {
            persistence.removeBean(toDelete);
            Report.debug.log("Remove bean:" + toDelete);
        } catch(NoDataFoundException e) {
            Report.debug.log(healthError(toDelete, "Old bean not in database, can't delete."));
        } catch(Exception e) {
            Report.error.log(e, healthError(toDelete, "Persistence Error."));
        }
    }

    public static final String sccs_id = "@(#)HealthHandler.java\t1.23 04/26/04 SMI";
}
