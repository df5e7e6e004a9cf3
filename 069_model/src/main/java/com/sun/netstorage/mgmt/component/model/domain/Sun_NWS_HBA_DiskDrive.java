/*
 * Maps one table row or CIM instance of this class to and from the database without adding
 * properties: every persistence, CIM and comparison method hands off to CIM_DiskDrive, and the
 * class contributes only its names. getTableName returns getBeanName, so the table and the bean
 * share one string, and the no-argument constructor stores that same string in className.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_HBA_DiskDrive extends CIM_DiskDrive implements Cloneable {

	final static String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * className is set after super() so it replaces whatever the base constructor stored; the
     * CIMInstance constructor leaves className to the superclass.
     */
    public Sun_NWS_HBA_DiskDrive() {
        super();
        className = "Sun_NWS_HBA_DiskDrive";
    }

    public Sun_NWS_HBA_DiskDrive(CIMInstance cimInstance) {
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
        // Copies the superclass names through a Vector into a new array of the same length and
        // order.
        Vector columnVect = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])columnVect.toArray(new String[columnVect.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_HBA_DiskDrive";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_DiskDrive";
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
    	if ( !(obj instanceof Sun_NWS_HBA_DiskDrive) ){
    		return false;
    	}

    	Sun_NWS_HBA_DiskDrive that = (Sun_NWS_HBA_DiskDrive)obj;

		return super.equals(that);
	}

    public int hashCode() {
		int result = 17;
		// 37*17 = 629 is added to the superclass hash, e.g. a super hash of 5 gives 634.
		return 37*result + super.hashCode();
	}

	public Object clone() {
    	return (Sun_NWS_HBA_DiskDrive)super.clone();
    }

	public int updateFields(Sun_NWS_HBA_DiskDrive that) {
    	return super.updateFields(that);
    }

	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue value)
											throws IllegalArgumentException {
		// Dereferencing value first makes a null value throw NullPointerException before the
		// superclass is called.
		value.getValue();

		super.setCIMProperty(name, value);
	}
}
