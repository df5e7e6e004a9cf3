package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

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
 * Association of an extent to a disk group that redeclares Collection as a CIMRef and stores it as
 * a reference column.
 */
public class CR_VMExtentInDiskGroup extends CIM_ExtentInDiskGroup implements Cloneable
{

	//ATTRIBUTES
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public CIMRef Collection;
	/*GENERATOR IMPLEMENTED CODE END*/


	//ATTRIBUTE ACCESSOR METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public CIMRef getCollection()
	{
		return Collection;
	}
	public void setCollection(CIMRef newValue)
	{
		// Sets both the inherited and the local copy so the two Collection values agree.
		super.setCollection(newValue);
		Collection = newValue;
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//CONTRUCTORS
	//Required Constructor
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/**
	 * Constructs a <tt>CR_VMExtentInDiskGroup</tt> object.
	 */
	public CR_VMExtentInDiskGroup()
	{
		className = "CR_VMExtentInDiskGroup";
		AssociationName = "CR_VMExtentInDiskGroup";
	}
	/**
	 * Constructs a <tt>CR_VMExtentInDiskGroup</tt> object from the specified CIMInstance.
	 *
	 * @param in The CIM instance to process
	 */
	public CR_VMExtentInDiskGroup(CIMInstance in)
	{
		super(in);		//MANDATORY: MUST BE THE FIRST CALL IN CONSTRUCTOR
		AssociationName = "CR_VMExtentInDiskGroup";
		// Read after super(in) and after the association name is fixed; the value comes from the
		// same instance.
		Collection = CIMRefProperty(in, "Collection");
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
		// Collection is read from this row after the superclass has read its own columns.
		Collection = CIMRef.getSQLValue(rs, "Collection");
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getInsertString()
	 */
	public String getInsertString()
	{
		// No insert value is appended for Collection; it is written through the update map
		// instead.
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
		// Must mirror getInsertString column-for-column; nothing is added on either side.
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
		Vector toReturn = new Vector(Arrays.asList(super.getReferenceColumnNames()));

		//MANDATORY
		if (!toReturn.contains("Collection")) toReturn.add("Collection");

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

		// Replaces any superclass entry under the same key with this class's reference.
		updateValues.put("Collection", CIMRef.toSQLString(Collection));

		return updateValues;
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//PERSISTABLE OBJECT METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public String getBeanName()
	{
		return "CR_VMExtentInDiskGroup";
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getFullyQualifiedBeanName()
	 */
	public String getFullyQualifiedBeanName()
	{
		return "com.sun.netstorage.mgmt.component.model.domain.CR_VMExtentInDiskGroup";
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	//PERSISTABLE ASSOCIATION METHODS
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#getAssociationName()
	 */
	public String getAssociationName()
	{
		return AssociationName;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getTableName()
	 */
	public String getTableName()
	{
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
		//NOT NEEDED HERE, UPWARD QUERY

		//ADD THIS OBJECT'S REFERENCE VALUES
		CIMQualifier qualifier = new CIMQualifier();
		// Default key qualifier; it is overwritten by the key qualifier of any matching superclass
		// property.
		qualifier.setName("key");
		property = CIMRef.getCIMProperty("Collection", Collection);
		if (property != null)
		{
			// Match via CIMProperty.equals, so the inherited Collection property is replaced
			// instead of duplicated.
			int propIndex = cimProperties.indexOf(property);

			if (propIndex != -1)
			{
				CIMProperty existingProperty = (CIMProperty) cimProperties.get(propIndex);
				// getQualifier may return null, in which case the new property is added without a
				// key qualifier.
				qualifier = existingProperty.getQualifier("key");

				if (qualifier != null)
				{
					try
					{
						property.addQualifier(qualifier);
					}
					catch (Exception e)
					{
						// A qualifier failure is only printed and does not stop the property being
						// added.
						e.printStackTrace();
					}
				}	//if
				// Drops the old entry so exactly one Collection property remains.
				cimProperties.remove(existingProperty);
			}
			cimProperties.add(property);
		}	//if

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

		if (!(object instanceof CR_VMExtentInDiskGroup))
			return false;

		CR_VMExtentInDiskGroup object2 = (CR_VMExtentInDiskGroup) object;
		return
			super.equals(object2) &&
			(Collection == null ? object2.getCollection() == null : Collection.equals(object2.getCollection()));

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
		// A null Collection leaves the hash unchanged, consistent with equals.
		if (Collection != null)
			result = 37*result + Collection.hashCode();
		return result;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#clone()
	 */
	public Object clone()
	{
		CR_VMExtentInDiskGroup myClone = (CR_VMExtentInDiskGroup) super.clone();
		if (this.Collection != null)
			myClone.setCollection((CIMRef)this.Collection.clone());
		return myClone;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#updateFields(com.sun.netstorage.mgmt.component.model.domain.PersistableObject)
	 */
	public int updateFields(CR_VMExtentInDiskGroup in)
	{
		int numChanges = super.updateFields(in);

		// A null incoming Collection never clears the current value; only a non-null, differing
		// one is counted.
		if ((Collection == null && in.getCollection() != null) ||
		(Collection != null && in.getCollection() != null && !Collection.equals(in.getCollection())))
		{
			// Assigns only the local field, not the superclass copy that setCollection would also
			// set.
			this.Collection = in.getCollection();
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
		if (propertyName.equalsIgnoreCase("Collection"))
		{
			// Case-insensitive match; throws NullPointerException when Collection is null.
			return new CIMValue(((CIMRef)getCollection()).getCIMValue());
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
		if (propertyName.equalsIgnoreCase("Collection"))
		{
			// Only a CIMRef is accepted; anything else, including null, raises
			// IllegalArgumentException.
			if (realValue instanceof CIMRef )
			{
				setCollection((CIMRef) realValue);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: Collection requires a CIMRef value.");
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
