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
 * An abstract association between two elements treated as the same thing. Both references are keys
 * and both are required for completeness.
 */
public abstract class CIM_LogicalIdentity extends CIMAssociationModelBean implements Cloneable {

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    //  The SystemElement that is associated with the SameElement

	public CIMRef SystemElement;

	public CIMRef getSystemElement() {
	    return SystemElement;
	}

	public void setSystemElement(CIMRef systemelement) {
	    this.SystemElement = systemelement;
	}

    //  The SameElement that is associated with the SystemElement

	public CIMRef SameElement;

	public CIMRef getSameElement() {
	    return SameElement;
	}

	public void setSameElement(CIMRef sameelement) {
	    this.SameElement = sameelement;
	}

    /**
     *  Method to instantiate a persistent LogicalIdentity.
     */

	public CIM_LogicalIdentity() {
		className = "CIM_LogicalIdentity";
        AssociationName = "CIM_LogicalIdentity";
	}

    /**
     *  Method to instantiate a persistent LogicalIdentity.
     */

	public CIM_LogicalIdentity(CIMInstance p) {
		super(p);
	    AssociationName = "CIM_LogicalIdentity";
        // Both references are read from the instance after the parent constructor has run.
        SystemElement = (CIMRef) CIMRefProperty(p, "SystemElement");
        SameElement = (CIMRef) CIMRefProperty(p, "SameElement");
	}

    /********************
     *  DB ACCESS
     ********************/

	/**
	* Initializes this CIM_LogicalIdentity from the specified row of
     * SQLTable. This is used for instantiating an SQLTable from DB.
     *
     * @param rs resultset
	* @exception java.sql.SQLException
	*/

	protected void create(ResultSet rs) throws SQLException {
		// initialize the parent fields
		super.create(rs);
	    SystemElement = (CIMRef) CIMRef.getSQLValue(rs, "SystemElement");
        SameElement = (CIMRef) CIMRef.getSQLValue(rs, "SameElement");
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
		// Values are appended in the same order as the column names below. The two lists must stay
		// aligned.
		buf.append("," + CIMRef.toSQLString(SystemElement));
		buf.append("," + CIMRef.toSQLString(SameElement));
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
		// This assumes the parent returns at least one column, since the result begins with ", ".
		return p + ", SystemElement" + ", SameElement";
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
                if (!ref.contains("SystemElement")) {
                        ref.add("SystemElement");
                }
                if (!ref.contains("SameElement")) {
                        ref.add("SameElement");
                }
		// return results
		return ((String[]) ref.toArray(new String[ref.size()]));
	}

    /**
     * @return a HashMap of column names/values pairs
     */
	public HashMap getUpdateValues() {
		HashMap retValue = super.getUpdateValues();
		retValue.put("SystemElement", CIMRef.toSQLString(SystemElement));
		retValue.put("SameElement", CIMRef.toSQLString(SameElement));
		return retValue;
	}

	/**
	* Method returning the name of the Bean
	*
	* @return CIM_LogicalIdentity    The name of the Class
	*/

	public String getBeanName() {
		return "CIM_LogicalIdentity";
	}

	public String getFullyQualifiedBeanName() {
		return "com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalIdentity";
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
		Vector v = super.buildCIMInstance();
		CIMQualifier cklist = null;
		CIMQualifier cq = new CIMQualifier();
		// One "key" qualifier instance is attached to both reference properties.
		cq.setName("key");
		CIMProperty cp = CIMRef.getCIMProperty("SystemElement", SystemElement);

	    if (cp != null) {
            try {
	            // A qualifier failure is printed and does not stop the property from being added.
	            cp.addQualifier(cq);
            } catch (Exception ex) {
                ex.printStackTrace();
	        }
		    v.add(cp);
		}  

		// A null SameElement adds no property at all.
		cp = CIMRef.getCIMProperty("SameElement", SameElement);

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
			// The object is complete only when the parent is complete and both references are set.
			retVal = ((SystemElement != null && SameElement != null)
			);
		}

