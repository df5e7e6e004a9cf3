package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.NxPort;
import com.sun.netstorage.mgmt.component.model.domain.Volume;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;

import java.util.Properties;

/**
 * exposes Nx Port specific info
 */
public abstract class AssetNxPort extends AssetPort {
    /** the type of port */
    public static final String FIELD_TYPE = "Type";
    /** the unique device identifier */
    public static final String FIELD_ADDRESS_ID = "Address ID";
    /** the node World Wide Name */
    public static final String FIELD_NODE_WWN = "Node WWN";

    private LUN lun_ = null;
    private static Properties fieldMap_ = AssetPort.getFieldMap();

    static {
        fieldMap_.setProperty(FIELD_TYPE, "porttype");
        fieldMap_.setProperty(FIELD_ADDRESS_ID,
            "addressidentifier");
        fieldMap_.setProperty(FIELD_NODE_WWN, "nodewwn");
    }

    /**
     * constructor
     * @param port the underlying port that this object represents
     */
     AssetNxPort(NxPort port) {
        super(port);
    }

    /**
     * Return the Actual Address Identifier value
     * @return addressIdentifier The actual Address
     * Identifier value derived from the entity, or
     * null in case of no data.
     */
    public String getAddressIdentifier() {
        return ((NxPort)getActualPort()).getAddressIdentifier();
    }

    /**
     * Return the Actual Port Type value
     * @return portType The actual Port Type value
     * derived from the entity (Storage Channel Protocol,
     * Port Role, or vendor description.) Could be null in
     * case of no data. Some sample values of valid data are
     * N, L, NL, FL, F labeled as Port Type.
     *
     */
    public String getPortType() {
        return ((NxPort)getActualPort()).getPortType();
    }

    /**
     * Return the Actual Node WWN value
     * @return wwn The actual node WWN derived from the entity.
     * Could return null in case it cannot resolve the WWN.
     */
    public String getNodeWWN() {
        return ((NxPort)getActualPort()).getNodeWwn();
    }

    /**
     * look up the LUN for this port, loading it on first use
     * @exception PersistenceException any errors raised by datastore
     */
    private synchronized LUN getLUN() throws PersistenceException {
        if (lun_ == null) {
            Volume volume = null;
            Transaction tr = null;
            PersistenceManager mgr = null;
            try {
                mgr = PersistenceManager.getInstance();
                tr = mgr.getTransaction();
                PersistentObject[] os = tr.get(volumeClass == null
                    ? (volumeClass = classForName("com.sun.netstorage.mgmt.component.model.domain.Volume"))
                    : volumeClass,
                    new EqualsFilter("key",
                        ((NxPort)getActualPort()).getLogicalDeviceKey()));
                //there has to only be 1 (key)
                if (os.length > 0) {
                    volume = (Volume)os[0];
                    lun_ = new LUN(volume);
                }
            } catch (Exception e) {
                throw new PersistenceException(e);
            } finally {
                if (mgr != null) {
                    mgr.releaseTransaction(tr);
                }
            }

        }
        return lun_;
    }

    /**
     * Return the unique identifier associated with exposed Volume
     * @return String LUN Number
     * @exception PersistenceException any errors raised by datastore
     */
    public String getLUNID() throws PersistenceException {
        LUN lun = getLUN();
        return lun != null ? lun.getNumber() : null;
    }

    /** class caches for optimization */
    static Class volumeClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /** sccs id */
    static final String sccs_id = "@(#)AssetNxPort.java 1.10   02/05/23 SMI";
}
