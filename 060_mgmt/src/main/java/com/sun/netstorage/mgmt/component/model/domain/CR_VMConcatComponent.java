/*
 * Models an extent redundancy component association between a group and a part, held as the
 * references GroupComponent and PartComponent. The references are read from a CIM instance or a
 * SQL row, listed as reference columns and update values rather than insert values, swapped into
 * the parent's CIM property list with their key qualifiers kept, and included in equality,
 * hashing, cloning and merging. Both constructors fix the association name to the class name.
 */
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

public class CR_VMConcatComponent extends CIM_ExtentRedundancyComponent
						implements Cloneable {

/***************************************************************************
 * Contains Get/Set methods for each property we will implement for this class.
 ***************************************************************************/


	public CIMRef   getGroupComponent() { return GroupComponent;  }
	/**
	 * Passes the value to the superclass setter and also stores it in this class's field, which is
	 * the one the getters here read.
	 */
	public void        setGroupComponent(CIMRef newValue) { super.setGroupComponent(newValue);  GroupComponent = newValue;  };

	public CIMRef   getPartComponent() { return PartComponent;  }
	public void        setPartComponent(CIMRef newValue) { super.setPartComponent(newValue);  PartComponent = newValue;  };

public CIMRef GroupComponent;

public CIMRef PartComponent;

static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


// constructors

public CR_VMConcatComponent() {
	super();
	className = "CR_VMConcatComponent";
	AssociationName = "CR_VMConcatComponent";

}

public CR_VMConcatComponent (CIMInstance instance)  {

	super(instance);

	AssociationName = "CR_VMConcatComponent";

	// Read straight into the fields rather than through the setters, so the superclass setters are
	// not called on this path.
	this.GroupComponent = CIMRefProperty(instance,"GroupComponent");

	this.PartComponent = CIMRefProperty(instance,"PartComponent");

}

protected void create(ResultSet rs)
			throws SQLException {

	super.create(rs);

	// Also assigns the fields directly, skipping the superclass setters.
	this.GroupComponent = CIMRef.getSQLValue(rs,"GroupComponent");

	this.PartComponent = CIMRef.getSQLValue(rs,"PartComponent");

}


public String getInsertString() {

	StringBuffer buf = new StringBuffer();

	// The references add no insert value here; they are written through getReferenceColumnNames
	// and getUpdateValues.
	buf.append(super.getInsertString());


	return buf.toString();
}

public String getInsertColumnNames() {

	return super.getInsertColumnNames();

}

public String[] getReferenceColumnNames()  {
	Vector temp = new Vector(Arrays.asList(super.getReferenceColumnNames() ));

	String tempstr = "";

		// Each reference column is added only if the parent has not already listed it, so no name
		// appears twice; a parent list of {"GroupComponent"} gives {"GroupComponent",
		// "PartComponent"}.
		tempstr = "GroupComponent";

		if (! temp.contains(tempstr))
			temp.add(tempstr);


		tempstr = "PartComponent";

		if (! temp.contains(tempstr))
			temp.add(tempstr);

	String[] result = new String[temp.size()];
	return (String[]) temp.toArray(result);

}


public HashMap getUpdateValues() {

	HashMap values = super.getUpdateValues();

	// Keys match the reference column names listed above.
	values.put("GroupComponent",  CIMRef.toSQLString(GroupComponent));

	values.put("PartComponent",  CIMRef.toSQLString(PartComponent));


	return values;

}

public String getBeanName() {

return "CR_VMConcatComponent";

}

public String getFullyQualifiedBeanName() {

	return "com.sun.netstorage.mgmt.component.model.domain.CR_VMConcatComponent";

}

public String getAssociationName()  {
return AssociationName;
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

// GroupComponent

	cp = CIMRef.getCIMProperty("GroupComponent", this.GroupComponent);

	// If the parent's list already holds a property equal to cp, cp takes over its key qualifier
	// and the old entry is removed, so the property appears once and keeps key status; the new
	// entry goes at the end of the list.
	if(cp != null) {

		int k = props.indexOf(cp);
		if(k != -1) {
			CIMProperty match = (CIMProperty) props.get(k);
			CIMQualifier ckey = match.getQualifier("key");
			if(ckey != null)  {
				try {
					cp.addQualifier(ckey);
				} catch(Exception e){
				e.printStackTrace();
				}
			}
			props.remove(match);
		}
		props.add(cp);

		}


// PartComponent

	cp = CIMRef.getCIMProperty("PartComponent", this.PartComponent);

	if(cp != null) {

		int k = props.indexOf(cp);
		if(k != -1) {
			CIMProperty match = (CIMProperty) props.get(k);
			CIMQualifier ckey = match.getQualifier("key");
			if(ckey != null)  {
				try {
					cp.addQualifier(ckey);
				} catch(Exception e){
				e.printStackTrace();
				}
			}
			props.remove(match);
		}
		props.add(cp);

		}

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

	if (! (obj instanceof CR_VMConcatComponent)) { return false; }

	CR_VMConcatComponent ss = (CR_VMConcatComponent) obj;

	// Both references must match, with two nulls counted equal, on top of parent equality.
	return (
		( super.equals(ss)
    		)
		&&

		( (getGroupComponent() == null)
			? (ss.getGroupComponent() == null)
			: getGroupComponent().equals(ss.getGroupComponent() )
		)


		&&

		( (getPartComponent() == null)
			? (ss.getPartComponent() == null)
			: getPartComponent().equals(ss.getPartComponent() )
		)


    	);

}

public int hashCode() {

	int result = 17;

	result = 37 * result + super.hashCode();

	// Null references add no term; with parent hash h and reference hashes g and p the result is
	// 37 * (37 * (629 + h) + g) + p.
	if( getGroupComponent() != null)
		result = 37 * result + getGroupComponent().hashCode();

	if( getPartComponent() != null)
		result = 37 * result + getPartComponent().hashCode();

	return result;
        }

public Object clone() {

	CR_VMConcatComponent ss = (CR_VMConcatComponent) super.clone();

	// Each reference is cloned and stored through its setter, so the superclass setter of the copy
	// also receives the cloned reference.
	if (this.GroupComponent != null)
		ss.setGroupComponent((CIMRef)this.GroupComponent.clone() );


	if (this.PartComponent != null)
		ss.setPartComponent((CIMRef)this.PartComponent.clone() );


	return ss;

}

public int updateFields(CR_VMConcatComponent ss) {

	int updateCount = super.updateFields(ss);

	/*
	 *   deep compare for CIMRef, Reference and Collection updates
	*/

	if( (getGroupComponent() == null) && (ss.getGroupComponent() != null) 
			||
		(getGroupComponent() != null) && 
		(ss.getGroupComponent() != null) && 
		(! getGroupComponent().equals(ss.getGroupComponent()) ) ) {
			// A reference is copied from ss only when that one is non-null and differs; a null in
			// ss keeps the current value. The field is assigned directly, so the superclass setter
			// is not called, and each change adds one to the count.
			GroupComponent = ss.getGroupComponent();
			updateCount++;

			}

	if( (getPartComponent() == null) && (ss.getPartComponent() != null) 
			||
		(getPartComponent() != null) && 
		(ss.getPartComponent() != null) && 
		(! getPartComponent().equals(ss.getPartComponent()) ) ) {
			PartComponent = ss.getPartComponent();
			updateCount++;

			}

	return  updateCount;

}


// support for GET/SET CIM property
public CIMValue getCIMProperty(String name)          
		throws IllegalArgumentException {

// Either reference being null gives a CIMValue holding null.
if(name.equalsIgnoreCase("GroupComponent"))
return new CIMValue(getGroupComponent() == null ? null : getGroupComponent().getCIMValue());
else

if(name.equalsIgnoreCase("PartComponent"))
return new CIMValue(getPartComponent() == null ? null : getPartComponent().getCIMValue());
else

return super.getCIMProperty(name);

}

public void setCIMProperty(String name, CIMValue value) 
		throws IllegalArgumentException {

	Object val = value.getValue();

// Names match regardless of case; a value that is not a CIMRef throws, and unmatched names go to
// the superclass.
if(name.equalsIgnoreCase("GroupComponent")) 
if( val instanceof CIMRef )
setGroupComponent((CIMRef)val);
else
throw new IllegalArgumentException("setCIMProperty: GroupComponent requires a CIMRef value.");
 else

if(name.equalsIgnoreCase("PartComponent")) 
if( val instanceof CIMRef )
setPartComponent((CIMRef)val);
else
throw new IllegalArgumentException("setCIMProperty: PartComponent requires a CIMRef value.");
 else

super.setCIMProperty(name,value);

}


}
