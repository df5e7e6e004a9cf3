/*
 * Adds no properties to the disk group model: its persistence, CIM and comparison methods all
 * delegate to CIM_DiskGroup, and the class sets only its own class, bean and table names, each
 * equal to CR_VMDiskGroup.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

public class CR_VMDiskGroup extends CIM_DiskGroup
						implements Cloneable {

static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

// constructors

public CR_VMDiskGroup() {
	super();
	// Only the no-argument constructor sets className; the CIMInstance constructor keeps whatever
	// the superclass sets.
	className = "CR_VMDiskGroup";

}

public CR_VMDiskGroup (CIMInstance instance)  {

	super(instance);

}

protected void create(ResultSet rs)
			throws SQLException {

	super.create(rs);

}


public String getInsertString() {

	StringBuffer buf = new StringBuffer();

	buf.append(super.getInsertString());


	return buf.toString();
}

public String getInsertColumnNames() {

	return super.getInsertColumnNames();

}

public String[] getReferenceColumnNames()  {
	Vector referenceList;

       	// No reference columns are added; the parent's list is copied into a new array.
       	referenceList = new Vector(Arrays.asList(super.getReferenceColumnNames() ));
	String[] result = new String[referenceList.size()];
		return (String[]) referenceList.toArray(result);

}


public HashMap getUpdateValues() {

	HashMap values = super.getUpdateValues();


	return values;

}

public String getBeanName() {

return "CR_VMDiskGroup";

}

public String getFullyQualifiedBeanName() {

	return "com.sun.netstorage.mgmt.component.model.domain.CR_VMDiskGroup";

}

public String getTableName() {

return getBeanName();

}


// CIM methods

protected Vector buildCIMInstance() {

	Vector props = super.buildCIMInstance();


	return props; 

}

public boolean isCIMComplete()  {

return super.isCIMComplete();

}

public boolean isPersistenceComplete() {

return super.isPersistenceComplete();

}

public boolean equals(Object obj) {

	if (this == obj) { return true; }

	// Because of this check a plain CIM_DiskGroup is never equal to a CR_VMDiskGroup here, even
	// with identical parent fields.
	if (! (obj instanceof CR_VMDiskGroup)) { return false; }

	CR_VMDiskGroup ss = (CR_VMDiskGroup) obj;

	return (
		( super.equals(ss)
    		 )
    	);

}

public int hashCode() {

	int result = 17;

	// Wraps the parent hash h as 37 * 17 + h, that is 629 + h.
	result = 37 * result + super.hashCode();

	return result;
        }

public Object clone() {

	CR_VMDiskGroup ss = (CR_VMDiskGroup) super.clone();

	return ss;

}

public int updateFields(CR_VMDiskGroup ss) {

	// With no fields of its own, the change count is exactly the parent's.
	int updateCount = super.updateFields(ss);

	return  updateCount;

}


// support for GET/SET CIM property
public CIMValue getCIMProperty(String name)          
		throws IllegalArgumentException {

return super.getCIMProperty(name);

}

public void setCIMProperty(String name, CIMValue value) 
		throws IllegalArgumentException {

	value.getValue();

super.setCIMProperty(name,value);

}


}
