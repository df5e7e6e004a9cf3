/*
 * Represents a stripe as a redundancy-group record that declares no extra properties. Database
 * reads, insert and update values, CIM property access and completeness checks all forward to the
 * redundancy-group superclass. The only additions are the class-specific names: getBeanName
 * supplies the table name, and the no-argument constructor stores the same string as className.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;

public class CR_VMStripe
	extends com.sun.netstorage.mgmt.component.model.domain.CR_StorageRedundancyGroup 
	implements Cloneable {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

	// constructors
	public CR_VMStripe() {
		super();
		// The CIMInstance constructor does not set className, so only objects built this way are
		// sure to carry this class name.
		className = "CR_VMStripe";
	}
			
		
	public CR_VMStripe(CIMInstance nnInst) {
		super(nnInst);
	}
	
	protected void create(java.sql.ResultSet sRS)
		throws java.sql.SQLException {
		
		super.create(sRS);
	}
	
	
	public String getInsertString() {
		StringBuffer insStr = new StringBuffer();
		insStr.append(super.getInsertString());
		return insStr.toString();
	}
	
	public String getInsertColumnNames() {
		return super.getInsertColumnNames();
	}

	public String [] getReferenceColumnNames() {
		// The names are copied into a new array, so editing the returned array does not reach the
		// superclass array.
		Vector referenceColumnNamesVector = new Vector(Arrays.asList(super.getReferenceColumnNames()));
		return (String [])referenceColumnNamesVector.toArray(new String[referenceColumnNamesVector.size()]);
	}
	
	public HashMap getUpdateValues() {
		return super.getUpdateValues();
	}	
	
	public String getBeanName() {
		return "CR_VMStripe";
	}
	
    public  String getFullyQualifiedBeanName () {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_VMStripe";
    }
	
	public String getTableName() {
		// The table is named after the bean, so the two names change together.
		return getBeanName(); // should correspond to Table Name
	}
	
	protected Vector buildCIMInstance() {
		return super.buildCIMInstance();
	}	

	public boolean isCIMComplete() {
		return super.isCIMComplete();
	}
	
	public boolean isPersistenceComplete() {
		return super.isPersistenceComplete();
	}


	public boolean equals(Object nnInst) {

		if (this == nnInst) {
			return true;
		}

		// Null and objects of other classes fail this test; objects that pass are compared by the
		// superclass alone.
		if (!(nnInst instanceof CR_VMStripe)) {
			return false;
		}
		
		CR_VMStripe nn = (CR_VMStripe) nnInst;
		
		return 
			super.equals((CR_StorageRedundancyGroup) nn)
		?true:false;


	}

	 public int hashCode() {
		 int result = 17;
		 // Since there are no own fields, the hash is 629 plus the superclass hash, which keeps it
		 // in step with equals.
		 result = 37*result + super.hashCode();
		
		 return result;
	 } // end of hashcode
	 
	 public Object clone() {
		 CR_VMStripe newInst = (CR_VMStripe)super.clone();

		 return newInst;
	 }

	 public int updateFields(CR_VMStripe nn) {

		 // The change count comes only from the superclass, as this class holds no fields to
		 // compare.
		 return super.updateFields((CR_StorageRedundancyGroup)nn);

	 }
	 
	 public javax.wbem.cim.CIMValue getCIMProperty(String propertyName) 
	 	throws IllegalArgumentException {
		return super.getCIMProperty(propertyName);
	 }
	 
	 public void setCIMProperty(String propertyName, javax.wbem.cim.CIMValue value) 
	 	throws IllegalArgumentException {
		Object obj = value.getValue();
		
		super.setCIMProperty(propertyName, value);

	 }
}
