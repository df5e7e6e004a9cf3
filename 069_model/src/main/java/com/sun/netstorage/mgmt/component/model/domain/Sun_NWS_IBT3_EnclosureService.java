/*
 * Describes the Sun_NWS_IBT3_EnclosureService model object as a CIM_EnclosureService subclass with
 * no properties of its own. Every conversion between ResultSet rows, insert strings, update maps
 * and CIM instances forwards to the superclass. What is specific here is the fixed bean and table
 * name and equals, which first requires this exact type or a subclass.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_IBT3_EnclosureService extends com.sun.netstorage.mgmt.component.model.domain.CIM_EnclosureService implements Cloneable {
	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
	
	/**
	 * Stores the class name for the superclass when built empty; building from a CIMInstance
	 * leaves that to super(inst).
	 */
	public Sun_NWS_IBT3_EnclosureService() {
		this.className = "Sun_NWS_IBT3_EnclosureService";
	}

	public Sun_NWS_IBT3_EnclosureService(CIMInstance inst) {
		super(inst);
	}

	protected void create(ResultSet rs) throws SQLException {
		super.create(rs);
	}

	public String getInsertString() {
		StringBuffer retVal = new StringBuffer();
		retVal.append(super.getInsertString());
		return retVal.toString();
	}

	public String getInsertColumnNames() {
		return super.getInsertColumnNames();
	}

	/**
	 * Returns a new array with the superclass column names unchanged; this class adds no reference
	 * columns.
	 */
	public String[] getReferenceColumnNames() {
		Vector v;
		v = new Vector(Arrays.asList(super.getReferenceColumnNames()));

		String[] retVal = {};
		retVal = (String[])v.toArray(new String[v.size()]);
		return retVal;
	}

	public HashMap getUpdateValues() {
		return super.getUpdateValues();
	}

	public String getBeanName() {
		return "Sun_NWS_IBT3_EnclosureService";
	}

	public String getFullyQualifiedBeanName() {
		return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBT3_EnclosureService";
	}

	/**
	 * The table name is the bean name, so the two cannot differ.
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
		if ( this == obj ) return true;

		// Null fails instanceof, so it returns false along with objects of other types.
		if (!(obj instanceof Sun_NWS_IBT3_EnclosureService) || ( obj == null )) {
			return false;
		}

		Sun_NWS_IBT3_EnclosureService temp = (Sun_NWS_IBT3_EnclosureService)obj;

		return super.equals(temp);
	}

	/**
	 * Adds a fixed 629 to the superclass hash; a hash of 7 becomes 636, and large values wrap.
	 */
	public int hashCode() {
		int result = 17;
		result = 37*result + super.hashCode();
		return result;
	}

	public Object clone() {
		Sun_NWS_IBT3_EnclosureService retVal = null;
		retVal = (Sun_NWS_IBT3_EnclosureService)super.clone();
		return retVal;
	}

	public int updateFields(com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBT3_EnclosureService obj) {
		int retVal = 0;

		retVal += super.updateFields(obj);

		return retVal;
	}

	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		return super.getCIMProperty(name);
	}

	public void setCIMProperty(String name, CIMValue val) throws IllegalArgumentException {
		// The getValue call means a null val throws NullPointerException before the superclass is
		// called.
		val.getValue();
		super.setCIMProperty(name, val);
	}
}
