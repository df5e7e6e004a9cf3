/*
 * Presents the CIM class Sun_NWS_IBFAB_Switch as a bean over a same-named table, built on
 * CIM_ComputerSystem with no properties added. Row loading, insert text, column lists, update
 * values, CIM instance building, completeness checks and property access all delegate to
 * CIM_ComputerSystem, so the switch's stored and CIM data are exactly the computer-system set. Its
 * own methods supply its names and type-checked equality, hashing and cloning.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_IBFAB_Switch
    extends CIM_ComputerSystem
    implements Cloneable {

    static final String sccs_id = "@(#)" +
				  "MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public Sun_NWS_IBFAB_Switch() {
	super();
	className = "Sun_NWS_IBFAB_Switch";
    }

    public Sun_NWS_IBFAB_Switch(CIMInstance instance) {
	super(instance);
    }

    protected void create(ResultSet resultSet) throws SQLException {
	super.create(resultSet);
    }

    public String getInsertString() {
	// Wrapping in a StringBuffer leaves the superclass text unchanged; a null superclass string
	// comes back as the text "null".
	StringBuffer stringBuffer = new StringBuffer();
	stringBuffer.append(super.getInsertString());
	return stringBuffer.toString();
    }

    public String getInsertColumnNames() {
	return super.getInsertColumnNames();
    }

    public String[] getReferenceColumnNames() {
        Vector superReferenceColumnNames = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return (String[])superReferenceColumnNames.toArray(new String[superReferenceColumnNames.size()]);
    }

    public HashMap getUpdateValues() {
	return super.getUpdateValues();
    }

    public String getBeanName() {
	return "Sun_NWS_IBFAB_Switch";
    }

    public String getFullyQualifiedBeanName() {
	return "com.sun.netstorage.mgmt.component.model.domain." + "Sun_NWS_IBFAB_Switch";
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

	if (this == obj) {
	    return true;
	}
	// Objects that are not Switch instances, including null, are rejected here. Any Switch is then
	// compared only by the superclass rules.
	if (!(obj instanceof Sun_NWS_IBFAB_Switch)) {
	    return false;
	}
	Sun_NWS_IBFAB_Switch that =
	    (Sun_NWS_IBFAB_Switch) obj;
	return super.equals(that);
    }

    public int hashCode() {
	int result = 17;
	// If super.hashCode() is 100, the result is 629 + 100 = 729. Equal objects get equal codes
	// whenever the superclass hashCode agrees with its equals.
	result = 37 * result + super.hashCode();
	return result;
    }

    public Object clone() {
	Sun_NWS_IBFAB_Switch that =
	    (Sun_NWS_IBFAB_Switch) super.clone();
	return that;
    }

    public int updateFields(Sun_NWS_IBFAB_Switch that) {
	return super.updateFields(that);
    }

    public CIMValue getCIMProperty(String property) throws IllegalArgumentException {
	return super.getCIMProperty(property);
    }

    public void setCIMProperty(String property,
		    CIMValue cimValue) throws IllegalArgumentException {
	// Dereferencing cimValue makes a null argument fail with NullPointerException before any
	// property is set.
	cimValue.getValue();
	super.setCIMProperty(property, cimValue);
    }
}
