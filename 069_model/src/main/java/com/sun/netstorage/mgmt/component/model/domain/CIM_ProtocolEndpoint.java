/*
 * Maps one protocol endpoint record across three forms: a CIM instance, a database row and a Java
 * object holding four string properties on top of those of CIM_ServiceAccessPoint. Each database
 * and CIM method calls the superclass version first and then adds this class's fields, so the
 * columns and properties of both levels end up in one result. Objects are filled from a
 * CIMInstance by the constructor or from a ResultSet by create. They are written back out as SQL
 * insert fragments, an update map or a CIM property vector. equals, hashCode, clone and
 * updateFields compare, copy or merge the four fields after the superclass does its part.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

public class CIM_ProtocolEndpoint extends CIM_ServiceAccessPoint  implements Cloneable{

/*-- Begin Properties --*/
	public CIMString Name;

	public CIMString getName() {
		return this.Name;
	} 
	
 	public void setName( CIMString newValue ) { 
	  
		// The value is also handed to the superclass setter, so the superclass's copy of the name
		// and this field hold the same object.
		super.setName(newValue);
		this.Name = newValue;
 	}
	public CIMString NameFormat;

	public CIMString getNameFormat() {
		return this.NameFormat;
	} 
	
 	public void setNameFormat( CIMString newValue ) { 
	  
		this.NameFormat = newValue;
 	}
	public CIMString ProtocolType;

	public CIMString getProtocolType() {
		return this.ProtocolType;
	} 
	
 	public void setProtocolType( CIMString newValue ) { 
	  
		this.ProtocolType = newValue;
 	}
	public CIMString OtherTypeDescription;

	public CIMString getOtherTypeDescription() {
		return this.OtherTypeDescription;
	} 
	
 	public void setOtherTypeDescription( CIMString newValue ) { 
	  
		this.OtherTypeDescription = newValue;
 	}
/*-- End Properties --*/

static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

/*-- Begin Constructors --*/
	public CIM_ProtocolEndpoint(){ className = "CIM_ProtocolEndpoint"; }

	/**
	 * The superclass reads its own properties first; each of the four fields is then taken from
	 * the instance's property of the same name.
	 */
	public CIM_ProtocolEndpoint(CIMInstance inInstance){
		super(inInstance);
		Name = CIMStringProperty(inInstance, "Name");
		NameFormat = CIMStringProperty(inInstance, "NameFormat");
		ProtocolType = CIMStringProperty(inInstance, "ProtocolType");
		OtherTypeDescription = CIMStringProperty(inInstance, "OtherTypeDescription");

	}
/*-- End Constructors --*/

/*-- Begin Database Functions --*/
	protected void create(ResultSet rsResultSet) throws SQLException{
		// The superclass columns are read first, then each field is read from the column whose
		// name matches the property.
		super.create(rsResultSet);
		Name = CIMString.getSQLValue(rsResultSet, "Name");
		NameFormat = CIMString.getSQLValue(rsResultSet, "NameFormat");
		ProtocolType = CIMString.getSQLValue(rsResultSet, "ProtocolType");
		OtherTypeDescription = CIMString.getSQLValue(rsResultSet, "OtherTypeDescription");
	}
	public String getInsertString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.getInsertString());
		// These values must stay in the same order as the column names appended in
		// getInsertColumnNames, because the two strings are matched by position when the insert is
		// built.
		buffer.append(","+CIMString.toSQLString(NameFormat));
		buffer.append(","+CIMString.toSQLString(ProtocolType));
		buffer.append(","+CIMString.toSQLString(OtherTypeDescription));
		return buffer.toString();
	}
	public String getInsertColumnNames(){
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.getInsertColumnNames());
		buffer.append(", NameFormat");
		buffer.append(", ProtocolType");
		buffer.append(", OtherTypeDescription");
		return buffer.toString();
	}
 	public String[] getReferenceColumnNames(){
		// This class adds no reference columns, so the superclass array goes through a Vector and
		// comes back with the same contents.
		java.util.Vector props = new java.util.Vector(java.util.Arrays.asList(super.getReferenceColumnNames()));
		String[] columns = new String[props.size()];
		columns = (String[]) props.toArray(columns);
		return columns;
 	}

	public java.util.HashMap getUpdateValues(){
		java.util.HashMap values = super.getUpdateValues();
		// HashMap.put replaces any value the superclass stored under the same column name, so this
		// class's Name wins.
		values.put("Name", CIMString.toSQLString(this.Name));
		values.put("NameFormat", CIMString.toSQLString(this.NameFormat));
		values.put("ProtocolType", CIMString.toSQLString(this.ProtocolType));
		values.put("OtherTypeDescription", CIMString.toSQLString(this.OtherTypeDescription));
		return values;
	}
	public String getBeanName(){ return "CIM_ProtocolEndpoint"; }
	public String getFullyQualifiedBeanName(){ return "com.sun.netstorage.mgmt.component.model.domain.CIM_ProtocolEndpoint"; }

	public String getTableName(){ return getBeanName(); }
