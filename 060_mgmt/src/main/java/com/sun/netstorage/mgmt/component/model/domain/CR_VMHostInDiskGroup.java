package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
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
 * Association of a host with a disk group: Collection and Member references plus an Owner flag
 * stored as an ordinary column.
 */
public class CR_VMHostInDiskGroup extends CIM_CollectedMSEs implements Cloneable
{

	//ATTRIBUTES
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public CIMRef Collection;
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public CIMRef Member;
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public CIMBoolean Owner;
	/*GENERATOR IMPLEMENTED CODE END*/


	//ATTRIBUTE ACCESSOR METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public CIMRef getCollection()
	{
		return Collection;
	}
	public void setCollection(CIMRef newValue)
	{
		// Keeps the inherited copy in step with the local one.
		super.setCollection(newValue);
		Collection = newValue;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public CIMRef getMember()
	{
		return Member;
	}
	public void setMember(CIMRef newValue)
	{
		// Same dual assignment as setCollection, for Member.
		super.setMember(newValue);
		Member = newValue;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public CIMBoolean getOwner()
	{
		return Owner;
	}
	public void setOwner(CIMBoolean newValue)
	{
		// Owner has no superclass counterpart, so only the local field is set.
		Owner = newValue;
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//CONTRUCTORS
	//Required Constructor
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/**
	 * Constructs a <tt>CR_VMHostInDiskGroup</tt> object.
	 */
	public CR_VMHostInDiskGroup()
	{
		className = "CR_VMHostInDiskGroup";
		AssociationName = "CR_VMHostInDiskGroup";
	}
	/**
	 * Constructs a <tt>CR_VMHostInDiskGroup</tt> object from the specified CIMInstance.
	 *
	 * @param in The CIM instance to process
	 */
	public CR_VMHostInDiskGroup(CIMInstance in)
	{
		super(in);		//MANDATORY: MUST BE THE FIRST CALL IN CONSTRUCTOR
		AssociationName = "CR_VMHostInDiskGroup";
		Collection = CIMRefProperty(in, "Collection");
		Member = CIMRefProperty(in, "Member");
		// All three fields are read after super(in) has populated the inherited state.
		Owner = CIMBooleanProperty(in, "Owner");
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
		Collection = CIMRef.getSQLValue(rs, "Collection");
		Member = CIMRef.getSQLValue(rs, "Member");
		// Owner is read after the two references; each is looked up by column name, so the order
		// carries no meaning.
		Owner = CIMBoolean.getSQLValue(rs, "Owner");
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getInsertString()
	 */
	public String getInsertString()
	{
		StringBuffer buffer = new StringBuffer();

		//MANDATORY
		buffer.append(super.getInsertString());

		// Owner is the only column appended; its leading comma assumes the superclass string is
		// not empty.
		buffer.append("," + CIMBoolean.toSQLString(Owner));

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

		// Must match the Owner value appended in getInsertString, in the same position.
		buffer.append(", Owner");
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
		if (!toReturn.contains("Member")) toReturn.add("Member");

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

		updateValues.put("Collection", CIMRef.toSQLString(Collection));
		updateValues.put("Member", CIMRef.toSQLString(Member));
		// Every field of this class goes into the update map, overriding any superclass entries.
		updateValues.put("Owner", CIMBoolean.toSQLString(Owner));

		return updateValues;
	}
	/*GENERATOR IMPLEMENTED CODE END*/


	//PERSISTABLE OBJECT METHODS
	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	public String getBeanName()
	{
		return "CR_VMHostInDiskGroup";
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableObject#getFullyQualifiedBeanName()
	 */
	public String getFullyQualifiedBeanName()
	{
		return "com.sun.netstorage.mgmt.component.model.domain.CR_VMHostInDiskGroup";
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

		//ADD THIS OBJECT'S REFERENCE VALUES
		CIMQualifier qualifier = new CIMQualifier();
		// Shared placeholder qualifier; each reference block below may replace it with the
		// existing property's key qualifier.
		qualifier.setName("key");
		property = CIMRef.getCIMProperty("Collection", Collection);
		if (property != null)
		{
			// Locates the inherited Collection property by equality so it can be replaced while
			// keeping its key qualifier.
			int propIndex = cimProperties.indexOf(property);

			if (propIndex != -1)
			{
				CIMProperty existingProperty = (CIMProperty) cimProperties.get(propIndex);
				qualifier = existingProperty.getQualifier("key");

				if (qualifier != null)
				{
					try
					{
						property.addQualifier(qualifier);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}	//if
				// Exactly one Collection property remains after this step.
				cimProperties.remove(existingProperty);
			}
			cimProperties.add(property);
		}	//if

		// Same replacement for Member; qualifier is reassigned from the existing property, never
		// reused from the Collection block.
		property = CIMRef.getCIMProperty("Member", Member);
		if (property != null)
		{
			int propIndex = cimProperties.indexOf(property);

			if (propIndex != -1)
			{
				CIMProperty existingProperty = (CIMProperty) cimProperties.get(propIndex);
				// A null result means the inherited Member was not a key, so none is copied over.
				qualifier = existingProperty.getQualifier("key");

				if (qualifier != null)
				{
					try
					{
						property.addQualifier(qualifier);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}	//if
				// Prevents a duplicate Member entry.
				cimProperties.remove(existingProperty);
			}
			cimProperties.add(property);
		}	//if

		//ADD THIS OBJECT'S PROPERTY VALUES
		property = CIMBoolean.getCIMProperty("Owner", Owner);
		if (property != null)
		{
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

		if (!(object instanceof CR_VMHostInDiskGroup))
			return false;

		CR_VMHostInDiskGroup object2 = (CR_VMHostInDiskGroup) object;
		return
			super.equals(object2) &&
			(Collection == null ? object2.getCollection() == null : Collection.equals(object2.getCollection())) &&
			(Member == null ? object2.getMember() == null : Member.equals(object2.getMember())) &&
			(Owner == null ? object2.getOwner() == null : Owner.equals(object2.getOwner()));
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
		// Null fields are skipped, so they add nothing to the hash; this order must be kept so
		// equal objects hash alike.
		if (Collection != null)
			result = 37*result + Collection.hashCode();
		if (Member != null)
			result = 37*result + Member.hashCode();
		if (Owner != null)
			result = 37*result + Owner.hashCode();
		return result;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#clone()
	 */
	public Object clone()
	{
		CR_VMHostInDiskGroup myClone = (CR_VMHostInDiskGroup) super.clone();
		if (this.Collection != null)
			myClone.setCollection((CIMRef)this.Collection.clone());
		if (this.Member != null)
			myClone.setMember((CIMRef)this.Member.clone());
		if (this.Owner != null)
			myClone.setOwner((CIMBoolean)this.Owner.clone());
		return myClone;
	}
	/*GENERATOR IMPLEMENTED CODE END*/

	/*GENERATOR IMPLEMENTED CODE BEGIN*/
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.component.model.domain.PersistableAssociation#updateFields(com.sun.netstorage.mgmt.component.model.domain.PersistableObject)
	 */
	public int updateFields(CR_VMHostInDiskGroup in)
	{
		int numChanges = super.updateFields(in);

		// In all three checks a null incoming value leaves the field as it is; each differing
		// non-null value adds one to the count.
		if ((Collection == null && in.getCollection() != null) ||
		(Collection != null && in.getCollection() != null && !Collection.equals(in.getCollection())))
		{
			// Direct assignment bypasses setCollection, so the superclass copy is left unchanged.
			this.Collection = in.getCollection();
			numChanges++;
		}

		if ((Member == null && in.getMember() != null) ||
		(Member != null && in.getMember() != null && !Member.equals(in.getMember())))
		{
			this.Member = in.getMember();
			numChanges++;
		}

		if ((Owner == null && in.getOwner() != null) ||
		(Owner != null && in.getOwner() != null && !Owner.equals(in.getOwner())))
		{
			this.Owner = in.getOwner();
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
			// Name match is case-insensitive; a null field throws NullPointerException in any of
			// these branches.
			return new CIMValue(((CIMRef)getCollection()).getCIMValue());
		}
		else if (propertyName.equalsIgnoreCase("Member"))
		{
			return new CIMValue(((CIMRef)getMember()).getCIMValue());
		}
		else if (propertyName.equalsIgnoreCase("Owner"))
		{
			return new CIMValue(((CIMBoolean)getOwner()).getCIMValue());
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
			// Each property accepts only its declared wrapper type; anything else, including null,
			// throws IllegalArgumentException.
			if (realValue instanceof CIMRef )
			{
				setCollection((CIMRef) realValue);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: Collection requires a CIMRef value.");
			}
		}
		else if (propertyName.equalsIgnoreCase("Member"))
		{
			if (realValue instanceof CIMRef )
			{
				setMember((CIMRef) realValue);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: Member requires a CIMRef value.");
			}
		}
		else if (propertyName.equalsIgnoreCase("Owner"))
		{
			if (realValue instanceof CIMBoolean )
			{
				setOwner((CIMBoolean) realValue);
			}
			else
			{
				throw new IllegalArgumentException("setCIMProperty: Owner requires a CIMBoolean value.");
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
