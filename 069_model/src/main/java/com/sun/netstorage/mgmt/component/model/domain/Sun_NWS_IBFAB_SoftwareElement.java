/*
 * Gives the CIM class Sun_NWS_IBFAB_SoftwareElement a bean and a same-named table, inheriting
 * every column and property from CIM_SoftwareElement. Each data method forwards to the superclass,
 * so this class changes no stored or CIM-visible values. These data methods cover loading from a
 * ResultSet, insert and update data, reference columns, CIM instance building, completeness checks
 * and property get or set. It fixes the class, bean and table names and limits equality and
 * cloning to its own type.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_IBFAB_SoftwareElement
    extends CIM_SoftwareElement
    implements Cloneable {

    static final String sccs_id = "@(#)" +
				  "MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public Sun_NWS_IBFAB_SoftwareElement() {
	super();
	className = "Sun_NWS_IBFAB_SoftwareElement";
    }

    public Sun_NWS_IBFAB_SoftwareElement(CIMInstance instance) {
	// Unlike the no-arg constructor, this one does not assign className; the object's state comes
	// from what the superclass constructor does with the instance.
	super(instance);
    }

    protected void create(ResultSet resultSet) throws SQLException {
	super.create(resultSet);
    }

    public String getInsertString() {
	StringBuffer stringBuffer = new StringBuffer();
	stringBuffer.append(super.getInsertString());
	return stringBuffer.toString();
    }

    public String getInsertColumnNames() {
	return super.getInsertColumnNames();
    }

    public String[] getReferenceColumnNames() {
        // Returns a new array rather than the superclass array. The Vector copy keeps the length
        // and order, so {"X","Y","Z"} comes back as a separate {"X","Y","Z"}, and callers can
        // modify it without affecting the superclass copy.
        Vector superReferenceColumnNames = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return (String[])superReferenceColumnNames.toArray(new String[superReferenceColumnNames.size()]);
    }

    public HashMap getUpdateValues() {
	return super.getUpdateValues();
    }

    public String getBeanName() {
	return "Sun_NWS_IBFAB_SoftwareElement";
    }

    public String getFullyQualifiedBeanName() {
	return "com.sun.netstorage.mgmt.component.model.domain." + "Sun_NWS_IBFAB_SoftwareElement";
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

	// A same-reference comparison returns true at once, skipping both the type check and the
	// superclass comparison.
	if (this == obj) {
	    return true;
	}
	if (!(obj instanceof Sun_NWS_IBFAB_SoftwareElement)) {
	    return false;
	}
	Sun_NWS_IBFAB_SoftwareElement that =
	    (Sun_NWS_IBFAB_SoftwareElement) obj;
	return super.equals(that);
    }

    public int hashCode() {
	int result = 17;
	result = 37 * result + super.hashCode();
	return result;
    }

    public Object clone() {
	Sun_NWS_IBFAB_SoftwareElement that =
	    (Sun_NWS_IBFAB_SoftwareElement) super.clone();
	return that;
    }

    public int updateFields(Sun_NWS_IBFAB_SoftwareElement that) {
	return super.updateFields(that);
    }

    public CIMValue getCIMProperty(String property) throws IllegalArgumentException {
	return super.getCIMProperty(property);
    }

    public void setCIMProperty(String property,
		    CIMValue cimValue) throws IllegalArgumentException {
	cimValue.getValue();
	super.setCIMProperty(property, cimValue);
    }
}
