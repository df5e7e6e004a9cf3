/*
 * Maps one record of this class between database rows and CIM instances, relying on
 * CIM_InLogicalNetwork for loading from a ResultSet, insert and update data, instance building and
 * completeness checks. What the class adds is its naming: className, getBeanName and getTableName
 * all yield the same string.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_HBA_InLogicalNetwork extends CIM_InLogicalNetwork implements Cloneable {

	final static String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Only this constructor writes className here; an object built from a CIMInstance keeps
     * whatever the superclass set.
     */
    public Sun_NWS_HBA_InLogicalNetwork() {
        super();
        className = "Sun_NWS_HBA_InLogicalNetwork";
    }

    public Sun_NWS_HBA_InLogicalNetwork(CIMInstance cimInstance) {
        super(cimInstance);
    }

    protected void create(ResultSet rs) throws SQLException {
    	super.create(rs);
   }

    public String getInsertString() {
        StringBuffer strbuf = new StringBuffer();
        strbuf.append(super.getInsertString());
        return strbuf.toString();
    }

    public String getInsertColumnNames() {
        return super.getInsertColumnNames();
    }

    public String[] getReferenceColumnNames() {
        // Arrays.asList wraps the superclass array, and the Vector and toArray steps hand back a
        // separate array with the same entries.
        Vector columnVect = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])columnVect.toArray(new String[columnVect.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_HBA_InLogicalNetwork";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_InLogicalNetwork";
    }

    public String getTableName() {
        return getBeanName();
    }

    protected Vector buildCIMInstance() {
        return super.buildCIMInstance();
    }

    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }

    public boolean equals(Object obj) {
    	if ( this == obj ) {
    		return true;
    	}
    	// Anything not of this class, including null, is unequal; for the rest, super.equals
    	// decides.
    	if ( !(obj instanceof Sun_NWS_HBA_InLogicalNetwork) ){
    		return false;
    	}

    	Sun_NWS_HBA_InLogicalNetwork that = (Sun_NWS_HBA_InLogicalNetwork)obj;

		return super.equals(that);
	}

    public int hashCode() {
		int result = 17;
		// Combines the seed 17 with the superclass hash h as 37*17 + h, e.g. h = 100 gives 729.
		return 37*result + super.hashCode();
	}

	public Object clone() {
    	return (Sun_NWS_HBA_InLogicalNetwork)super.clone();
    }

	public int updateFields(Sun_NWS_HBA_InLogicalNetwork that) {
    	return super.updateFields(that);
    }

	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue value)
											throws IllegalArgumentException {
		// The returned object is discarded; the call makes a null value throw NullPointerException
		// before super.setCIMProperty runs.
		value.getValue();

		super.setCIMProperty(name, value);
	}
}
