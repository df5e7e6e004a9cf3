/*
 * Carries one record of this class between JDBC rows, SQL insert and update values and CIM
 * instances, and CIM_FCPort does every one of those steps. The subclass fixes the bean name, the
 * fully qualified name and the table name, and routes equality, hashing, cloning and property
 * access straight to the superclass.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_HBA_FCPort extends CIM_FCPort implements Cloneable {

	final static String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * The no-argument constructor records this class's name in className; the CIMInstance one does
     * not.
     */
    public Sun_NWS_HBA_FCPort() {
        super();
        className = "Sun_NWS_HBA_FCPort";
    }

    public Sun_NWS_HBA_FCPort(CIMInstance cimInstance) {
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
        // Rebuilding the list yields a new array with the superclass names in the same order.
        Vector columnVect = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])columnVect.toArray(new String[columnVect.size()]);
    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    public String getBeanName() {
        return "Sun_NWS_HBA_FCPort";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_FCPort";
    }

    /**
     * The table name and the bean name are the same string.
     */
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
    	// The same-reference check returns true at once, before any type or field comparison.
    	if ( this == obj ) {
    		return true;
    	}
    	if ( !(obj instanceof Sun_NWS_HBA_FCPort) ){
    		return false;
    	}

    	Sun_NWS_HBA_FCPort that = (Sun_NWS_HBA_FCPort)obj;

		return super.equals(that);
	}

    public int hashCode() {
		int result = 17;
		return 37*result + super.hashCode();
	}

	public Object clone() {
    	// The cast throws ClassCastException if the superclass copy is not of this class.
    	return (Sun_NWS_HBA_FCPort)super.clone();
    }

	public int updateFields(Sun_NWS_HBA_FCPort that) {
    	return super.updateFields(that);
    }

	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue value)
											throws IllegalArgumentException {
		// A null value fails here with NullPointerException, so the superclass never receives it.
		value.getValue();

		super.setCIMProperty(name, value);
	}
}
