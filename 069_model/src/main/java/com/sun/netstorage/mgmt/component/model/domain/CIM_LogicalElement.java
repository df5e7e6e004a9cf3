package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * An abstract layer with no fields of its own. Every method passes straight through to
 * CIM_ManagedSystemElement, so subclasses inherit its persistence and CIM behaviour unchanged.
 */
public abstract class CIM_LogicalElement extends CIM_ManagedSystemElement implements Cloneable {

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     *  Method to instantiate a persistent LogicalElement.
     */

	public CIM_LogicalElement() {
		// The implicit super() runs first, so this class name overrides whatever the parent
		// constructor set.
		className = "CIM_LogicalElement";
	}

    /**
     *  Method to instantiate a persistent LogicalElement.
     */

	public CIM_LogicalElement(CIMInstance p) {
		// The class name is not set here. The name from the CIMInstance path, handled by the
		// parent, is kept.
		super(p);
	}

    /********************
     *  DB ACCESS
     ********************/

	/**
	* Initializes this CIM_LogicalElement from the specified row of
     * SQLTable. This is used for instantiating an SQLTable from DB.
     *
     * @param rs resultset
	* @exception java.sql.SQLException
	*/

	protected void create(ResultSet rs) throws SQLException {
		// initialize the parent fields
		super.create(rs);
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
		// No columns are added, so the table shape is the parent's plus whatever subclasses
		// append.
		return p;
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
		// return results
		return ((String[]) ref.toArray(new String[ref.size()]));
	}

    /**
     * @return a HashMap of column names/values pairs
     */
	public HashMap getUpdateValues() {
		return (super.getUpdateValues());
	}

	/**
	* Method returning the name of the Bean
	*
	* @return CIM_LogicalElement    The name of the Class
	*/

	public String getBeanName() {
		return "CIM_LogicalElement";
	}

	public String getFullyQualifiedBeanName() {
		return "com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalElement";
	}

	/**
	* Method that will get the specific Tablename used
	* in the TABLE declaration for a create
	*/
	public String getTableName() {
		// A concrete subclass that overrides getBeanName also changes the table this method
		// returns.
		return getBeanName();
	}

	protected Vector buildCIMInstance() {
		Vector v = super.buildCIMInstance();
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
		return retVal;
	}

    public boolean isPersistenceComplete() {
        boolean retVal = super.isPersistenceComplete();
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
		// Only a CIM_LogicalElement or a subclass can compare equal. Beyond that, equality is
		// decided entirely by the parent's fields.
		if (!(o instanceof CIM_LogicalElement)) {
			return false;
		}
        CIM_LogicalElement other = (CIM_LogicalElement)o;
        return super.equals(other);
	}

     /**
     * @return a hash code value for this object
     * @see java.lang.Object#hashCode()
     */ 
    public int hashCode() {
        int code;
        // This adds a constant to the parent's hash. For example, a parent hash of 5 gives 634.
        // Equal objects still hash the same because equals defers to the parent.
        code = 37 * 17 + super.hashCode();
        return code;
    }

    /**
     * @return A new persistent object that is a copy of this.
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        CIM_LogicalElement result = (CIM_LogicalElement)super.clone();
        return (result);
    }

    /** 
     * Update this object's fields if the in object has different field values
     * @param in an 'in' CIM_LogicalElement object
     * @return What fields were updated in this persistent object.
     */
    public int updateFields(CIM_LogicalElement in) {
    	int result = super.updateFields(in);
        return result;
	}

    public CIMValue getCIMProperty(String name)
        throws IllegalArgumentException {

        CIMValue retVal = null;
	
	    retVal = super.getCIMProperty(name);

        return retVal;

    }

    public void setCIMProperty(String name, CIMValue value)
        throws IllegalArgumentException {

        // value.getValue() is still called, so a null value throws here even though the result is
        // unused.
        Object value_object = value.getValue();

        super.setCIMProperty(name, value);

    }

}
