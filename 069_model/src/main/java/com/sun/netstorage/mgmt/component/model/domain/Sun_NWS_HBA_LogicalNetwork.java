/*
 * Moves one record of this class between a JDBC ResultSet, SQL insert and update data and a CIM
 * instance, and CIM_LogicalNetwork does every step. The overrides supply the class's names, with
 * the table name equal to the bean name, and keep equality, hashing, cloning and property access
 * tied to the superclass.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_HBA_LogicalNetwork extends CIM_LogicalNetwork implements Cloneable {

	final static String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * className is written after super(), so for no-argument construction this class name replaces
     * the base value.
     */
    public Sun_NWS_HBA_LogicalNetwork() {
        super();
        className = "Sun_NWS_HBA_LogicalNetwork";
    }

    public Sun_NWS_HBA_LogicalNetwork(CIMInstance cimInstance) {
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
        // Copying through a Vector yields a new array that holds the superclass names in order.
        Vector columnVect = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])columnVect.toArray(new String[columnVect.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_HBA_LogicalNetwork";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_LogicalNetwork";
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
    	// Only instances of this class or its subclasses continue to super.equals; null yields
    	// false.
    	if ( !(obj instanceof Sun_NWS_HBA_LogicalNetwork) ){
    		return false;
    	}

    	Sun_NWS_HBA_LogicalNetwork that = (Sun_NWS_HBA_LogicalNetwork)obj;

		return super.equals(that);
	}

    public int hashCode() {
		int result = 17;
		// Adds 629 (37 times the seed 17) to the superclass hash, wrapping on int overflow.
		return 37*result + super.hashCode();
	}

	public Object clone() {
    	// The downcast fails with ClassCastException if the superclass copy is of another class.
    	return (Sun_NWS_HBA_LogicalNetwork)super.clone();
    }

	public int updateFields(Sun_NWS_HBA_LogicalNetwork that) {
    	return super.updateFields(that);
    }

	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue value)
											throws IllegalArgumentException {
		// getValue() is called so that a null value throws NullPointerException before
		// super.setCIMProperty.
		value.getValue();

		super.setCIMProperty(name, value);
	}
}
