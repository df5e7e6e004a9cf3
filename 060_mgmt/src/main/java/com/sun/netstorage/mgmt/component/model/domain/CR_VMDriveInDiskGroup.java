/*
 * Models a drive-in-disk-group association, held as the references Collection and Member. The
 * references are read from a CIM instance or a SQL row, listed as reference columns and update
 * values rather than insert values, swapped into the parent's CIM property list with their key
 * qualifiers kept, and included in equality, hashing, cloning and merging. Both constructors fix
 * the association name to the class name.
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

public class CR_VMDriveInDiskGroup extends CIM_DriveInDiskGroup
						implements Cloneable {

/***************************************************************************
 * Contains Get/Set methods for each property we will implement for this class.
 ***************************************************************************/


	public CIMRef   getCollection() { return Collection;  }
	/**
	 * Passes the value to the superclass setter and also stores it in this class's field, which is
	 * the one the getters here read.
	 */
	public void        setCollection(CIMRef newValue) { super.setCollection(newValue);  Collection = newValue;  };

	public CIMRef   getMember() { return Member;  }
	public void        setMember(CIMRef newValue) { super.setMember(newValue);  Member = newValue;  };

public CIMRef Collection;

public CIMRef Member;

static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


// constructors

public CR_VMDriveInDiskGroup() {
	super();
	className = "CR_VMDriveInDiskGroup";
	AssociationName = "CR_VMDriveInDiskGroup";

}

public CR_VMDriveInDiskGroup (CIMInstance instance)  {

	super(instance);

	AssociationName = "CR_VMDriveInDiskGroup";

	// Read straight into the fields rather than through the setters, so the superclass setters are
	// not called on this path.
	this.Collection = CIMRefProperty(instance,"Collection");

	this.Member = CIMRefProperty(instance,"Member");

}

protected void create(ResultSet rs)
			throws SQLException {

	super.create(rs);

	// Also assigns the fields directly, skipping the superclass setters.
	this.Collection = CIMRef.getSQLValue(rs,"Collection");

	this.Member = CIMRef.getSQLValue(rs,"Member");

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
		// appears twice; a parent list of {"Member"} gives {"Member", "Collection"}.
		tempstr = "Collection";

		if (! temp.contains(tempstr))
			temp.add(tempstr);


		tempstr = "Member";

		if (! temp.contains(tempstr))
			temp.add(tempstr);

	String[] result = new String[temp.size()];
	return (String[]) temp.toArray(result);

}


public HashMap getUpdateValues() {

	HashMap values = super.getUpdateValues();

	// Keys match the reference column names listed above.
	values.put("Collection",  CIMRef.toSQLString(Collection));

	values.put("Member",  CIMRef.toSQLString(Member));


	return values;

}

public String getBeanName() {

return "CR_VMDriveInDiskGroup";

}

public String getFullyQualifiedBeanName() {

	return "com.sun.netstorage.mgmt.component.model.domain.CR_VMDriveInDiskGroup";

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

// Collection

	cp = CIMRef.getCIMProperty("Collection", this.Collection);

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


// Member

	cp = CIMRef.getCIMProperty("Member", this.Member);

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

	if (! (obj instanceof CR_VMDriveInDiskGroup)) { return false; }

	CR_VMDriveInDiskGroup ss = (CR_VMDriveInDiskGroup) obj;

	// Both references must match, with two nulls counted equal, on top of parent equality.
	return (
		( super.equals(ss)
    		)
		&&

		( (getCollection() == null)
			? (ss.getCollection() == null)
			: getCollection().equals(ss.getCollection() )
		)


		&&

		( (getMember() == null)
			? (ss.getMember() == null)
			: getMember().equals(ss.getMember() )
		)


    	);

}

public int hashCode() {

	int result = 17;

	result = 37 * result + super.hashCode();

	// Null references add no term; with parent hash h and reference hashes c and m the result is
	// 37 * (37 * (629 + h) + c) + m.
	if( getCollection() != null)
		result = 37 * result + getCollection().hashCode();

	if( getMember() != null)
		result = 37 * result + getMember().hashCode();

	return result;
        }

public Object clone() {

	CR_VMDriveInDiskGroup ss = (CR_VMDriveInDiskGroup) super.clone();

	// Each reference is cloned and stored through its setter, so the superclass setter of the copy
	// also receives the cloned reference.
	if (this.Collection != null)
		ss.setCollection((CIMRef)this.Collection.clone() );


	if (this.Member != null)
		ss.setMember((CIMRef)this.Member.clone() );


	return ss;

}

public int updateFields(CR_VMDriveInDiskGroup ss) {

	int updateCount = super.updateFields(ss);

	/*
	 *   deep compare for CIMRef, Reference and Collection updates
	*/

	if( (getCollection() == null) && (ss.getCollection() != null) 
			||
		(getCollection() != null) && 
		(ss.getCollection() != null) && 
		(! getCollection().equals(ss.getCollection()) ) ) {
			// A reference is copied from ss only when that one is non-null and differs; a null in
			// ss keeps the current value. The field is assigned directly, so the superclass setter
			// is not called, and each change adds one to the count.
			Collection = ss.getCollection();
			updateCount++;

			}

	if( (getMember() == null) && (ss.getMember() != null) 
			||
		(getMember() != null) && 
		(ss.getMember() != null) && 
		(! getMember().equals(ss.getMember()) ) ) {
			Member = ss.getMember();
			updateCount++;

			}

	return  updateCount;

}


// support for GET/SET CIM property
public CIMValue getCIMProperty(String name)          
		throws IllegalArgumentException {

// A null Collection or Member gives a CIMValue holding null.
if(name.equalsIgnoreCase("Collection"))
return new CIMValue(getCollection() == null ? null : getCollection().getCIMValue());
else

if(name.equalsIgnoreCase("Member"))
return new CIMValue(getMember() == null ? null : getMember().getCIMValue());
else

return super.getCIMProperty(name);

}

public void setCIMProperty(String name, CIMValue value) 
		throws IllegalArgumentException {

	Object val = value.getValue();

// Names match regardless of case; a value that is not a CIMRef throws, and unmatched names go to
// the superclass.
if(name.equalsIgnoreCase("Collection")) 
if( val instanceof CIMRef )
setCollection((CIMRef)val);
else
throw new IllegalArgumentException("setCIMProperty: Collection requires a CIMRef value.");
 else

if(name.equalsIgnoreCase("Member")) 
if( val instanceof CIMRef )
setMember((CIMRef)val);
else
throw new IllegalArgumentException("setCIMProperty: Member requires a CIMRef value.");
 else

super.setCIMProperty(name,value);

}


}