		return retVal;
	}

    public boolean isPersistenceComplete() {
        boolean retVal = super.isPersistenceComplete();

		if (retVal) {
			retVal = ((SystemElement != null && SameElement != null)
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
		if (!(o instanceof CIM_LogicalIdentity)) {
			return false;
		}
        CIM_LogicalIdentity other = (CIM_LogicalIdentity)o;
        return super.equals(other) &&
            (SystemElement == null ? other.getSystemElement() == null : SystemElement.equals(other.getSystemElement())) &&
            (SameElement == null ? other.getSameElement() == null : SameElement.equals(other.getSameElement()));
	}

     /**
     * @return a hash code value for this object
     * @see java.lang.Object#hashCode()
     */ 
    public int hashCode() {
        int code;
        // Null references add nothing. For example, with a parent hash of 5 and both references
        // null, the result is 634.
        code = 37 * 17 + super.hashCode();
        if (SystemElement != null) {
            code = 37 * code + SystemElement.hashCode();
        }
        if (SameElement != null) {
            code = 37 * code + SameElement.hashCode();
        }
        return code;
    }

    /**
     * @return A new persistent object that is a copy of this.
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        CIM_LogicalIdentity result = (CIM_LogicalIdentity)super.clone();
        // Now we deep copy anything that needs it.
        if (this.SystemElement != null) {
            // The clone receives copies of the references, so it shares no CIMRef objects with
            // this object.
            result.setSystemElement((CIMRef)this.SystemElement.clone());
        }
        if (this.SameElement != null) {
            result.setSameElement((CIMRef)this.SameElement.clone());
        }
        return (result);
    }

    /** 
     * Update this object's fields if the in object has different field values
     * @param in an 'in' CIM_LogicalIdentity object
     * @return What fields were updated in this persistent object.
     */
    public int updateFields(CIM_LogicalIdentity in) {
    	int result = super.updateFields(in);

        // A null incoming reference leaves the existing value in place. Only a non-null, different
        // reference replaces it and adds 1 to the count.
        if (((this.SystemElement == null) && (in.getSystemElement() != null))
            ||
            ((this.SystemElement != null) && (in.getSystemElement() != null)
             && ! this.SystemElement.equals(in.getSystemElement()))) {

            this.SystemElement = in.getSystemElement();
            result ++;

        }

        if (((this.SameElement == null) && (in.getSameElement() != null))
            ||
            ((this.SameElement != null) && (in.getSameElement() != null)
             && ! this.SameElement.equals(in.getSameElement()))) {

            this.SameElement = in.getSameElement();
            result ++;

        }

        return result;
	}

    public CIMValue getCIMProperty(String name)
        throws IllegalArgumentException {

        CIMValue retVal = null;
	
	    if (name.equalsIgnoreCase("SystemElement")) {
            // This throws NullPointerException when SystemElement is unset.
            retVal = new CIMValue(getSystemElement().getCIMValue()); 
		}
        else if (name.equalsIgnoreCase("SameElement")) {
            retVal = new CIMValue(getSameElement().getCIMValue()); 
		}
        else {
		    retVal = super.getCIMProperty(name);
        }

        return retVal;

    }

    public void setCIMProperty(String name, CIMValue value)
        throws IllegalArgumentException {

        // A null CIMValue causes a NullPointerException here, before the name is checked.
        Object value_object = value.getValue();

	    if (name.equalsIgnoreCase("SystemElement")) {
            // A non-CIMRef payload for either reference is rejected with IllegalArgumentException,
            // and nothing is assigned.
            if (value_object instanceof CIMRef) {
                setSystemElement((CIMRef)value_object);
            }  
		    else {
			    throw new IllegalArgumentException("setCIMProperty: SystemElement "
                    + "requires a CIMRef value.");
		    }
	    }
        else if (name.equalsIgnoreCase("SameElement")) {
            if (value_object instanceof CIMRef) {
                setSameElement((CIMRef)value_object);
            }  
		    else {
			    throw new IllegalArgumentException("setCIMProperty: SameElement "
                    + "requires a CIMRef value.");
		    }
	    }
        else {
            super.setCIMProperty(name, value);
	    }

    }

}
