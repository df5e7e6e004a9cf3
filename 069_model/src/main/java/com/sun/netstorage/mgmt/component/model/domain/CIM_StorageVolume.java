/*
 * Represents a storage volume as a CIM_StorageExtent with no properties of its own. Each method
 * either supplies the volume's own class, bean or table name, or delegates to CIM_StorageExtent
 * and returns the result unchanged. Rows, column lists, update maps and CIM property vectors are
 * therefore exactly those of the extent; only the names and the table differ.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class CIM_StorageVolume extends CIM_StorageExtent implements Cloneable{

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

	public CIM_StorageVolume () {
		super();
		this.className = "CIM_StorageVolume";
	}

	public CIM_StorageVolume (CIMInstance cimInstance) {
		super(cimInstance);

	}
	protected void create(ResultSet rs)
		throws SQLException {
		super.create(rs);

	}

	public String getInsertString () {
		StringBuffer sb = new StringBuffer();
		
		sb.append(super.getInsertString());


		return sb.toString();
	}

	public String getInsertColumnNames () {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getInsertColumnNames());
		return sb.toString();
	}
	public String[] getReferenceColumnNames () {
		Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        	return (String[])v.toArray (new String[v.size()]);
	}

	public HashMap getUpdateValues () {
		HashMap aMap = super.getUpdateValues ();
		return aMap;
	}

	public String getBeanName () {
		return "CIM_StorageVolume";
	}

	public String getFullyQualifiedBeanName () {
		return "com.sun.netstorage.mgmt.component.model.domain.CIM_StorageVolume";
	}

	/**
	 * Because the table name follows the bean name, volume rows go to table CIM_StorageVolume
	 * rather than CIM_StorageExtent.
	 */
	public String getTableName() {
		return getBeanName();
	}

	protected java.util.Vector buildCIMInstance()
	{
		java.util.Vector instanceProperties = super.buildCIMInstance();
		return instanceProperties;
	}

	public boolean isCIMComplete()
	{
		return super.isCIMComplete();
	}

	public boolean isPersistenceComplete()
	{
		return super.isPersistenceComplete();
	}
	
	/**
	 * The instanceof check means a plain CIM_StorageExtent never equals a volume when the volume
	 * is the receiver, even with identical values.
	 */
	public boolean equals (Object o) {
		if (this == o) return true;
		if (!(o instanceof CIM_StorageVolume)) return false;
		CIM_StorageVolume rhs = (CIM_StorageVolume)o;

		return ( 
			super.equals (rhs)	);

	}
	/**
	 * The result is 37*17 + h = 629 + h for superclass hash h, so volumes hash differently from
	 * extents with the same values.
	 */
	public int hashCode () {
		int result = 17;

		result = 37*result + super.hashCode();
		return result;
	}
	public Object clone () {
		CIM_StorageVolume c = (CIM_StorageVolume) super.clone();

		return c;
	}
	/**
	 * This overloads rather than overrides the extent version because the parameter type differs.
	 * A call whose argument is statically typed CIM_StorageExtent runs the extent method directly.
	 */
	public int updateFields (CIM_StorageVolume src) {
		int modcnt = super.updateFields(src);

		return modcnt;
	}
	public CIMValue getCIMProperty(String key)
			throws IllegalArgumentException {
		return super.getCIMProperty(key);
	}
	public void setCIMProperty(String key, CIMValue value)
			throws IllegalArgumentException {
		value.getValue();
		super.setCIMProperty(key, value);
	}
}
