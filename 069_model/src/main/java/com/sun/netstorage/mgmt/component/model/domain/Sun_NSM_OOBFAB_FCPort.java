package com.sun.netstorage.mgmt.component.model.domain;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * This class models the CIM Class Sun_NSM_OOBFAB_FCPort.
 * class representing a Fiber Channel Port extending from 'CIM_FCPort'
 * 
 * 
 * @see com.sun.netstorage.mgmt.component.model.domain.CIM_FCPort
 */

public class Sun_NSM_OOBFAB_FCPort extends CIM_FCPort implements Cloneable {

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


	/**
	 * Constructor
	 */
	public Sun_NSM_OOBFAB_FCPort() {
		super();
		// Set after super() so that this subclass name replaces whatever the parent constructor
		// assigned.
		className = "Sun_NSM_OOBFAB_FCPort";
	}

       /**
        * Constructor using CIMInstance
        */
        public Sun_NSM_OOBFAB_FCPort(CIMInstance instance) {
                // className is not set here, so it holds whatever the parent constructor assigned
                // from the instance.
                super(instance);
        }

	// PersistentObject methods

        /**
	* Populate the class properties from the supplied ResultSet
	*/
	protected void create(java.sql.ResultSet rs) throws java.sql.SQLException {
		super.create(rs);
	}

 	/**
	* Return this class as a database string
	*/
	public String getInsertString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getInsertString());
		return sb.toString();
	}

 	/**
	* Return the field names of this class as a database string
	*/
	public String getInsertColumnNames() {
		return super.getInsertColumnNames();
	}

        /**
	 * Return an array of field names related the beans in the model
	 */
	public String [] getReferenceColumnNames() {
		// The list is copied into a Vector, which leaves room to add this class's own reference
		// columns. It adds none now, so the result equals the parent's list.
		Vector refcs = new Vector(Arrays.asList(super.getReferenceColumnNames()));
		return (String [])refcs.toArray(new String[refcs.size()]);
	}

        /**
	* Returns a HashMap of the fields in this class and their values
	*/
	public HashMap getUpdateValues() {
		return super.getUpdateValues();
	}

	/**
	* Returns the class name of the class
	*/
	public String getBeanName() {
		return "Sun_NSM_OOBFAB_FCPort";
	}

	/**
	* Returns the full class name of the class
	*/
	public String getFullyQualifiedBeanName() {
		return "com.sun.netstorage.mgmt.component.model.domain.Sun_NSM_OOBFAB_FCPort";
	}

	/**
	* Returns the table name of the class
	*/
	public String getTableName() {
		// The table name is the same as the bean name, so renaming the bean also renames the
		// table.
		return getBeanName();
	}

	/**
	 * Loop through the fields and create a Vector
	 * of CIMProperties
	 * @return Vector of CIMProperties
	 */
	protected Vector buildCIMInstance() {
		return super.buildCIMInstance();
	}

	/**
	 * Checks to see whether the required keys and references have been set
	 */
	public boolean isCIMComplete() {
		return super.isCIMComplete();
	}

	/**
	 * Checks to see whether the required keys and references have been set
	 */
	public boolean isPersistenceComplete() {
		return super.isPersistenceComplete();
	}

	/**
	* Equals method that compares two instances of this class
	*/
	public boolean equals(Object java_object) {

        // The same object is always equal to itself; otherwise the type is checked first, so a
        // null argument returns false.
        if(this == java_object)
            return true;

        if(!(java_object instanceof Sun_NSM_OOBFAB_FCPort))
            return false;

		// Two beans are equal only when the parent's field comparison succeeds.
		return super.equals( (Sun_NSM_OOBFAB_FCPort)java_object);
	}

        /**
	 * hashCode redefined
	 * @return   int
	 */
	public int hashCode() {
		int result = 17;
		// 37 * 17 + parent hash. Overflow wraps silently, which is allowed for a hash.
		result = 37 * result + super.hashCode();
		return result;
	}

        /**
	 * clone redefined
	 * @return   Object
	 */
		public Object clone() {
			Object obj = super.clone();
			// The cast is expected to succeed because the parent clone returns an object of this
			// runtime class.
			return (Sun_NSM_OOBFAB_FCPort)obj;
		}

        /**
	 * copy fields from parm object into this object
	 *
	 * @return   int
	 */
	public int updateFields(Sun_NSM_OOBFAB_FCPort inbean) {
		return super.updateFields(inbean);
	}

       /**
	* Get the value for the CIM Property.
	* @param propName - the property name.
	* @return        the property value.
	* @exception     IllegalArgumentException when the propName is invalid.
	*/
	public CIMValue getCIMProperty(String propName)
	throws IllegalArgumentException
	{
		return super.getCIMProperty(propName);
	}

       /**
	 * Set the value for the specified property.
	 * @param propName - the property name.
	 * @param propValue - the property value.
	 * @exception     IllegalArgumentException when the property or value
	 *                is invalid.
	 */
	public void setCIMProperty(String propName, CIMValue propValue)
	throws IllegalArgumentException
	{
		// The value is read but never used. The call still throws NullPointerException when
		// propValue is null, before the parent method runs.
		Object o = propValue.getValue();
		super.setCIMProperty(propName, propValue);
	}

}
