package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Models a text annotation for a storage host, hba, switch
 * or storage subsystem.
 */
public class Annotation implements PersistentObject {

    public static final String TEXT_FIELD = "text";
    public static final String HOST_KEY_FIELD = "storagehostkey";
    public static final String HBA_KEY_FIELD = "hbakey";
    public static final String SWITCH_KEY_FIELD = "switchkey";
    public static final String STORAGE_KEY_FIELD = "storagesubsystemkey";
    public static final String IP_ADDR_FIELD = "ipaddr";
    public static final String IP_EDITABLE = "ipeditable";

    // Populate one of the key fields to annotate the element
    // with the given key.
    private String text = "";
    /**
     * At most one of the four element keys should be non-null; each key setter clears the other
     * three to keep that rule.
     */
    private String storageHostKey = null;
    private String hbaKey = null;
    private String switchKey = null;
    private String storageSubSystemKey = null;
    private String ipaddr = null;
    /**
     * Defaults to true so a new annotation accepts an IP address until a row read by create says
     * otherwise.
     */
    private boolean ipEditable = true;

    static final String sccs_id =
        "@(#)Annotation.java 1.11  02/09/13 SMI";

    ///////////////////////////////////////////////////
    // Methods to fulfill the PersistentObject interface
    ///////////////////////////////////////////////////
    public HashMap getUpdateValues() {
        HashMap updateValues = new HashMap();
        updateValues.put(TEXT_FIELD,
            CIMString.toSQLString(new CIMString(getText())));
        // Only the first non-null key is written, in the order host, hba, switch, subsystem; the
        // setters normally leave just one set.
        if (getStorageHostKey() != null) {
            updateValues.put(HOST_KEY_FIELD, toLiteral(getStorageHostKey()));
        } else if (getHbaKey() != null) {
            updateValues.put(HBA_KEY_FIELD, toLiteral(getHbaKey()));
        } else if (getSwitchKey() != null) {
            updateValues.put(SWITCH_KEY_FIELD, toLiteral(getSwitchKey()));
        } else if (getStorageSubSystemKey() != null) {
            updateValues.put(STORAGE_KEY_FIELD,
                toLiteral(getStorageSubSystemKey()));
        }
	// A null address is left out of the update, so the stored address is kept rather than cleared.
	if (getIPAddress() != null) {
            updateValues.put(IP_ADDR_FIELD, toLiteral(getIPAddress()));
	}
        // Written as a quoted 'true' or 'false' literal for the database to read as a boolean.
        updateValues.put(IP_EDITABLE, "'" + getIPEditable() + "'");

        return updateValues;
    }
    
    ///////////////////////////////////////////////////
    // Methods to manipulate the bean
    ///////////////////////////////////////////////////
    /**
     * Sets the text of the annotation.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Sets the IP address of the annotation if it is
     * editable; otherwise the call is ignored.
     */
    public void setIPAddress(String ipaddr)
        throws PersistenceException {
        // When not editable the new value is silently dropped, and the declared exception is never
        // thrown.
        if (ipEditable == true) {
            this.ipaddr = ipaddr;
        }
    }

    /**
     * Sets the storage host key of this annotation.
     * Clears any previous keys by doing so.
     */
    public void setStorageHostKey(String key) {
        this.storageHostKey = key;
        hbaKey = null;
        switchKey = null;
        storageSubSystemKey = null;
    }

    /**
     * Gets the storage host key of this annotation.
     */
    public String getStorageHostKey() {
        return storageHostKey;
    }
    
    /**
     * Gets whether the IP address associated with this
     * annotation is editable.
     */
    public boolean getIPEditable() {
        return ipEditable;
    }
    
    /**
     * Gets the IP address of the annotation, returning null
     * if it is not set.
     */
    public String getIPAddress() {
        return ipaddr;
    }

    /**
     * Sets the Hba key of this annotation.
     * Clears any previous keys by doing so.
     */
    public void setHbaKey(String key) {
        this.hbaKey = key;
        storageHostKey = null;
        switchKey = null;
        storageSubSystemKey = null;
    }

