package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implements a logical device that
 * uses asymmetric volume management to provide device services,
 * or otherwise under a filesystem or application.
 */
public class AsymmetricOSNode extends DeviceOSNode {

    public static final String ROLE_FIELD = "role";

    /**
     * Read from the role column by create; zero when the column is SQL NULL.
     */
    private int role;

    static final String sccs_id =
	"@(#)AsymmetricOSNode.java 1.5   01/12/16 SMI";

    public int getRole() {
	return role;
    }

    /**
     * Fills in the values from the resultSet into this bean.
     */
    public void create(ResultSet resultSet, Transaction transaction) 
	throws PersistenceException {
	try {
	    // The role is read before the base fields; both come from the same row.
	    role = resultSet.getInt(ROLE_FIELD);
	    super.create(resultSet, transaction);
	} catch(SQLException sqlEx) {
	    throw new PersistenceException(sqlEx);
	}
    }

    /**
     * Always empty, so this subclass contributes no insert statements.
     */
    public String[] getInsertStrings(String key, String ahKey) {
	return new String[] { };
    }

    public String getBeanName() {
	return "AsymmetricOSNode";
    }

}
