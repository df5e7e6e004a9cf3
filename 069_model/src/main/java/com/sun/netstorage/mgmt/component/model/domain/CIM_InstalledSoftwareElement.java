package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMAssociationModelBean;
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
 * An association bean linking installed software to the system it is installed on. Both references
 * are keys and both are required for completeness.
 */
public class CIM_InstalledSoftwareElement extends CIMAssociationModelBean implements Cloneable {

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    //  The reference to the installed software

	public CIMRef Software;

	public CIMRef getSoftware() {
	    return Software;
	}

	public void setSoftware(CIMRef software) {
	    this.Software = software;
	}

    //  The reference to the System on which the software is installed

	public CIMRef System;

	public CIMRef getSystem() {
	    return System;
	}

	public void setSystem(CIMRef system) {
	    this.System = system;
	}

    /**
     *  Method to instantiate a persistent InstalledSoftwareElement.
     */

	public CIM_InstalledSoftwareElement() {
		className = "CIM_InstalledSoftwareElement";
        AssociationName = "CIM_InstalledSoftwareElement";
	}

    /**
     *  Method to instantiate a persistent InstalledSoftwareElement.
     */

	public CIM_InstalledSoftwareElement(CIMInstance p) {
		super(p);
	    AssociationName = "CIM_InstalledSoftwareElement";
        Software = (CIMRef) CIMRefProperty(p, "Software");
        System = (CIMRef) CIMRefProperty(p, "System");
	}

    /********************
     *  DB ACCESS
     ********************/

	/**
	* Initializes this CIM_InstalledSoftwareElement from the specified row of
     * SQLTable. This is used for instantiating an SQLTable from DB.
     *
     * @param rs resultset
	* @exception java.sql.SQLException
	*/

	protected void create(ResultSet rs) throws SQLException {
		// initialize the parent fields
		super.create(rs);
	    Software = (CIMRef) CIMRef.getSQLValue(rs, "Software");
        System = (CIMRef) CIMRef.getSQLValue(rs, "System");
	}

	/**
	* Return a string of values for the insert statement
	*
	* @return a String of field values
	*/

	public String getInsertString() {
		StringBuffer buf = new StringBuffer();
		// get the parent's values
		buf.append(super.getInsertString());
		// Values are appended in the same order as the columns in getInsertColumnNames: first
		// Software, then System. Changing one order means changing the other.
		buf.append("," + CIMRef.toSQLString(Software));
		buf.append("," + CIMRef.toSQLString(System));
		return buf.toString();
	}

	/**
	* Return a string of insert column names (separated by commas, no ending comma)
	*
	* @return a String of field names
	*/

	public String getInsertColumnNames() {
		// get the parents columns
		String p = super.getInsertColumnNames();
		// The column list begins with ", ". This assumes the parent string is not empty, or the
		// result would start with a comma.
		return p + ", Software" + ", System";
	}

	/**
	* Returns the String names of the Fields that have references
	* that may need to be updated when the reference is changed.
	* 
	* @return String[] - the keys/fields to check for updating
	*/   

	public String[] getReferenceColumnNames () {
		// get super-class's reference columns
		Vector ref = new Vector(Arrays.asList(super.getReferenceColumnNames()));
		// add to list if needed
                if (!ref.contains("Software")) {
                        ref.add("Software");
                }
                if (!ref.contains("System")) {
                        ref.add("System");
                }
		// return results
		return ((String[]) ref.toArray(new String[ref.size()]));
	}

    /**
     * @return a HashMap of column names/values pairs
     */
	public HashMap getUpdateValues() {
		HashMap retValue = super.getUpdateValues();
		retValue.put("Software", CIMRef.toSQLString(Software));
		retValue.put("System", CIMRef.toSQLString(System));
		return retValue;
	}

	/**
	* Method returning the name of the Bean
	*
	* @return CIM_InstalledSoftwareElement    The name of the Class
	*/

	public String getBeanName() {
		return "CIM_InstalledSoftwareElement";
	}

	public String getFullyQualifiedBeanName() {
		return "com.sun.netstorage.mgmt.component.model.domain.CIM_InstalledSoftwareElement";
	}

	public String getAssociationName() {
		return AssociationName;
	}

	/**
	* Method that will get the specific Tablename used
	* in the TABLE declaration for a create
	*/
	public String getTableName() {
		return getBeanName();
	}

	protected Vector buildCIMInstance() {
		// The parent does not supply these reference properties, so each one is added here with a
		// "key" qualifier.
		Vector v = super.buildCIMInstance();
		CIMQualifier cklist = null;
		CIMQualifier cq = new CIMQualifier();
		// One qualifier object is shared by both properties.
		cq.setName("key");
		CIMProperty cp = CIMRef.getCIMProperty("Software", Software);

	    if (cp != null) {
            try {
	            // If adding the qualifier throws, the error is printed and the property is still
	            // added, without the key marking.
	            cp.addQualifier(cq);
            } catch (Exception ex) {
                ex.printStackTrace();
	        }
		    v.add(cp);
		}  

		// A null reference gives no property, so the built instance can lack a key.
		cp = CIMRef.getCIMProperty("System", System);

	    if (cp != null) {
            try {
	            cp.addQualifier(cq);
            } catch (Exception ex) {
                ex.printStackTrace();
	        }
		    v.add(cp);
		}  

		return v;	

    }

