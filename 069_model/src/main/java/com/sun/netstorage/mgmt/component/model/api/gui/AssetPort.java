package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.AttachedPort;
import com.sun.netstorage.mgmt.component.model.domain.Port;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;
import com.sun.netstorage.mgmt.component.model.query.Filter;
import com.sun.netstorage.mgmt.component.model.query.OrFilter;

import java.util.ArrayList;
import java.util.Properties;

/**
 * abstract class implementation of Port interface returning
 * source field values from datacollection layer
 */
public abstract class AssetPort {

    /** the port state */
    public static final String FIELD_STATUS = "Status";
    /** the World Wide Name identifier */
    public static final String FIELD_WWN = "World-Wide Name";
    /** the GBIC type */
    public static final String FIELD_GBIC = "GBIC";

    private Port thePort_;
    private static Properties fieldMap_ = new Properties();

    static {
        fieldMap_.setProperty(FIELD_STATUS, "state");
        fieldMap_.setProperty(FIELD_WWN, "wwn");
        fieldMap_.setProperty(FIELD_GBIC, "gbictype");
    }

    /**
     * constructor
     * @param port the underlying port that this object represents
     */
    AssetPort(Port port) {
        thePort_ = port;
    }

    /**
     * Return the Actual GBIC Type value.
     *
     * @return gbic_type The actual GBIC Type value
     * as derived from the entity (in possible values
     * of SW, LW, SX, LX, LH etc.) Could be null in case of no data
     */
    public String getGBICType() {
        return thePort_.getGbicType();
    }

    /**
     * Port status of the device being collected for.
     * @return status The status could be
     * online, offline, or unknown
     */
    public String getState() {
        return thePort_.getState();
    }

    /**
     * the unique key of this port
     * @return the port key
     */
    public String getKey() {
        return thePort_.getKey();
    }

    /**
     * Return the Actual Port WWN value
     * @return wwn The actual WWN or a valid unique ID derived
     * from the entity. Could return null in case it cannot
     * resolve the WWN.
     */
    public String getWWN() {
        return thePort_.getWwn();
    }

    /**
     * retrieve attached ports associated with this given port
     * @param sortFields the list of sort fields (column headers)
     * @param ascending list corresponding to sort list indicating direction
     * @return the list of objects representing port aggregations
     * @exception PersistenceException any errors raised by datastore
     */
     public AssetPort[] getAttachedPorts(String[] sortFields,
        boolean[] ascending)
        throws PersistenceException {
        PersistentObject[] objs = null;
        Transaction tr = null;
        PersistenceManager mgr = null;
        try {
            mgr = PersistenceManager.getInstance();
            tr = mgr.getTransaction();
            objs = tr.get(attachedPortClass == null
                ? (attachedPortClass = classForName("com.sun.netstorage.mgmt.component.model.domain.AttachedPort"))
                : attachedPortClass,
                new EqualsFilter("portkey",
                    getActualPort().getKey()));

            ArrayList ports = new ArrayList();
            if (objs.length > 0) {
                EqualsFilter ef;
                Filter filter = null;
                //get hold of all attached assets' keys
                for (int i = 0; i < objs.length; i++) {
                    AttachedPort port = (AttachedPort)objs[i];
                    ef = new EqualsFilter("key",
                        port.getAttachedPortKey());
                    filter = filter == null ? ef : new OrFilter(ef, filter);
                }
                //filter ports, retrieve the AssetPorts
                ports.addAll(HBAPort.getHBAPorts(sortFields, ascending, filter));
                ports.addAll(StoragePort.getStoragePorts(sortFields, ascending,
                    filter));
                ports.addAll(SwitchAssetPort.getSwitchPorts(sortFields,
                    ascending, filter));
            }
            return (AssetPort[])ports.toArray(new AssetPort[ports.size()]);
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

    /**
     * the physical asset (which is the host, switch or storage device)
     * represented by this port
     * @return the physical asset for this asset type
     * @exception PersistenceException any errors raised by datastore
     */
    public abstract Asset getDevice() throws PersistenceException;

    /**
     * retrieve the port type, overridden by subclasses
     * @return the type of port
     */
    public abstract String getPortType();

    /**
     * retrieve the type for this asset, overridden by subclasses
     * @return the type of asset
     */
    public abstract String getType();

    protected static Properties getFieldMap() {
        return fieldMap_;
    }

    /**
     * the actual native port from which this represents
     * @return the actual Port value object
     */
    protected Port getActualPort() {
        return thePort_;
    }

    /** class caches for optimization */
    static Class attachedPortClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /** sccs id */
    static final String sccs_id = "@(#)AssetPort.java 1.11   02/05/23 SMI";

}
