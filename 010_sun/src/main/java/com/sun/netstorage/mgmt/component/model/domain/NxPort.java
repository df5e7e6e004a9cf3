package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Bean covering the NxPort aspects of a Fibre Channel End Point
 */
public class NxPort extends Port {

    /**
     * Field is "addressidentifier".
     */
    public static final String ADDRESS_ID_FIELD = "addressidentifier"; 

    /**
     * Field is "porttype".
     */
    public static final String TYPE_FIELD = "porttype";

    /**
     * Field is "nodewwn".
     */
    public static final String NODE_WWN_FIELD = "nodewwn";

    /**
     * Field is "hbakey".
     */
    public static final String HBA_KEY_FIELD = "hbakey";

    /**
     * Field is "storagesubsystemkey".
     */
    public static final String STORAGE_KEY_FIELD = "storagesubsystemkey";

    /**
     * Field is "logicaldevicekey".
     */
    public static final String LOGICAL_DEVICE_KEY_FIELD = "logicaldevicekey";

    /**
     * These stay null until create reads them.
     */
    private String addressidentifier;
    private String porttype;
    private String nodewwn;
    private String hbakey = null;
    private String storagesubsystemkey = null;
    private String logicaldevicekey = null;

    static final String sccs_id = "@(#)NxPort.java 1.8   02/02/01 SMI";

    /**
     * AddressIdentifier advertised for this NxPort.
     *
     * @return address identifier
     */
    public String getAddressIdentifier() {
        return addressidentifier;
    }

    /**
     * Kind of Port this is.
     *
     * @return value of PortType.
     */
    public String getPortType() {
        return porttype;
    }

    /**
     * WWN of the Node for which this port is a Component.
     *
     * @return Node's Wwn.
     */
    public String getNodeWwn() {
        return nodewwn;
    }

    /**
     * HBA key for this port.
     *
     * @return HBA key.
     */
    public String getHbaKey() {
        return hbakey;
    }

    /**
     * Storage sub system key for this port.
     *
     * @return a storage sub system key.
     */
    public String getStorageSubSystemKey() {
        return storagesubsystemkey;
    }

    /**
     * Logical Device key for this port.
     *
     * @return a logical device key.
     */
    public String getLogicalDeviceKey() {
        return logicaldevicekey;
    }

    /**
     * Create filled in object using the results table
     * from a successfull
     * select.
     *
     * @param rst      result set to read from
     * @param t        transaction to use
     *
     * @throws PersistenceException general purpose exception hiding the
     * nitty-gritty persistence details
     */
    public void create(ResultSet rst, Transaction t)
                throws PersistenceException {
        // The base Port columns are read first. If that read fails, the exception propagates and
        // none of this class's fields are set.
        super.create(rst, t);
        try {
            // the names of the fields (first string) is a private thing.
            addressidentifier = rst.getString(ADDRESS_ID_FIELD);
            porttype = rst.getString(TYPE_FIELD);
            nodewwn = rst.getString(NODE_WWN_FIELD);
            // These three keys start as null, and getString returns null for SQL NULL, so a port
            // may have none of them set.
            hbakey = rst.getString(HBA_KEY_FIELD);
            storagesubsystemkey = rst.getString(STORAGE_KEY_FIELD);
            logicaldevicekey = rst.getString(LOGICAL_DEVICE_KEY_FIELD);
            } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Name of this bean type. This has to be defined in each and every bean.
     * @return the bean name
     */
    public String getBeanName() {
	// This override changes the bean name, so the inherited getTableName returns "NxPort" and SQL
	// for this type targets that table.
	return "NxPort";
    }
}