    /********************
     * UTILITY FUNCTIONS
     ********************/

	/**
	* Determines if all CIM mandatory fields
	* have been filled in.
	*
	* @return boolean  True if object is complete
	*/

	public boolean isCIMComplete() {
		boolean retVal = super.isCIMComplete();

		if (retVal) {
			// Both references must be non-null on top of the parent's checks. For example, a
			// Software reference with a null System is incomplete.
			retVal = ((Software != null && System != null)
			);
		}

		return retVal;
	}

    public boolean isPersistenceComplete() {
        boolean retVal = super.isPersistenceComplete();

		if (retVal) {
			// Persistence requires the same pair as the CIM completeness check.
			retVal = ((Software != null && System != null)
			);
		}
        return retVal;
    }

	/**
	* This is the equals method for this object
     * @param o the object to compare to.
	*/

	public boolean equals (Object o) {
        if (this == o) {
			return true;
		}
		if (!(o instanceof CIM_InstalledSoftwareElement)) {
			return false;
		}
        CIM_InstalledSoftwareElement other = (CIM_InstalledSoftwareElement)o;
        return super.equals(other) &&
            (Software == null ? other.getSoftware() == null : Software.equals(other.getSoftware())) &&
            (System == null ? other.getSystem() == null : System.equals(other.getSystem()));
	}

     /**
     * @return a hash code value for this object
     * @see java.lang.Object#hashCode()
     */ 
    public int hashCode() {
        int code;
        // With super.hashCode() of 5 and only Software set with hash 2, the result is
        // 37*(37*17+5)+2 = 23460.
        code = 37 * 17 + super.hashCode();
        if (Software != null) {
            code = 37 * code + Software.hashCode();
        }
        if (System != null) {
            code = 37 * code + System.hashCode();
        }
        return code;
    }

    /**
     * @return A new persistent object that is a copy of this.
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        // The clone gets its own copies of the references, so changing one object's references
        // does not affect the other.
        CIM_InstalledSoftwareElement result = (CIM_InstalledSoftwareElement)super.clone();
        // Now we deep copy anything that needs it.
        if (this.Software != null) {
            result.setSoftware((CIMRef)this.Software.clone());
        }
        if (this.System != null) {
            result.setSystem((CIMRef)this.System.clone());
        }
        return (result);
    }

    /** 
     * Update this object's fields if the in object has different field values
     * @param in an 'in' CIM_InstalledSoftwareElement object
     * @return What fields were updated in this persistent object.
     */
    public int updateFields(CIM_InstalledSoftwareElement in) {
    	int result = super.updateFields(in);

        // An incoming null never clears the current value. Only a non-null, differing reference
        // overwrites it, and each overwrite adds 1 to the count.
        if (((this.Software == null) && (in.getSoftware() != null))
            ||
            ((this.Software != null) && (in.getSoftware() != null)
             && ! this.Software.equals(in.getSoftware()))) {

            this.Software = in.getSoftware();
            result ++;

        }

        if (((this.System == null) && (in.getSystem() != null))
            ||
            ((this.System != null) && (in.getSystem() != null)
             && ! this.System.equals(in.getSystem()))) {

            this.System = in.getSystem();
            result ++;

        }

        return result;
	}

    public CIMValue getCIMProperty(String name)
        throws IllegalArgumentException {

        CIMValue retVal = null;
	
	    if (name.equalsIgnoreCase("Software")) {
            // This throws NullPointerException if Software is null, rather than returning null.
            retVal = new CIMValue(getSoftware().getCIMValue()); 
		}
        else if (name.equalsIgnoreCase("System")) {
            retVal = new CIMValue(getSystem().getCIMValue()); 
		}
        else {
		    retVal = super.getCIMProperty(name);
        }

        return retVal;

    }

    public void setCIMProperty(String name, CIMValue value)
        throws IllegalArgumentException {

        // A null value causes a NullPointerException here, before any name is matched.
        Object value_object = value.getValue();

	    if (name.equalsIgnoreCase("Software")) {
            if (value_object instanceof CIMRef) {
                setSoftware((CIMRef)value_object);
            }  
		    else {
			    throw new IllegalArgumentException("setCIMProperty: Software "
                    + "requires a CIMRef value.");
		    }
	    }
        else if (name.equalsIgnoreCase("System")) {
            if (value_object instanceof CIMRef) {
                setSystem((CIMRef)value_object);
            }  
		    else {
			    throw new IllegalArgumentException("setCIMProperty: System "
                    + "requires a CIMRef value.");
		    }
	    }
        else {
            super.setCIMProperty(name, value);
	    }

    }

}
