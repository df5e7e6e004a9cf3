/*
 * Holds a port's six CIM properties on top of those inherited from CIM_NetworkAdapter, and moves
 * them between several forms: a CIMInstance (constructor), a SQL result row (create), SQL insert
 * and update text, and a vector of CIMProperty objects. Each conversion calls the superclass first
 * and then reads or appends this class's six fields, so inherited values always come before this
 * class's values. getInsertString and getInsertColumnNames must list the fields in the same order
 * for an insert to line up. equals, hashCode, clone and updateFields follow the same pattern:
 * superclass first, then the six fields in declaration order.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;

import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

public class CIM_Port
    extends CIM_NetworkAdapter
    implements java.lang.Cloneable
{
    /**
     * The six fields are public and also reachable through the accessors below; any of them may be
     * null, which equals, hashCode, clone and updateFields each handle explicitly as an unset
     * value.
     */
    public CIMString  InstanceName;
    public CIMUint16   PortType;
    public CIMString  OtherPortType;
    public CIMUint16   PortNumber;
    public CIMUint16   LinkTechnology;
    public CIMString  OtherLinkTechnology;

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


    public CIMString getInstanceName() {
        return this.InstanceName;
    }

    public void setInstanceName(CIMString InstanceName) {
        this.InstanceName = InstanceName;
    }

    public CIMUint16 getPortType() {
        return this.PortType;
    }

    public void setPortType(CIMUint16 PortType) {
        this.PortType = PortType;
    }

    public CIMString getOtherPortType() {
        return this.OtherPortType;
    }

    public void setOtherPortType(CIMString OtherPortType) {
        this.OtherPortType = OtherPortType;
    }

    public CIMUint16 getPortNumber() {
        return this.PortNumber;
    }

    public void setPortNumber(CIMUint16 PortNumber) {
        this.PortNumber = PortNumber;
    }

    public CIMUint16 getLinkTechnology() {
        return this.LinkTechnology;
    }

    public void setLinkTechnology(CIMUint16 LinkTechnology) {
        this.LinkTechnology = LinkTechnology;
    }

    public CIMString getOtherLinkTechnology() {
        return this.OtherLinkTechnology;
    }

    public void setOtherLinkTechnology(CIMString OtherLinkTechnology) {
        this.OtherLinkTechnology = OtherLinkTechnology;
    }


    /**
     * Only the class name is set here; all six port fields stay null until a setter,
     * setCIMProperty, updateFields or create fills them.
     */
    public CIM_Port() {
        this.className = "CIM_Port";
    }

    
    /**
     * The superclass constructor runs first and fills the inherited properties; each port property
     * is then read from the instance by its exact CIM property name.
     */
    public CIM_Port(CIMInstance instance) {
    	super(instance);
    	this.InstanceName = CIMStringProperty(instance, "InstanceName");
    	this.PortType = CIMUint16Property(instance, "PortType");
    	this.OtherPortType = CIMStringProperty(instance, "OtherPortType");
    	this.PortNumber = CIMUint16Property(instance, "PortNumber");
    	this.LinkTechnology = CIMUint16Property(instance, "LinkTechnology");
    	this.OtherLinkTechnology = CIMStringProperty(instance, "OtherLinkTechnology");
    }

    /**
     * Reads inherited columns through the superclass first, then one column per field, named after
     * the property; each cast relies on getSQLValue returning the matching datatype for that
     * column.
     */
    protected void create(java.sql.ResultSet __rs) throws java.sql.SQLException {
        super.create(__rs);

        this.InstanceName = (CIMString)CIMString.getSQLValue(__rs, "InstanceName");
        this.PortType = (CIMUint16)CIMUint16.getSQLValue(__rs, "PortType");
        this.OtherPortType = (CIMString)CIMString.getSQLValue(__rs, "OtherPortType");
        this.PortNumber = (CIMUint16)CIMUint16.getSQLValue(__rs, "PortNumber");
        this.LinkTechnology = (CIMUint16)CIMUint16.getSQLValue(__rs, "LinkTechnology");
        this.OtherLinkTechnology = (CIMString)CIMString.getSQLValue(__rs, "OtherLinkTechnology");
    }

    public String getInsertString() {
        StringBuffer __sb = new StringBuffer();
        __sb.append(super.getInsertString());

        // Each value starts with a comma because the superclass string already holds the preceding
        // values; for example, a superclass result of "a,b" becomes
        // "a,b,<InstanceName>,<PortType>,...", and this order must match getInsertColumnNames.
        __sb.append("," + CIMString.toSQLString(this.InstanceName));
        __sb.append("," + CIMUint16.toSQLString(this.PortType));
        __sb.append("," + CIMString.toSQLString(this.OtherPortType));
        __sb.append("," + CIMUint16.toSQLString(this.PortNumber));
        __sb.append("," + CIMUint16.toSQLString(this.LinkTechnology));
        __sb.append("," + CIMString.toSQLString(this.OtherLinkTechnology));

        return __sb.toString();
    }


    /**
     * Column names are appended after the superclass names in exactly the order getInsertString
     * appends values; reordering one without the other misaligns the insert.
     */
    public String getInsertColumnNames() {
        return super.getInsertColumnNames() + ", InstanceName" + ", PortType"
        		+ ", OtherPortType" + ", PortNumber" + ", LinkTechnology"
        		+ ", OtherLinkTechnology";
    }

	/**
	 * The result holds the same names as the superclass array; copying through the Vector leaves
	 * the superclass array untouched.
	 */
	public String[] getReferenceColumnNames() {
		// Reference column names come from the superclass; this class adds none.
		java.util.Vector __columns = new java.util.Vector(
				java.util.Arrays.asList(super.getReferenceColumnNames())
		);

		String[] __allColumns = new String[__columns.size()];
		__allColumns = (String[])__columns.toArray(__allColumns);

    	return __allColumns;
	}

    /**
     * The map is keyed by column name and filled after the superclass entries, so a superclass key
     * with the same name would be replaced by this class's value.
     */
    public java.util.HashMap getUpdateValues() {
        java.util.HashMap __values = super.getUpdateValues();

        __values.put("InstanceName", CIMString.toSQLString(this.InstanceName));
        __values.put("PortType", CIMUint16.toSQLString(this.PortType));
        __values.put("OtherPortType", CIMString.toSQLString(this.OtherPortType));
        __values.put("PortNumber", CIMUint16.toSQLString(this.PortNumber));
        __values.put("LinkTechnology", CIMUint16.toSQLString(this.LinkTechnology));
        __values.put("OtherLinkTechnology", CIMString.toSQLString(this.OtherLinkTechnology));

        return __values;
    }

    public String getBeanName() {
    	return "CIM_Port";
    }

    public String getFullyQualifiedBeanName() {
    	return "com.sun.netstorage.mgmt.component.model.domain.CIM_Port";
    }

    /**
     * The table name equals the bean name, so rows are read from and written to a table called
     * CIM_Port.
     */
    public String getTableName() {
        return this.getBeanName();
    }

	/**
	 * Build a CIMInstance from this class.
	 * 
	 * @return <code>java.util.Vector</code> object representing this instance.
	 */
	protected Vector buildCIMInstance() {
		Vector properties = super.buildCIMInstance();

		CIMQualifier qualifier = null;
		CIMProperty p = null;
				
		qualifier = new CIMQualifier();
		qualifier.setName("key");

		// InstanceName - CIMString.
		p = com.sun.netstorage.mgmt.component
				.model.domain.datatypes.CIMString
				.getCIMProperty("InstanceName", this.InstanceName);
		// Only non-null properties are added, so this class can contribute anywhere from zero to
		// six entries to the vector.
		if (p != null) {
			properties.add(p);
		}
		
		// PortType - CIMUint16.
		p = com.sun.netstorage.mgmt.component
				.model.domain.datatypes.CIMUint16
				.getCIMProperty("PortType", this.PortType);
		if (p != null) {
			properties.add(p);
		}
		
		// OtherPortType - CIMString.
		p = com.sun.netstorage.mgmt.component
				.model.domain.datatypes.CIMString
				.getCIMProperty("OtherPortType", this.OtherPortType);
		if (p != null) {
			properties.add(p);
		}
		
		// PortNumber - CIMUint16.
		p = com.sun.netstorage.mgmt.component
				.model.domain.datatypes.CIMUint16
				.getCIMProperty("PortNumber", this.PortNumber);
		if (p != null) {
			properties.add(p);
		}
		
		// LinkTechnology - CIMUint16.
		p = com.sun.netstorage.mgmt.component
				.model.domain.datatypes.CIMUint16
				.getCIMProperty("LinkTechnology", this.LinkTechnology);
		if (p != null) {
			properties.add(p);
		}
		
		// OtherLinkTechnology - CIMString.
		p = com.sun.netstorage.mgmt.component
				.model.domain.datatypes.CIMString
				.getCIMProperty("OtherLinkTechnology", this.OtherLinkTechnology);
		if (p != null) {
			properties.add(p);
		}
		
		return properties;
	}

    
    /**
     * Return true if the minimum CIM information is set.
     * This method delegates to the superclass.
     * 
     * @return boolean
     */
    public boolean isCIMComplete() {
		
		// Completeness is decided entirely by the superclass; none of the six port fields is
		// checked.
		boolean cimComplete = true;
		
		cimComplete = super.isCIMComplete();
		
		return cimComplete;
    }


    /**
     * Return true if the class is ready to be persisted, or false otherwise.
     * This method delegates to the superclass.
     * 
     * @return <code>boolean</code>
     */
    public boolean isPersistenceComplete() {
    	// As with isCIMComplete, none of this class's fields affects the result.
    	boolean isPersistenceComplete = super.isPersistenceComplete();
    	return isPersistenceComplete;
    }

	/**
	 * Generic equals method --
	 * this method delegates to the superclass comparison first.
	 */
	public boolean equals(Object otherObject) {
		if (this == otherObject) {
			return true;
		}
		// The instanceof test also accepts subclasses of CIM_Port, and it returns false for null.
		if (!(otherObject instanceof CIM_Port)) {
			return false;
		}
		
		CIM_Port castObject = (CIM_Port)otherObject;
		
		// Each field comparison is null-safe: two nulls count as equal, while null against a value
		// counts as different; the superclass comparison is evaluated first and short-circuits the
		// rest.
		return (super.equals(castObject))
				&& (InstanceName == null ? castObject.getInstanceName() == null :
					this.InstanceName.equals(castObject.getInstanceName()))
				&& (PortType == null ? castObject.getPortType() == null :
					this.PortType.equals(castObject.getPortType()))
				&& (OtherPortType == null ? castObject.getOtherPortType() == null :
					this.OtherPortType.equals(castObject.getOtherPortType()))
				&& (PortNumber == null ? castObject.getPortNumber() == null :
					this.PortNumber.equals(castObject.getPortNumber()))
				&& (LinkTechnology == null ? castObject.getLinkTechnology() == null :
					this.LinkTechnology.equals(castObject.getLinkTechnology()))
				&& (OtherLinkTechnology == null ? castObject.getOtherLinkTechnology() == null :
					this.OtherLinkTechnology.equals(castObject.getOtherLinkTechnology()))
				;
	}

	/**
	 * Generic hashCode method --
	 * this method includes the superclass hash code first.
	 */
	 public int hashCode() {
		 // Fields that are null are skipped rather than hashed as zero; for example, with a
		 // superclass hash of 5 and all six fields null, the result is 37 * 17 + 5 = 634.
		 int result = 17;
		 result = 37 * result + super.hashCode();
		 
		 if (InstanceName != null) {
			result = 37 * result + InstanceName.hashCode();
		}
		
		if (PortType != null) {
			result = 37 * result + PortType.hashCode();
		}
		
		if (OtherPortType != null) {
			result = 37 * result + OtherPortType.hashCode();
		}
		
		if (PortNumber != null) {
			result = 37 * result + PortNumber.hashCode();
		}
		
		if (LinkTechnology != null) {
			result = 37 * result + LinkTechnology.hashCode();
		}
		
		if (OtherLinkTechnology != null) {
			result = 37 * result + OtherLinkTechnology.hashCode();
		}
		
		 return result;
	 }
	 
	 /**
	  * super.clone gives a shallow copy that shares every field object; each non-null field is
	  * then replaced by its own clone so the copy and the original do not share it, and null
	  * fields stay null.
	  */
	 public Object clone() {
	 	// Get a shallowcopy from the superclass
	 	CIM_Port copy = (CIM_Port)super.clone();
	 	
		// copy all properties
		if (InstanceName != null) {
			copy.setInstanceName((CIMString)InstanceName.clone());
		}

		if (PortType != null) {
			copy.setPortType((CIMUint16)PortType.clone());
		}

		if (OtherPortType != null) {
			copy.setOtherPortType((CIMString)OtherPortType.clone());
		}

		if (PortNumber != null) {
			copy.setPortNumber((CIMUint16)PortNumber.clone());
		}

		if (LinkTechnology != null) {
			copy.setLinkTechnology((CIMUint16)LinkTechnology.clone());
		}

		if (OtherLinkTechnology != null) {
			copy.setOtherLinkTechnology((CIMString)OtherLinkTechnology.clone());
		}

	 
		return copy;
	 }

	/**
	* Put data from another object of the same type into this object.
	*
	* @param   sourceObject   source object containing new data to put into this object.
	* @return  int  number of properties updated.
	*/
	public int updateFields(CIM_Port sourceObject)
	{
    	// The count starts from the superclass's count of changed inherited fields, so the return
    	// value covers the whole object.
    	int cntDifferences = 0;

		// update fields from super object
		cntDifferences = super.updateFields(sourceObject);
	 	
		// A field is overwritten only when the source value is non-null and differs, so a null in
		// the source never clears a field here; for example, PortType 1 against a source of 2 is
		// replaced and counted, while a null source leaves 1 in place.
		if ( (InstanceName == null && sourceObject.getInstanceName() != null) ||
			(InstanceName != null && sourceObject.getInstanceName() != null &&
			!(InstanceName.equals(sourceObject.getInstanceName())))) {
			
			// The source's object itself is assigned, not a clone, so both objects share it
			// afterwards.
			InstanceName = sourceObject.getInstanceName();
			cntDifferences++;
		}

		if ( (PortType == null && sourceObject.getPortType() != null) ||
			(PortType != null && sourceObject.getPortType() != null &&
			!(PortType.equals(sourceObject.getPortType())))) {
			
			PortType = sourceObject.getPortType();
			cntDifferences++;
		}

		if ( (OtherPortType == null && sourceObject.getOtherPortType() != null) ||
			(OtherPortType != null && sourceObject.getOtherPortType() != null &&
			!(OtherPortType.equals(sourceObject.getOtherPortType())))) {
			
			OtherPortType = sourceObject.getOtherPortType();
			cntDifferences++;
		}

		if ( (PortNumber == null && sourceObject.getPortNumber() != null) ||
			(PortNumber != null && sourceObject.getPortNumber() != null &&
			!(PortNumber.equals(sourceObject.getPortNumber())))) {
			
			PortNumber = sourceObject.getPortNumber();
			cntDifferences++;
		}

		if ( (LinkTechnology == null && sourceObject.getLinkTechnology() != null) ||
			(LinkTechnology != null && sourceObject.getLinkTechnology() != null &&
			!(LinkTechnology.equals(sourceObject.getLinkTechnology())))) {
			
			LinkTechnology = sourceObject.getLinkTechnology();
			cntDifferences++;
		}

		if ( (OtherLinkTechnology == null && sourceObject.getOtherLinkTechnology() != null) ||
			(OtherLinkTechnology != null && sourceObject.getOtherLinkTechnology() != null &&
			!(OtherLinkTechnology.equals(sourceObject.getOtherLinkTechnology())))) {
			
			OtherLinkTechnology = sourceObject.getOtherLinkTechnology();
			cntDifferences++;
		}

		return cntDifferences;
	}
	

	/**
	 * Names are matched ignoring case, and any other name is passed to the superclass; the named
	 * field must be non-null because its value is read directly.
	 */
	public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
		if (name.equalsIgnoreCase("InstanceName")) {
			return new CIMValue(getInstanceName().getCIMValue());
		} else if (name.equalsIgnoreCase("PortType")) {
			return new CIMValue(getPortType().getCIMValue());
		} else if (name.equalsIgnoreCase("OtherPortType")) {
			return new CIMValue(getOtherPortType().getCIMValue());
		} else if (name.equalsIgnoreCase("PortNumber")) {
			return new CIMValue(getPortNumber().getCIMValue());
		} else if (name.equalsIgnoreCase("LinkTechnology")) {
			return new CIMValue(getLinkTechnology().getCIMValue());
		} else if (name.equalsIgnoreCase("OtherLinkTechnology")) {
			return new CIMValue(getOtherLinkTechnology().getCIMValue());
		} else {
			return super.getCIMProperty(name);
		}
	}

	/**
	 * The value must be non-null because its content is read before the name is checked; names are
	 * matched ignoring case, and for example "porttype" with a CIMUint16 inside sets PortType,
	 * while any other type throws IllegalArgumentException and leaves the field unchanged.
	 */
	public void setCIMProperty(String name, CIMValue value) throws IllegalArgumentException {
		Object objValue = value.getValue();
		if (name.equalsIgnoreCase("InstanceName")) {
			if (objValue instanceof CIMString) {
				setInstanceName((CIMString)objValue);
			} else {
				throw new IllegalArgumentException
					("setCIMProperty: InstanceName " + 
					"requires a " + "CIMString" + " value.");
			}
		} else if (name.equalsIgnoreCase("PortType")) {
			if (objValue instanceof CIMUint16) {
				setPortType((CIMUint16)objValue);
			} else {
				throw new IllegalArgumentException
					("setCIMProperty: PortType " + 
					"requires a " + "CIMUint16" + " value.");
			}
		} else if (name.equalsIgnoreCase("OtherPortType")) {
			if (objValue instanceof CIMString) {
				setOtherPortType((CIMString)objValue);
			} else {
				throw new IllegalArgumentException
					("setCIMProperty: OtherPortType " + 
					"requires a " + "CIMString" + " value.");
			}
		} else if (name.equalsIgnoreCase("PortNumber")) {
			if (objValue instanceof CIMUint16) {
				setPortNumber((CIMUint16)objValue);
			} else {
				throw new IllegalArgumentException
					("setCIMProperty: PortNumber " + 
					"requires a " + "CIMUint16" + " value.");
			}
		} else if (name.equalsIgnoreCase("LinkTechnology")) {
			if (objValue instanceof CIMUint16) {
				setLinkTechnology((CIMUint16)objValue);
			} else {
				throw new IllegalArgumentException
					("setCIMProperty: LinkTechnology " + 
					"requires a " + "CIMUint16" + " value.");
			}
		} else if (name.equalsIgnoreCase("OtherLinkTechnology")) {
			if (objValue instanceof CIMString) {
				setOtherLinkTechnology((CIMString)objValue);
			} else {
				throw new IllegalArgumentException
					("setCIMProperty: OtherLinkTechnology " + 
					"requires a " + "CIMString" + " value.");
			}
		} else {
			// Names not handled here are passed on, so inherited properties can be set through
			// this same method.
			super.setCIMProperty(name, value);
		}
	}

}