/*-- End Database Functions --*/

/*-- Begin CIM Functions --*/
	protected Vector buildCIMInstance(){
		Vector propList = super.buildCIMInstance();
		CIMProperty prop;

		com.sun.netstorage.mgmt.component.support.Message msg = null;
		// Only the name of this qualifier is used, as the lookup key for the "key" qualifier on a
		// property the superclass already built.
		CIMElement key = (CIMElement) new CIMQualifier();
		key.setName("key");
		/* Name */
		if ( (prop = CIMString.getCIMProperty("Name", Name)) != null){
			// If the superclass list already holds a property equal to the new Name property, its
			// "key" qualifier is copied onto the new one and the old entry is removed. The Name
			// property therefore appears once and keeps its key marking.
			int idx = propList.indexOf(prop);
			if (idx != -1){
				CIMProperty cimprop = (CIMProperty) propList.get(idx);
				CIMQualifier qual = cimprop.getQualifier(key.getName());
					if (qual != null){
						try {
							prop.addQualifier(qual);
						} catch (Exception e) {
							// A failure to add the qualifier is printed and not rethrown, so the
							// new property is still added without it.
							e.printStackTrace();
						}
					}
				propList.remove(cimprop);
			}
			propList.add(prop);
		}
		/* NameFormat */
		if ( (prop = CIMString.getCIMProperty("NameFormat", NameFormat)) != null)
			propList.add(prop);
		/* ProtocolType */
		if ( (prop = CIMString.getCIMProperty("ProtocolType", ProtocolType)) != null)
			propList.add(prop);
		/* OtherTypeDescription */
		if ( (prop = CIMString.getCIMProperty("OtherTypeDescription", OtherTypeDescription)) != null)
			propList.add(prop);

		return propList;
	}
/*-- End CIM Functions --*/

	public boolean isCIMComplete(){

		// No field of this class is required, so completeness is decided by the superclass alone.
		if (!super.isCIMComplete())
			return false;

		return true;
	}

	public boolean isPersistenceComplete(){
		if (!super.isPersistenceComplete())
			return false;

		return true;
	}
	public boolean equals(Object anObj){
		if (this == anObj) return true;
		if (!(anObj instanceof CIM_ProtocolEndpoint)) return false;
		CIM_ProtocolEndpoint obj = (CIM_ProtocolEndpoint) anObj;
		// After the superclass check, each field must be null on both sides or equal, or the
		// objects differ.
		if (!super.equals(obj)) return false;
		
		/* Name */
		if (Name == null){
			if (obj.getName() != null) return false;
		}
		else
			if (!Name.equals(obj.getName())) return false;
		/* NameFormat */
		if (NameFormat == null){
			if (obj.getNameFormat() != null) return false;
		}
		else
			if (!NameFormat.equals(obj.getNameFormat())) return false;
		/* ProtocolType */
		if (ProtocolType == null){
			if (obj.getProtocolType() != null) return false;
		}
		else
			if (!ProtocolType.equals(obj.getProtocolType())) return false;
		/* OtherTypeDescription */
		if (OtherTypeDescription == null){
			if (obj.getOtherTypeDescription() != null) return false;
		}
		else
			if (!OtherTypeDescription.equals(obj.getOtherTypeDescription())) return false;

		return true;
	}
	public int hashCode(){
		int result = 17;
		// Starting from 17 gives 629 plus the superclass hash; each non-null field then multiplies
		// the running total by 37 and adds its own hash. Null fields are skipped, which matches
		// equals treating two nulls as equal.
		result = 37 * result + super.hashCode();
		/* Name */
		if (Name != null)
			result = 37 * result + Name.hashCode();
		/* NameFormat */
		if (NameFormat != null)
			result = 37 * result + NameFormat.hashCode();
		/* ProtocolType */
		if (ProtocolType != null)
			result = 37 * result + ProtocolType.hashCode();
		/* OtherTypeDescription */
		if (OtherTypeDescription != null)
			result = 37 * result + OtherTypeDescription.hashCode();

		return result;
	}
	public Object clone(){
		CIM_ProtocolEndpoint newObj = (CIM_ProtocolEndpoint) super.clone();

		// Each non-null field is replaced by its own clone, so the copy shares no CIMString with
		// this object; going through setName also updates the superclass's name in the copy.
		if (Name != null) newObj.setName((CIMString) Name.clone());
		if (NameFormat != null) newObj.setNameFormat((CIMString) NameFormat.clone());
		if (ProtocolType != null) newObj.setProtocolType((CIMString) ProtocolType.clone());
		if (OtherTypeDescription != null) newObj.setOtherTypeDescription((CIMString) OtherTypeDescription.clone());

		return newObj;
	}
	public int updateFields(CIM_ProtocolEndpoint inInstance){
		// A field is overwritten only when the incoming value is non-null and differs from the
		// current one, and each overwrite adds one to the count. An incoming null never clears a
		// field. For example, current Name null and incoming "a" gives one change, while current
		// "a" and incoming null gives none.
		int changeCount = super.updateFields(inInstance);

		/* Name */
		if ((Name == null && inInstance.getName() != null) ||
		    (Name  != null && inInstance.getName() != null && !Name.equals(inInstance.getName()) )){
			Name = inInstance.getName();
			 changeCount++;
		}
		/* NameFormat */
		if ((NameFormat == null && inInstance.getNameFormat() != null) ||
		    (NameFormat  != null && inInstance.getNameFormat() != null && !NameFormat.equals(inInstance.getNameFormat()) )){
			NameFormat = inInstance.getNameFormat();
			 changeCount++;
		}
		/* ProtocolType */
		if ((ProtocolType == null && inInstance.getProtocolType() != null) ||
		    (ProtocolType  != null && inInstance.getProtocolType() != null && !ProtocolType.equals(inInstance.getProtocolType()) )){
			ProtocolType = inInstance.getProtocolType();
			 changeCount++;
		}
		/* OtherTypeDescription */
		if ((OtherTypeDescription == null && inInstance.getOtherTypeDescription() != null) ||
		    (OtherTypeDescription  != null && inInstance.getOtherTypeDescription() != null && !OtherTypeDescription.equals(inInstance.getOtherTypeDescription()) )){
			OtherTypeDescription = inInstance.getOtherTypeDescription();
			 changeCount++;
		}

		return changeCount;
	}


