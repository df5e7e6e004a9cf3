/*
 * Persists and converts one record of this class with no fields beyond CIM_ExtraCapacityGroup: row
 * loading, insert and update text, CIM instance building, completeness checks and property access
 * all return the superclass result unchanged. Only the names differ, and getTableName reuses
 * getBeanName, so the table is named exactly like the class.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_HBA_ExtraCapacityGroup extends CIM_ExtraCapacityGroup implements Cloneable {

	final static String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Stores this subclass's name in className after the base constructor runs; the CIMInstance
     * constructor does not do so.
     */
    public Sun_NWS_HBA_ExtraCapacityGroup() {
        super();
        className = "Sun_NWS_HBA_ExtraCapacityGroup";
    }

    public Sun_NWS_HBA_ExtraCapacityGroup(CIMInstance cimInstance) {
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
        Vector columnVect = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])columnVect.toArray(new String[columnVect.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_HBA_ExtraCapacityGroup";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_ExtraCapacityGroup";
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
    	// Null and objects outside this class fail here and give false; matching objects go on to
    	// the superclass field comparison.
    	if ( !(obj instanceof Sun_NWS_HBA_ExtraCapacityGroup) ){
    		return false;
    	}

    	Sun_NWS_HBA_ExtraCapacityGroup that = (Sun_NWS_HBA_ExtraCapacityGroup)obj;

		return super.equals(that);
	}

    public int hashCode() {
		int result = 17;
		// The seed 17 times 37 is 629, which is added to super.hashCode(); sums past the int range
		// wrap around.
		return 37*result + super.hashCode();
	}

	public Object clone() {
    	return (Sun_NWS_HBA_ExtraCapacityGroup)super.clone();
    }

	/**
	 * Typing the parameter to this class keeps callers from passing another CIM class; the int
	 * result comes from the superclass.
	 */
	public int updateFields(Sun_NWS_HBA_ExtraCapacityGroup that) {
    	return super.updateFields(that);
    }

	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue value)
											throws IllegalArgumentException {
		// The returned object is discarded, but a null value throws NullPointerException here.
		value.getValue();

		super.setCIMProperty(name, value);
	}
}
