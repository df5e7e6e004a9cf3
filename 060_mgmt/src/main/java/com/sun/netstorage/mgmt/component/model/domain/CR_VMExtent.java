package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * Persistable CIM model class for a VM extent; adds a Status field on top of CIM_StorageExtent and
 * keeps a local copy of it alongside the superclass copy.
 */
public class CR_VMExtent extends CIM_StorageExtent implements Cloneable
{

	//ATTRIBUTES
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public CIMString Status;
	/*GENERATOR IMPLEMENTED CODE END*/


	//ATTRIBUTE ACCESSOR METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public CIMString getStatus()
	{
		return Status;
	}
	public void setStatus(CIMString newValue)
	{
		// The superclass keeps its own Status, so both copies are set here to keep them in step;
		// assigning only the field would leave the inherited value stale.
		super.setStatus(newValue);
		Status = newValue;
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//CONTRUCTORS
	//Required Constructor
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/**
	 * Constructs a <tt>CR_VMExtent</tt> object.
	 */
	public CR_VMExtent()
	{
		className = "CR_VMExtent";
	}
	/**
	 * Constructs a <tt>CR_VMExtent</tt> object from the specified CIMInstance.
	 *
	 * @param in The CIM instance to process
	 */
	public CR_VMExtent(CIMInstance in)
	{
		super(in);		//MANDATORY: MUST BE THE FIRST CALL IN CONSTRUCTOR
		// Status must be read after super(in), which fills the inherited fields from the same
		// instance first.
		Status = CIMStringProperty(in, "Status");
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//DATABASE METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#create(java.sql.ResultSet)
	 */
	protected void create(ResultSet rs) throws SQLException
	{
		super.create(rs);			//MANDATORY: MUST BE THE FIRST CALL IN METHOD
		// The column is read after the superclass has consumed its own columns from the same row.
		Status = CIMString.getSQLValue(rs, "Status");
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getInsertString()
	 */
	public String getInsertString()
	{
		// No extra insert value is appended, so the insert values stay exactly those of the
		// superclass; Status reaches the table only through the update map.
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
		// Column names must stay aligned one-to-one with getInsertString, which likewise adds
		// nothing here.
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
		// No reference columns are added, so the list equals the superclass list.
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
		HashMap updateValues = super.getUpdateValues();		//MANDATORY: MUST BE THE FIRST CALL IN METHOD

		// Overwrites any Status entry the superclass put in the map, so this class's field wins.
		updateValues.put("Status", CIMString.toSQLString(Status));

		return updateValues;
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//PERSISTABLE OBJECT METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public String getBeanName()
	{
		return "CR_VMExtent";
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getFullyQualifiedBeanName()
	 */
	public String getFullyQualifiedBeanName()
	{
		return "com.sun.netstorage.mgmt.component.model.domain.CR_VMExtent";
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getTableName()
	 */
	public String getTableName()
	{
		// Table name and bean name are the same string, so renaming the bean renames the table.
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

		CIMProperty property = null;

		//ADD THIS OBJECT'S PROPERTY VALUES
		CIMQualifier qualifier = new CIMQualifier();
		// This qualifier is only a placeholder; it is replaced below by the existing property's
		// own key qualifier when one exists.
		qualifier.setName("key");
		property = CIMString.getCIMProperty("Status", Status);
		if (property != null)
		{
			// indexOf relies on CIMProperty.equals, so a superclass property named Status is found
			// and replaced rather than duplicated.
			int propIndex = cimProperties.indexOf(property);

			if (propIndex != -1)
			{
				CIMProperty existingProperty = (CIMProperty) cimProperties.get(propIndex);
				// Carries the key qualifier over from the superclass property so the replacement
				// does not lose key status; a null result means it was not a key.
				qualifier = existingProperty.getQualifier("key");

				if (qualifier != null)
				{
					try
					{
						property.addQualifier(qualifier);
					}
					catch (Exception e)
					{
						// A failure to add the qualifier is only printed; the property is still
						// added without it.
						e.printStackTrace();
					}
				}	//if
				// Removing before adding keeps a single Status entry in the vector.
				cimProperties.remove(existingProperty);
			}
			cimProperties.add(property);
		}	//if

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

		if (!(object instanceof CR_VMExtent))
			return false;

		CR_VMExtent object2 = (CR_VMExtent) object;
		return
			super.equals(object2) &&
			(Status == null ? object2.getStatus() == null : Status.equals(object2.getStatus()));
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#hashCode()
	 */
	public int hashCode()
	{
		int result = 17;
		result = 37*result + super.hashCode();
		// A null Status adds nothing, matching equals where both nulls are equal.
		if (Status != null)
			result = 37*result + Status.hashCode();
		return result;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#clone()
	 */
	public Object clone()
	{
		CR_VMExtent myClone = (CR_VMExtent) super.clone();
		if (this.Status != null)
			myClone.setStatus((CIMString)this.Status.clone());
		return myClone;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#updateFields(com.sun.netstorage.mgmt.component.model.domain.PersistableObject)
	 */
	public int updateFields(CR_VMExtent in)
	{
		int numChanges = super.updateFields(in);

		// A null incoming Status never clears an existing one; only a non-null, different value
		// counts as a change.
		if ((Status == null && in.getStatus() != null) ||
		(Status != null && in.getStatus() != null && !Status.equals(in.getStatus())))
		{
			// Assigns the field directly, so the superclass copy of Status is not updated here,
			// unlike setStatus.
			this.Status = in.getStatus();
			numChanges++;
		}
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
		// Property names match case-insensitively; a null Status would throw a
		// NullPointerException here.
		if (propertyName.equalsIgnoreCase("Status"))
		{
			return new CIMValue(((CIMString)getStatus()).getCIMValue());
		}
		else
		{
			return super.getCIMProperty(propertyName);
		}

	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#setCIMProperty(java.lang.String, javax.wbem.cim.CIMValue)
	 */
	public void setCIMProperty(String propertyName, CIMValue propertyValue)
		throws IllegalArgumentException
	{
		Object realValue = propertyValue.getValue();
		if (propertyName.equalsIgnoreCase("Status"))
		{
			// A value of any other type, including null, is rejected with
			// IllegalArgumentException.
			if (realValue instanceof CIMString )
			{
				setStatus((CIMString) realValue);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: Status requires a CIMString value.");
			}
		}
		else
		{
			super.setCIMProperty(propertyName, propertyValue);
		}

	}
	/*GENERATOR IMPLEMENTED CODE END*/
	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