/*-- Begin getCIMProperty(name) Support Functions --*/
	public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
		// Names are matched without regard to case. A matched field that is null causes a
		// NullPointerException, and names not matched here go to the superclass.
		if (propertyName.equalsIgnoreCase("Name"))
			return new CIMValue(getName().getCIMValue());
		if (propertyName.equalsIgnoreCase("NameFormat"))
			return new CIMValue(getNameFormat().getCIMValue());
		if (propertyName.equalsIgnoreCase("ProtocolType"))
			return new CIMValue(getProtocolType().getCIMValue());
		if (propertyName.equalsIgnoreCase("OtherTypeDescription"))
			return new CIMValue(getOtherTypeDescription().getCIMValue());

		return super.getCIMProperty(propertyName);
	}		
/*-- End getCIMProperty(name) Support Functions --*/
/*-- Begin setCIMProperty(name, value) Support Functions --*/
	public void setCIMProperty(String propertyName, CIMValue value) throws IllegalArgumentException {
		// The CIMValue is unwrapped first. A matched name whose value is not a CIMString is
		// rejected with IllegalArgumentException, and names not matched here go to the superclass.
		Object obj = value.getValue();
		if (propertyName.equalsIgnoreCase("Name")) {
			if (obj instanceof CIMString )
				setName((CIMString)obj);
			else
				throw new IllegalArgumentException("setCIMProperty: Name requires a CIMString value.");
		} else if (propertyName.equalsIgnoreCase("NameFormat")) {
			if (obj instanceof CIMString )
				setNameFormat((CIMString)obj);
			else
				throw new IllegalArgumentException("setCIMProperty: NameFormat requires a CIMString value.");
		} else if (propertyName.equalsIgnoreCase("ProtocolType")) {
			if (obj instanceof CIMString )
				setProtocolType((CIMString)obj);
			else
				throw new IllegalArgumentException("setCIMProperty: ProtocolType requires a CIMString value.");
		} else if (propertyName.equalsIgnoreCase("OtherTypeDescription")) {
			if (obj instanceof CIMString )
				setOtherTypeDescription((CIMString)obj);
			else
				throw new IllegalArgumentException("setCIMProperty: OtherTypeDescription requires a CIMString value.");
		} else
			super.setCIMProperty(propertyName, value);
	}
/*-- End setCIMProperty(name, value) Support Functions --*/
}
