/*
 * Carries one record of this class between relational storage and CIM instance form, leaving all
 * loading, SQL text, update values, instance building and completeness checks to
 * CIM_MediaAccessDevice. The class adds its names, with getTableName equal to getBeanName, and
 * narrows updateFields and clone to its own type while comparisons still defer to the superclass.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_HBA_MediaAccessDevice extends CIM_MediaAccessDevice implements Cloneable {

	final static String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Stores this class name in className after super(); the CIMInstance constructor relies on the
     * superclass instead.
     */
    public Sun_NWS_HBA_MediaAccessDevice() {
        super();
        className = "Sun_NWS_HBA_MediaAccessDevice";
    }

    public Sun_NWS_HBA_MediaAccessDevice(CIMInstance cimInstance) {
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
        // Builds a separate array from the superclass names, keeping their count and order.
        Vector columnVect = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])columnVect.toArray(new String[columnVect.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_HBA_MediaAccessDevice";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_MediaAccessDevice";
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
    	// null and other types give false; only this class or its subclasses reach super.equals.
    	if ( !(obj instanceof Sun_NWS_HBA_MediaAccessDevice) ){
    		return false;
    	}

    	Sun_NWS_HBA_MediaAccessDevice that = (Sun_NWS_HBA_MediaAccessDevice)obj;

		return super.equals(that);
	}

    public int hashCode() {
		int result = 17;
		// Returns 37*17 + super.hashCode(), that is, the superclass hash shifted by 629.
		return 37*result + super.hashCode();
	}

	public Object clone() {
    	// ClassCastException arises if the superclass copy is not of this class.
    	return (Sun_NWS_HBA_MediaAccessDevice)super.clone();
    }

	public int updateFields(Sun_NWS_HBA_MediaAccessDevice that) {
    	return super.updateFields(that);
    }

	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue value)
											throws IllegalArgumentException {
		// A null value throws NullPointerException before the superclass is called.
		value.getValue();

		super.setCIMProperty(name, value);
	}
}
