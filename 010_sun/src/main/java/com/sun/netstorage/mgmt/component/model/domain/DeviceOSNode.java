package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.util.HashMap;

/**
 * Implements a logical device that is presented from a DirectorElement.
 */
public class DeviceOSNode implements PersistentObject {

    public static final String LUN_FIELD = "lunid";
    public static final String PATH_FIELD = "path";
    public static final String HOST_KEY_FIELD = "storagehostkey";
    public static final String LOGICAL_DEVICE_KEY_FIELD = "logicaldevicekey";
    public static final String COMPOSITE_NODE_KEY_FIELD = "compositeosnodekey";
    public static final String PORT_KEY_FIELD = "nxportkey";
    public static final String KEY_FIELD = "key";

    private String lunid;
    private String path;
    private String storagehostkey;
    private String logicaldevicekey;
    private String compositeosnodekey;
    private String nxportkey;
    private String key;

    static final String sccs_id = 
	"@(#)DeviceOSNode.java 1.16   02/12/09 SMI";

    ///////////////////////////////////////////////////
    // Methods to fulfill the PersistentObject interface
    ///////////////////////////////////////////////////
    public HashMap getUpdateValues() {
	return new HashMap();
    }

    /**
     * Gets the Logical Unit (LUN) of this point.
     */
    public String getLUNId() {
	return lunid;
    }

    /**
     * Gets the key to this point.
     */
    public String getKey() {
	return key;
    }

    /**
     * Gets the path of this node.
     */
    public String getPath() {
	return path;
    }

    /**
     * Gets the key of the storage host that has this node.
     */
    public String getStorageHostKey() {
	return storagehostkey;
    }

    /**
     * Gets the key of the logical device underlying this node.
     */
    public String getLogicalDeviceKey() {
	return logicaldevicekey;
    }

    /**
     * Gets the key of the port mapped by this node.
     */
    public String getNxPortKey() {
	return nxportkey;
    }

    /**
     * Gets the key of the CompositeOSNode to which this object maps.
     */
    public String getCompositeOSNodeKey() {
	return compositeosnodekey;
    }

    /**
     * Fills in the values from the resultSet into this bean.
     */
    public void create(ResultSet resultSet, Transaction transaction) 
	throws PersistenceException {

	try {
	    path = resultSet.getString(PATH_FIELD);
	    storagehostkey = resultSet.getString(HOST_KEY_FIELD);
	    logicaldevicekey = resultSet.getString(LOGICAL_DEVICE_KEY_FIELD);
	    compositeosnodekey = resultSet.getString(COMPOSITE_NODE_KEY_FIELD);
	    nxportkey = resultSet.getString(PORT_KEY_FIELD);
	    key = resultSet.getString(KEY_FIELD);

	    // The stored lun id keeps the LUN in its top bits;
	    // shift right by 48 bits to get the LUN number.
	    String lunString = resultSet.getString(LUN_FIELD);
	    // A SQL NULL lun id stays null rather than failing the BigInteger parse.
	    if (lunString == null) {
		lunid = null;
	    } else {
		// For example, a stored value of 2^48 gives LUN 1, and 5 * 2^48 gives 5; the low 48 bits
		// are discarded. A non-numeric string throws NumberFormatException, which is wrapped as
		// PersistenceException.
		lunid = (new BigInteger(lunString)).
		    shiftRight(48).toString();
	    }

	} catch (Exception e) {
	    throw new PersistenceException(e);
	}
    }

    /**
     * Equality uses the path, not the key, so two rows with the same path but different keys
     * compare equal; a null path throws.
     */
    public boolean equals(Object o) {
	if (o == null || !(o instanceof DeviceOSNode)) {
	    return false;
	}
	return ((DeviceOSNode)o).getPath().equals(getPath());
    }

    public int hashCode() {
	return getPath().hashCode();
    }

    public String getInsertString() {
	return "";
    }

    public String getInsertColumnNames() {
	return "";
    }

    public String getBeanName() {
	return "DeviceOSNode";
    }

    public String getTableName() {
	return getBeanName();
    }

}
