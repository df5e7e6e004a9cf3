package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.DeviceOSNode;
import com.sun.netstorage.mgmt.component.model.domain.NxPort;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;
import com.sun.netstorage.mgmt.component.model.query.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * representation of a volume exposed to clients via an host HBA port
 */
public class DeviceNode {

    private static Properties fieldMap_ = new Properties();

    private DeviceOSNode theNode_;
    /**
     * constructor
     * @param node the underlying node that this object represents
     */
    DeviceNode(DeviceOSNode node) {
        theNode_ = node;
    }

    /**
     * Return the unique identifier associated with exposed device
     * @return deviceId The unique identifier associated with exposed device.
     * One should pick one of Path or DeviceId or Volume key to uniquely
     * identify the Devices object.
     */
    public String getDeviceId() {
        return theNode_.getLUNId() + "";
    }

    /**
     * Return the unique identifier associated with exposed device
     * @return path The unique identifier associated with exposed device mapping.
     * One should pick one of Path or DeviceId or Volume key to uniquely
     * identify the Devices object.
     */
    public String getPath() {
        return theNode_.getPath();
    }

    /**
     * the port that this volume represents
     * @return the underlying port to which this object has a one to one
     * relationship, or null if none was found
     * @exception PersistenceException any errors raised by datastore
     */
    public HBAPort getHBAPort() throws PersistenceException {
        HBAPort fabricPort = null;
        PersistentObject[] objs = null;
        Transaction tr = null;
        PersistenceManager mgr = null;
        try {
            mgr = PersistenceManager.getInstance();
            tr = mgr.getTransaction();
            objs = tr.get(nxPortClass == null
                ? (nxPortClass = classForName("com.sun.netstorage.mgmt.component.model.domain.NxPort"))
                : nxPortClass,
                new EqualsFilter("key", theNode_.getNxPortKey()));
            if (objs.length > 0) {
                fabricPort = new HBAPort((NxPort)objs[0]);
            }
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (mgr != null) {
                mgr.releaseTransaction(tr);
            }
        }
        return fabricPort;
    }

    //construct list of device nodes
    static List getDeviceNodes(String[] sortFields, boolean[] ascending,
        Filter filter)
        throws PersistenceException {
        PersistentObject[] objs = null;
        Transaction tr = null;
        PersistenceManager mgr = null;
        try {
            mgr = PersistenceManager.getInstance();
            tr = mgr.getTransaction();
            objs = tr.get(deviceOSNodeClass == null
                ? (deviceOSNodeClass = classForName("com.sun.netstorage.mgmt.component.model.domain.DeviceOSNode"))
                : deviceOSNodeClass,
                filter, AssetHelper.createSortFrom(fieldMap_, sortFields,
                    ascending));

            ArrayList deviceNodes = new ArrayList();
            for (int i = 0; i < objs.length; i++) {
                deviceNodes.add(new DeviceNode((DeviceOSNode)objs[i]));
            }
            return deviceNodes;
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (mgr != null) {
                mgr.releaseTransaction(tr);
            }
        }
    }

    /** class caches for optimization */
    static Class nxPortClass, deviceOSNodeClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    static final String sccs_id = "@(#)DeviceNode.java 1.5   02/01/19 SMI";

}
