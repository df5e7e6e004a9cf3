/*
 * Holds one record of this class for storage and CIM exchange while adding nothing to
 * CIM_LogicalIdentity: create, the insert and update helpers, buildCIMInstance, the completeness
 * checks, updateFields and property access pass straight through. The overrides give the class its
 * own bean name, fully qualified name and table name, and the table name is the bean name.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_HBA_LogicalIdentity extends CIM_LogicalIdentity implements Cloneable {

	final static String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Sets className to this class after the base constructor, for objects not built from a
     * CIMInstance.
     */
    public Sun_NWS_HBA_LogicalIdentity() {
        super();
        className = "Sun_NWS_HBA_LogicalIdentity";
    }

    public Sun_NWS_HBA_LogicalIdentity(CIMInstance cimInstance) {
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
        // Returns a fresh copy of the superclass's reference column names, with the same order and
        // length.
        Vector columnVect = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])columnVect.toArray(new String[columnVect.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_HBA_LogicalIdentity";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_LogicalIdentity";
    }

    public String getTableName() {
        // Changing getBeanName's string also changes the table this class maps to.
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
    	// Rejects null and foreign types before handing field equality to the superclass.
    	if ( !(obj instanceof Sun_NWS_HBA_LogicalIdentity) ){
    		return false;
    	}

    	Sun_NWS_HBA_LogicalIdentity that = (Sun_NWS_HBA_LogicalIdentity)obj;

		return super.equals(that);
	}

    public int hashCode() {
		int result = 17;
		// result stays 17, so the value is always 629 plus the superclass hash.
		return 37*result + super.hashCode();
	}

	public Object clone() {
    	return (Sun_NWS_HBA_LogicalIdentity)super.clone();
    }

	public int updateFields(Sun_NWS_HBA_LogicalIdentity that) {
    	return super.updateFields(that);
    }

	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue value)
											throws IllegalArgumentException {
		// A null value throws NullPointerException on this line, before it reaches the superclass.
		value.getValue();

		super.setCIMProperty(name, value);
	}
}
