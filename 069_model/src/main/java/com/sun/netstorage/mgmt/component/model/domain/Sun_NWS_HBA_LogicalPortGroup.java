/*
 * Represents one record of this class in both database and CIM form without new properties: every
 * conversion, completeness and comparison method returns what CIM_LogicalPortGroup returns. The
 * class supplies its own bean name and fully qualified name and uses the bean name as the table
 * name, and the no-argument constructor stores that same name in className.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_HBA_LogicalPortGroup extends CIM_LogicalPortGroup implements Cloneable {

	final static String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Overwrites className after the base constructor; construction from a CIMInstance does not
     * touch it here.
     */
    public Sun_NWS_HBA_LogicalPortGroup() {
        super();
        className = "Sun_NWS_HBA_LogicalPortGroup";
    }

    public Sun_NWS_HBA_LogicalPortGroup(CIMInstance cimInstance) {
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
        // The result is a new array holding the superclass column names in the same order.
        Vector columnVect = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])columnVect.toArray(new String[columnVect.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_HBA_LogicalPortGroup";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_LogicalPortGroup";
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
    	// A failed type check, including for null, ends with false before any field comparison.
    	if ( !(obj instanceof Sun_NWS_HBA_LogicalPortGroup) ){
    		return false;
    	}

    	Sun_NWS_HBA_LogicalPortGroup that = (Sun_NWS_HBA_LogicalPortGroup)obj;

		return super.equals(that);
	}

    public int hashCode() {
		int result = 17;
		// With result fixed at 17, the hash is 629 + super.hashCode(); e.g. a super hash of 1
		// gives 630.
		return 37*result + super.hashCode();
	}

	public Object clone() {
    	return (Sun_NWS_HBA_LogicalPortGroup)super.clone();
    }

	/**
	 * Accepts only this class as the source, then returns the superclass result.
	 */
	public int updateFields(Sun_NWS_HBA_LogicalPortGroup that) {
    	return super.updateFields(that);
    }

	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue value)
											throws IllegalArgumentException {
		// A null value throws NullPointerException here, so the superclass is never called with
		// it.
		value.getValue();

		super.setCIMProperty(name, value);
	}
}