    /**
     * Gets the Hba key of this annotation.
     */
    public String getHbaKey() {
        return hbaKey;
    }
    
    /**
     * Sets the switch key of this annotation.
     * Clears any previous keys by doing so.
     */
    public void setSwitchKey(String key) {
        this.switchKey = key;
        hbaKey = null;
        storageHostKey = null;
        storageSubSystemKey = null;
    }

    /**
     * Gets the switch key of this annotation.
     */
    public String getSwitchKey() {
        return switchKey;
    }
    
    /**
     * Sets the storage subsystem key of this annotation.
     * Clears any previous keys by doing so.
     */
    public void setStorageSubSystemKey(String key) {
        this.storageSubSystemKey = key;
        hbaKey = null;
        storageHostKey = null;
        switchKey = null;
    }

    /**
     * Gets the storagesubsystem key of this annotation.
     */
    public String getStorageSubSystemKey() {
        return storageSubSystemKey;
    }

    /**
     * Gets the text of the annotation.
     */
    public String getText() {
        return text;
    }

    /**
     * Fills in the values from the resultSet into this bean.
     */
    public void create(ResultSet resultSet, Transaction transaction) 
        throws PersistenceException {

        try {
            text = resultSet.getString(TEXT_FIELD);
            storageHostKey = resultSet.getString(HOST_KEY_FIELD);
            hbaKey = resultSet.getString(HBA_KEY_FIELD);
            switchKey = resultSet.getString(SWITCH_KEY_FIELD);
            storageSubSystemKey = resultSet.getString(STORAGE_KEY_FIELD);
            ipaddr = resultSet.getString(IP_ADDR_FIELD);
            ipEditable = resultSet.getBoolean(IP_EDITABLE);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Sets up the insert statement for this bean.
     */
    public String getInsertColumnNames() {
	// Each absent key drops both its column name and its leading comma, so the column list stays
	// in step with getInsertString.
	String storageHostCol = (storageHostKey == null ? "" :
	    ", " + HOST_KEY_FIELD);
	String hbaCol = (hbaKey == null ? "" :
	    ", " + HBA_KEY_FIELD);
	String switchCol = (switchKey == null ? "" :
	    ", " + SWITCH_KEY_FIELD);
	String storageCol = (storageSubSystemKey == null ? "" :
	    ", " + STORAGE_KEY_FIELD);

        // Column order here must match value order in getInsertString: text, the set keys, ipaddr,
        // ipeditable.
        return TEXT_FIELD +
	    storageHostCol +
	    hbaCol +
	    switchCol +
	    storageCol +
        "," + IP_ADDR_FIELD +
	"," + IP_EDITABLE;
    }

    /**
     * Sets up the insert statement for this bean.
     */
    public String getInsertString() {
	String storageHostValue = (storageHostKey == null ? "" :
	    ", " + toLiteral(storageHostKey));
	String hbaValue = (hbaKey == null ? "" :
	    ", " + toLiteral(hbaKey));
	String switchValue = (switchKey == null ? "" :
	    ", " + toLiteral(switchKey));
	String storageValue = (storageSubSystemKey == null ? "" :
	    ", " + toLiteral(storageSubSystemKey));
        String skipValue = storageHostValue +
	    hbaValue +
	    switchValue +
	    storageValue;
	// Unlike the keys, the address column is always listed, so a missing address must still supply
	// an explicit null.
	skipValue += (this.getIPAddress() == null ?
            ", null" :
            ", " + toLiteral(getIPAddress()));
	skipValue += ", '" + getIPEditable() + "'";
	return CIMString.toSQLString(new CIMString(getText())) + skipValue;
    }

    private static String toLiteral(String value) {
        return CIMString.toSQLString(new CIMString(value));
    }

    public String getBeanName() {
        return "Annotation";
    }

    public String getTableName() {
        return getBeanName();
    }
}
