/*
 * Gives CIM_StorageVolume the bean and table name Sun_NWS_IBHDS_StorageVolume and otherwise
 * forwards every method to it. Reading a row in create, building insert SQL, column names and
 * update values, building the CIM instance and the two completeness checks therefore behave
 * exactly as in the parent. This class adds only the name strings and the narrowing of equals,
 * clone and updateFields to its own type.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class Sun_NWS_IBHDS_StorageVolume
	extends CIM_StorageVolume implements Cloneable
{
	static final String sccs_id =
	  "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


	public Sun_NWS_IBHDS_StorageVolume() {
		className = "Sun_NWS_IBHDS_StorageVolume";
	}

	public Sun_NWS_IBHDS_StorageVolume( CIMInstance inst ) {
		super(inst);
	}

	protected void create(ResultSet rs)
		throws SQLException
	{
		super.create(rs);
	}

	public String getInsertString() {
		StringBuffer sql = new StringBuffer();
		// The StringBuffer returns the parent's text unchanged; a null from the parent comes back
		// as the text null.
		sql.append( super.getInsertString() );
		return sql.toString();
	}

	public String getInsertColumnNames(){
			return super.getInsertColumnNames();
	}
		
	public String[] getReferenceColumnNames(){
		Vector col = new Vector(Arrays.asList(super.getReferenceColumnNames()));
		return (String[])col.toArray(new String[col.size()]);
	}

	public HashMap getUpdateValues() {
		return super.getUpdateValues();
	}

	public String getBeanName(){
		return "Sun_NWS_IBHDS_StorageVolume";
	}

	public String getFullyQualifiedBeanName(){
		return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBHDS_StorageVolume";
	}

	public String getTableName(){
		return getBeanName();
	}

	protected Vector buildCIMInstance(){
		return super.buildCIMInstance();
	}

	public boolean isCIMComplete(){
		return super.isCIMComplete();
	}

	public boolean isPersistenceComplete(){
		return super.isPersistenceComplete();
	}


	public boolean equals(Object obj) {
		if ( this == obj ) return true;
		if ( !(obj instanceof Sun_NWS_IBHDS_StorageVolume) ) return false;
		
		Sun_NWS_IBHDS_StorageVolume copyObj = (Sun_NWS_IBHDS_StorageVolume)obj;	
		return super.equals(copyObj);
	}


	public int hashCode() {
		int result = 17;
		result = 37*result + super.hashCode();
		return result;
	}

	
	public Object clone(){
		// The cast relies on the parent's clone returning this runtime class; otherwise it throws
		// ClassCastException.
		return (Sun_NWS_IBHDS_StorageVolume)super.clone();
	}


	public int updateFields( Sun_NWS_IBHDS_StorageVolume obj){
		return super.updateFields(obj);
	}

    public CIMValue getCIMProperty(String s) throws IllegalArgumentException {
		{
			return super.getCIMProperty(s);
		}
    }

    public void setCIMProperty(String s, CIMValue obj) throws IllegalArgumentException {
		// Calling getValue and ignoring the result makes a null CIMValue fail here with
		// NullPointerException, before any property is touched.
		obj.getValue();
		{
			super.setCIMProperty(s, obj);
		}
    }

}
