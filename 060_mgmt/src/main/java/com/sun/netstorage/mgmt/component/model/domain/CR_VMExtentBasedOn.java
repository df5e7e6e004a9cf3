package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Association class that adds no fields of its own; every behaviour is delegated to CIM_BasedOn
 * apart from its names.
 */
public class CR_VMExtentBasedOn extends CIM_BasedOn implements Cloneable
{

	//ATTRIBUTES
	//See super class for more attributes

	//CONTRUCTORS
	//Required Constructor
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/**
	 * Constructs a <tt>CR_VMExtentBasedOn</tt> object.
	 */
	public CR_VMExtentBasedOn()
	{
		className = "CR_VMExtentBasedOn";
		// The association name must be set in both constructors, since it is not derived from the
		// class name.
		AssociationName = "CR_VMExtentBasedOn";
	}
	/**
	 * Constructs a <tt>CR_VMExtentBasedOn</tt> object from the specified CIMInstance.
	 *
	 * @param in The CIM instance to process
	 */
	public CR_VMExtentBasedOn(CIMInstance in)
	{
		super(in);		//MANDATORY: MUST BE THE FIRST CALL IN CONSTRUCTOR
		// Assigned after super(in) so it overrides whatever name the superclass constructor set.
		AssociationName = "CR_VMExtentBasedOn";
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//DATABASE METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#create(java.sql.ResultSet)
	 */
	protected void create(ResultSet rs) throws SQLException
	{
		// There are no columns of its own, so the row is read entirely by the superclass.
		super.create(rs);			//MANDATORY: MUST BE THE FIRST CALL IN METHOD
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getInsertString()
	 */
	public String getInsertString()
	{
		// Insert values and column names both come only from the superclass and must stay aligned
		// with each other.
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
		// The reference columns are unchanged from the superclass list.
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
		// The map is passed through unchanged; no column of its own is added.
		HashMap updateValues = super.getUpdateValues();		//MANDATORY: MUST BE THE FIRST CALL IN METHOD

		return updateValues;
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//PERSISTABLE OBJECT METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public String getBeanName()
	{
		return "CR_VMExtentBasedOn";
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getFullyQualifiedBeanName()
	 */
	public String getFullyQualifiedBeanName()
	{
		return "com.sun.netstorage.mgmt.component.model.domain.CR_VMExtentBasedOn";
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	//PERSISTABLE ASSOCIATION METHODS
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#getAssociationName()
	 */
	public String getAssociationName()
	{
		// Returns the field set in the constructors, not the bean name, though the two currently
		// hold the same string.
		return AssociationName;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getTableName()
	 */
	public String getTableName()
	{
		// The table is named after the bean.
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

		if (!(object instanceof CR_VMExtentBasedOn))
			return false;

		CR_VMExtentBasedOn object2 = (CR_VMExtentBasedOn) object;
		// Equality rests wholly on the superclass, limited to instances of this class.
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
		// Uses the same 17/37 fold as the sibling classes, so the hash follows super.hashCode().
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
		CR_VMExtentBasedOn myClone = (CR_VMExtentBasedOn) super.clone();
		// super.clone() does all the copying, since there are no fields to deep-copy here.
		return myClone;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#updateFields(com.sun.netstorage.mgmt.component.model.domain.PersistableObject)
	 */
	public int updateFields(CR_VMExtentBasedOn in)
	{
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
		// The result is discarded, but the call still throws NullPointerException on a null
		// propertyValue before delegation.
		propertyValue.getValue();
		super.setCIMProperty(propertyName, propertyValue);

	}
	/*GENERATOR IMPLEMENTED CODE END*/
	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
