/*
 * Extends the unitary computer system model with one string property, MacAddress, and carries it
 * through each path the parent handles: building from a CIM instance, loading a SQL row, producing
 * insert and update values, building the CIM property list, and equality, hashing, cloning and
 * merging. Each override calls the superclass first and then handles MacAddress, so in the insert
 * string, column list and property list its entry comes after the parent's.
 */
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

public class CR_UnitaryComputerSystem extends CIM_UnitaryComputerSystem
						implements Cloneable {

/**
 * Null means unset; equals, hashCode, clone and updateFields each test for it.
 */
public CIMString MacAddress;

static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

/***************************************************************************
 * Contains Get/Set methods for each property we will implement for this class.
 ***************************************************************************/


	public CIMString   getMacAddress() { return MacAddress;  }
	public void        setMacAddress(CIMString newValue) { MacAddress = newValue;  };

// constructors

public CR_UnitaryComputerSystem() {
	super();
	// Only this constructor sets className; the CIMInstance constructor leaves it to the
	// superclass.
	className = "CR_UnitaryComputerSystem";

}

public CR_UnitaryComputerSystem (CIMInstance instance)  {

	super(instance);

	this.MacAddress = CIMStringProperty(instance,"MacAddress");

}

protected void create(ResultSet rs)
			throws SQLException {

	super.create(rs);

	// The column name matches getInsertColumnNames and the getUpdateValues key, so a row written
	// by this class reads back into the same field.
	this.MacAddress = CIMString.getSQLValue(rs,"MacAddress");

}


public String getInsertString() {

	StringBuffer buf = new StringBuffer();

	buf.append(super.getInsertString());

	// The leading comma and this position must stay in step with the ", MacAddress" that
	// getInsertColumnNames appends, or values land in the wrong columns.
	buf.append("," + CIMString.toSQLString(MacAddress) );

	return buf.toString();
}

public String getInsertColumnNames() {

	return super.getInsertColumnNames() + ", MacAddress";

}

public String[] getReferenceColumnNames()  {
	Vector referenceList;

       	// MacAddress is a plain column, not a reference, so the parent's reference list is
       	// returned unchanged.
       	referenceList = new Vector(Arrays.asList(super.getReferenceColumnNames() ));
	String[] result = new String[referenceList.size()];
		return (String[]) referenceList.toArray(result);

}


public HashMap getUpdateValues() {

	HashMap values = super.getUpdateValues();

	String temp;

	temp = CIMString.toSQLString(MacAddress);
	values.put("MacAddress", temp);


	return values;

}

public String getBeanName() {

return "CR_UnitaryComputerSystem";

}

public String getFullyQualifiedBeanName() {

	return "com.sun.netstorage.mgmt.component.model.domain.CR_UnitaryComputerSystem";

}

public String getTableName() {

return getBeanName();

}


// CIM methods

protected Vector buildCIMInstance() {

	CIMProperty cp;
	CIMQualifier cq;
	Vector props = super.buildCIMInstance();

cq = null;
cq = new CIMQualifier();
cq.setName("key");

// MacAddress

cp = CIMString.getCIMProperty("MacAddress", MacAddress);
// When CIMString.getCIMProperty returns null, no MacAddress property is added.
if( cp != null)
props.add(cp);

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

	if (! (obj instanceof CR_UnitaryComputerSystem)) { return false; }

	CR_UnitaryComputerSystem ss = (CR_UnitaryComputerSystem) obj;

	// Two null MacAddress values count as equal; a null and a non-null do not.
	return (
		( super.equals(ss)
    		 )
		&&

		( (getMacAddress() == null)
			? (ss.getMacAddress() == null)
			: getMacAddress().equals(ss.getMacAddress() )
		)


    	);

}

public int hashCode() {

	int result = 17;

	result = 37 * result + super.hashCode();

	// A null MacAddress adds no term, matching equals; for parent hash h and address hash m the
	// result is 37 * (629 + h) + m.
	if( getMacAddress() != null)
		result = 37 * result + getMacAddress().hashCode();

	return result;
        }

public Object clone() {

	CR_UnitaryComputerSystem ss = (CR_UnitaryComputerSystem) super.clone();

	// Clones the CIMString so the copy does not share the MacAddress reference with this object.
	if (this.MacAddress != null)
		ss.setMacAddress((CIMString) this.MacAddress.clone() );

	return ss;

}

public int updateFields(CR_UnitaryComputerSystem ss) {

	int updateCount = super.updateFields(ss);

	/*
	 *   deep compare for string updates
	*/

	if( (getMacAddress() == null) && (ss.getMacAddress() != null) 
			||
		(getMacAddress() != null) && 
		(ss.getMacAddress() != null) && 
		(! getMacAddress().equals(ss.getMacAddress()) ) ) {
			// Copies only a non-null value from ss that differs from the current one; a null in ss
			// never clears a set address. Each change adds one to the parent's count.
			MacAddress = ss.getMacAddress();
			updateCount++;

			}

	return  updateCount;

}


// support for GET/SET CIM property
public CIMValue getCIMProperty(String name)          
		throws IllegalArgumentException {

// Names match regardless of case; an unset MacAddress gives a CIMValue holding null.
if(name.equalsIgnoreCase("MacAddress"))
return new CIMValue(getMacAddress() == null ? null : getMacAddress().getCIMValue());
else

return super.getCIMProperty(name);

}

public void setCIMProperty(String name, CIMValue value) 
		throws IllegalArgumentException {

	Object val = value.getValue();

// Names match regardless of case; a value that is not a CIMString throws, and any other name goes
// to the superclass.
if(name.equalsIgnoreCase("MacAddress")) 
if( val instanceof CIMString )
setMacAddress((CIMString)val);
else
throw new IllegalArgumentException("setCIMProperty: MacAddress requires a CIMString value.");
 else

super.setCIMProperty(name,value);

}


}
