/*
 * Holds a free-text note attached to one managed node and turns it into SQL fragments for the
 * Annotation table. The node is named by at most one of a storage host, HBA, switch or storage
 * subsystem key, plus an optional IP address. Each of the four key setters clears the other three,
 * so an object built through setters names a single node type. create() instead copies all six
 * columns from a result row as they stand. getInsertColumnNames() and getInsertString() must test
 * the fields in the same order with the same null checks, so each value lines up with its column;
 * getUpdateValues() keys the same quoted values by column name.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class Annotation implements PersistentObject { 
    /*
     * Class Constants
     */
    public static final String TEXT_FIELD = "text";
    public static final String HOST_KEY_FIELD = "storagehostkey";
    public static final String HBA_KEY_FIELD = "hbakey";
    public static final String SWITCH_KEY_FIELD = "switchkey";
    public static final String STORAGE_KEY_FIELD = "storagesubsystemkey";
    public static final String IP_ADDR_FIELD = "ipaddr";
    
    
    /*
     * Member Variables
     */
    private String text = "";
    private String storageHostKey = null;
    private String hbaKey = null;
    private String switchKey = null;
    private String storageSubSystemKey = null;
    private String ipaddr = null;
    
    /* Wraps a value in single quotes as an SQL literal, doubling embedded quotes */
    private static String quote(String value) {
	// For example it's becomes 'it''s'. The value must not be null; every caller tests for null
	// before calling.
	return "'" + value.replace("'", "''") + "'";
    }
    
    public HashMap getUpdateValues() {
    	HashMap values = new HashMap();
	
	// Text is written on every update, whichever key fields are set.
	values.put(TEXT_FIELD, CIMString.toSQLString(new CIMString(text)));
		
	// Only the first non-null key in the order host, HBA, switch, storage subsystem goes into the
	// map. If create() loaded several keys from a row, the later ones are left out of the update.
	if(storageHostKey != null) {
            values.put(HOST_KEY_FIELD, quote(storageHostKey));
	} else if (hbaKey != null) {
            values.put(HBA_KEY_FIELD, quote(hbaKey));
	} else if(switchKey != null) {
            values.put(SWITCH_KEY_FIELD, quote(switchKey));
	       
	} else if (storageSubSystemKey != null) {
            values.put(STORAGE_KEY_FIELD, quote(storageSubSystemKey));
	}
	// The IP address sits outside the key chain and is added whenever it is set.
	if(ipaddr != null) {
            values.put(IP_ADDR_FIELD, quote(ipaddr));
	}
	
	return values;
    }
    
    public void setText(String text) {
 	this.text = text;
    }

    /**
     * sets the ipaddr
     * @param address the IP Address of the node this annotation applies to
     **/
    public void setIPAddress(String address) {
	this.ipaddr = address;
    }
    
    public void setStorageHostKey(String schk) {
	// Clearing the other three keys keeps at most one node key set, so inserts and updates name
	// the same single key column.
	storageHostKey = schk;
	hbaKey = null;
	switchKey = null;
	storageSubSystemKey = null;
    }
    
    public String getStorageHostKey() {
	return storageHostKey;
    }
    
    public String getIPAddress() {
	return ipaddr;
    }
    
    public void setHbaKey(String hbak) {
	hbaKey = hbak;
	storageHostKey = null;
	switchKey = null;
	storageSubSystemKey = null;
    }
    
    public String getHbaKey() {
	return hbaKey;
    }
    
    public void setSwitchKey(String swk) {
	switchKey = swk;
	hbaKey = null;
	storageHostKey = null;
	storageSubSystemKey = null;
    }
    
    public String getSwitchKey() {
	return switchKey;
    }
    
    public void setStorageSubSystemKey(String ssk) {
	storageSubSystemKey = ssk;
	hbaKey = null;
	storageHostKey = null;
	switchKey = null;
    }
    
    public String getStorageSubSystemKey() {
	return storageSubSystemKey;
    }
    
    
    public String getText() {
 	return text;
    }
    
    public void create(ResultSet annotation, Transaction txn)
		throws PersistenceException {
 	try {
	    // Every field is overwritten, including with nulls for absent keys, and any SQLException
	    // is rethrown wrapped in PersistenceException.
	    text = annotation.getString(TEXT_FIELD);
	    storageHostKey = annotation.getString(HOST_KEY_FIELD);
	    hbaKey = annotation.getString(HBA_KEY_FIELD);
	    switchKey = annotation.getString(SWITCH_KEY_FIELD);
	    storageSubSystemKey = annotation.getString(STORAGE_KEY_FIELD);
	    ipaddr = annotation.getString(IP_ADDR_FIELD);
        } catch(SQLException sqle) {
	    throw new PersistenceException(sqle);
	}
    }
    
    public String getInsertColumnNames() {
	// For example, with a switch key and an IP address set, this gives "text, switchkey, ipaddr".
	// The order and null tests must match getInsertString.
	return 
	    TEXT_FIELD + 
	    ((storageHostKey == null) ? "" : ", " + HOST_KEY_FIELD) +  
	    ((hbaKey == null) ? "" : ", " + HBA_KEY_FIELD) +  
	    ((switchKey == null) ? "" : ", " + SWITCH_KEY_FIELD) +
	    ((storageSubSystemKey == null) ? "" : ", " + STORAGE_KEY_FIELD) +
	    ((ipaddr == null) ? "" : ", " + IP_ADDR_FIELD);
	    
    }

    public String getInsertString() {
	// For the same object this yields the text value, then the quoted switch key, then the quoted
	// IP address, matching the column list position by position.
	return
	    CIMString.toSQLString(new CIMString(text)) +
	    ((storageHostKey == null) ? "" : ", " + quote(storageHostKey)) +
	    ((hbaKey == null) ? "" : ", " + quote(hbaKey)) +
	    ((switchKey == null) ? "" : ", " + quote(switchKey)) +
	    ((storageSubSystemKey == null) ? "" : ", " + quote(storageSubSystemKey)) +
	    ((ipaddr == null) ? "" : ", " + quote(ipaddr));
    }

    public String getTableName() {
    	// The table name is the bean name, "Annotation".
    	return getBeanName();
    }
    
    public String getBeanName() {
	return "Annotation";
    }
    
    /* SCCS Identification String */
    	
    static final String sccs_id = "@(#)Annotation.java 1.10  02/01/23 SMI";
}
