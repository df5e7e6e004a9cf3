package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Mirror class with no fields of its own; everything but its names comes from
 * CR_StorageRedundancyGroup.
 */
public class CR_VMMirror extends CR_StorageRedundancyGroup implements Cloneable
{

	//CONTRUCTORS
	//Required Constructor
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/**
	 * Constructs a <tt>CR_VMMirror</tt> object.
	 */
	public CR_VMMirror()
	{
		// The class name is set only in the no-argument constructor; the CIMInstance constructor
		// relies on the superclass.
		className = "CR_VMMirror";
	}
	/**
	 * Constructs a <tt>CR_VMMirror</tt> object from the specified CIMInstance.
	 *
	 * @param in The CIM instance to process
	 */
	public CR_VMMirror(CIMInstance in)
	{
		super(in);		//MANDATORY: MUST BE THE FIRST CALL IN CONSTRUCTOR
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//DATABASE METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#create(java.sql.ResultSet)
	 */
	protected void create(ResultSet rs) throws SQLException
	{
		// The row is read entirely by the superclass.
		super.create(rs);			//MANDATORY: MUST BE THE FIRST CALL IN METHOD
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getInsertString()
	 */
	public String getInsertString()
	{
		// Insert values and column names both come only from the superclass, so they remain
		// aligned.
		StringBuffer buffer = new StringBuffer();

		//MANDATORY
		buffer.append(super.getInsertString());

		return buffer.toString();
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getInsertColumnNames()
	 */
	public String getInsertColumnNames()
	{
		StringBuffer buffer = new StringBuffer();

		//MANDATORY
		buffer.append(super.getInsertColumnNames());

		return buffer.toString();
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getReferenceColumnNames()
	 */
	public String[] getReferenceColumnNames()
	{
		// The superclass reference columns are returned unchanged.
		Vector toReturn = new Vector(Arrays.asList(super.getReferenceColumnNames()));

		return (String[]) toReturn.toArray(new String[toReturn.size()]);
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/**
	 * Get the map of update column name-value pairs.
	 *
	 * @return  The map of update column/value pairs.
	 */
	public HashMap getUpdateValues()
	{
		// The update map is the superclass map as-is.
		HashMap updateValues = super.getUpdateValues();		//MANDATORY: MUST BE THE FIRST CALL IN METHOD

		return updateValues;
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//PERSISTABLE OBJECT METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public String getBeanName()
	{
		return "CR_VMMirror";
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getFullyQualifiedBeanName()
	 */
	public String getFullyQualifiedBeanName()
	{
		return "com.sun.netstorage.mgmt.component.model.domain.CR_VMMirror";
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getTableName()
	 */
	public String getTableName()
	{
		// The table name equals the bean name.
		return getBeanName();
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//OBJECTMANAGER OBJECT METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.ObjectManagerObject#buildCIMInstance()
	 */
	protected Vector buildCIMInstance()
	{
		// No properties are added; the CIM instance is exactly the superclass one.
		Vector cimProperties = super.buildCIMInstance();

		//ADD THIS OBJECT'S PROPERTY VALUES
		//NOT NEEDED HERE, UPWARD QUERY

		//ADD THIS OBJECT'S REFERENCE VALUES
		//NOT NEEDED HERE

		return cimProperties;
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//OBJECT METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#isCIMComplete()
	 */
	public boolean isCIMComplete()
	{
		return super.isCIMComplete();
		//ADDITIONAL LOGIC NOT REQUIRED HERE, UPWARD QUERY
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#isPersistenceComplete()
	 */
	public boolean isPersistenceComplete()
	{
		boolean returnValue = true;

		if (!super.isPersistenceComplete())
		{
			returnValue = false;
		}
		return returnValue;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	//OBJECT FUNCTIONALITY
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#equals(java.lang.Object)
	 */
	public boolean equals(Object object)
	{
		if (this == object)
			return true;

		if (!(object instanceof CR_VMMirror))
			return false;

		CR_VMMirror object2 = (CR_VMMirror) object;
		// Equal only to another CR_VMMirror whose superclass state matches.
		return
			super.equals(object2);

	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#hashCode()
	 */
	public int hashCode()
	{
		int result = 17;
		// 17/37 fold over the superclass hash, consistent with equals.
		result = 37*result + super.hashCode();
		return result;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#clone()
	 */
	public Object clone()
	{
		// super.clone() copies everything, since there are no extra fields.
		CR_VMMirror myClone = (CR_VMMirror) super.clone();
		return myClone;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#updateFields(com.sun.netstorage.mgmt.component.model.domain.PersistableObject)
	 */
	public int updateFields(CR_VMMirror in)
	{
		// Every change counted comes from the superclass.
		int numChanges = super.updateFields(in);

		return numChanges;
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#getCIMProperty(java.lang.String)
	 */
	public CIMValue getCIMProperty(String propertyName)
		throws IllegalArgumentException
	{
		return super.getCIMProperty(propertyName);

	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#setCIMProperty(java.lang.String, javax.wbem.cim.CIMValue)
	 */
	public void setCIMProperty(String propertyName, CIMValue propertyValue)
		throws IllegalArgumentException
	{
		// The value is discarded, but a null propertyValue still throws NullPointerException here
		// before delegation.
		propertyValue.getValue();
		super.setCIMProperty(propertyName, propertyValue);

	}
	/*GENERATOR IMPLEMENTED CODE END*/
	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
