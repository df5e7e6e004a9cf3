package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * Contains the port mappings of one port to another.
 */
public class AttachedPort implements PersistentObject {

    public static final String PORT_KEY_FIELD = "portkey";
    public static final String ATTACHED_PORT_KEY_FIELD = "attachedportkey";
    public static final String REMOVABLE_FIELD = "removable";
    public static final String LAST_UPDATE_FIELD = "lastUpdate";

    /**
     * Filled only by create; getUpdateValues and the insert methods are empty, so this class never
     * writes a mapping back.
     */
    private String portkey;
    private String attachedportkey;
    private boolean removable;
    /**
     * Holds the java.sql.Timestamp returned by the result set, kept under the Date type; null when
     * the column is SQL NULL.
     */
    private Date lastupdate;
    
    static final String sccs_id = 
	"@(#)AttachedPort.java 1.4   02/03/14 SMI";


    ///////////////////////////////////////////////////
    // Methods to fulfill the PersistentObject contract
    ///////////////////////////////////////////////////
    public HashMap getUpdateValues() {
	return new HashMap();
    }

    ///////////////////////////////////////////////////
    // Methods to manipulate the bean
    ///////////////////////////////////////////////////

    /**
     * Gets the NxPort key to which this is attached.
     */
    public String getPortKey() {
	return portkey;
    }

    /**
     * Gets the date at which this mapping was last updated.
     */
    public Date getLastUpdate() {
	return lastupdate;
    }

    /**
     * Gets a simple boolean flag indicating if the model operator
     * believes that this attachment is removable.
     */
    public boolean isRemovable() {
	return removable;
    }

    /**
     * Gets the NxPort key which is the attached port.
     */
    public String getAttachedPortKey() {
	return attachedportkey;
    }

    /**
     * Fills in the values from the resultSet into this bean.
     */
    public void create(ResultSet resultSet, Transaction transaction) 
	throws PersistenceException {
	try {
	    portkey = resultSet.getString(PORT_KEY_FIELD);
	    attachedportkey = resultSet.getString(ATTACHED_PORT_KEY_FIELD);
	    // A SQL NULL in the removable column reads as false.
	    removable = resultSet.getBoolean(REMOVABLE_FIELD);
	    lastupdate = resultSet.getTimestamp(LAST_UPDATE_FIELD);
	} catch (SQLException e) {
	    throw new PersistenceException(e);
	}
    }

    public String getInsertString() {
	return "";
    }

    public String getInsertColumnNames() {
	return "";
    }

    public String getBeanName() {
	return "AttachedPort";
    }

    public String getTableName() {
	return getBeanName();
    }
}
