/*
 * Maps the association that links a protocol endpoint to a port, held as two references,
 * Antecedent and Dependent, on top of the CIM_Dependency fields. Objects are filled from a
 * CIMInstance or a ResultSet and written back out as insert fragments, an update map or CIM
 * properties, with the superclass contributing first in each method. The two references are stored
 * as reference columns rather than plain insert values. In the CIM output they replace any
 * matching superclass entries while keeping the "key" qualifier on them.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

public class CIM_ProtocolEndpointOfPort extends CIM_Dependency  implements Cloneable{

/*-- Begin Properties --*/
	public CIMRef Antecedent;

	public CIMRef getAntecedent() {
		return this.Antecedent;
	} 
	
 	public void setAntecedent( CIMRef newValue ) { 
	  
		// The superclass setter is called too, so its copy of the reference and this field stay
		// the same.
		super.setAntecedent(newValue);
		this.Antecedent = newValue;
 	}
	public CIMRef Dependent;

	public CIMRef getDependent() {
		return this.Dependent;
	} 
	
 	public void setDependent( CIMRef newValue ) { 
	  
		super.setDependent(newValue);
		this.Dependent = newValue;
 	}
/*-- End Properties --*/

static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

/*-- Begin Constructors --*/
	public CIM_ProtocolEndpointOfPort(){
		// The association name is set alongside the class name so that getAssociationName reports
		// this association.
		className = "CIM_ProtocolEndpointOfPort";
		AssociationName = "CIM_ProtocolEndpointOfPort";
	}

	public CIM_ProtocolEndpointOfPort(CIMInstance inInstance){
		super(inInstance);
		// The superclass constructor runs first; the association name is then set and both
		// references are read from the instance.
		AssociationName = "CIM_ProtocolEndpointOfPort";
		Antecedent = CIMRefProperty(inInstance, "Antecedent");
		Dependent = CIMRefProperty(inInstance, "Dependent");

	}
/*-- End Constructors --*/

/*-- Begin Database Functions --*/
	protected void create(ResultSet rsResultSet) throws SQLException{
		super.create(rsResultSet);
		// The references are read from columns with the same names as the properties, after the
		// superclass columns.
		Antecedent = CIMRef.getSQLValue(rsResultSet, "Antecedent");
		Dependent = CIMRef.getSQLValue(rsResultSet, "Dependent");
	}
	public String getInsertString(){
		StringBuffer buffer = new StringBuffer();
		// No plain columns are added here, so the insert values and column names are exactly those
		// of the superclass.
		buffer.append(super.getInsertString());
		return buffer.toString();
	}
	public String getInsertColumnNames(){
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.getInsertColumnNames());
		return buffer.toString();
	}
 	public String[] getReferenceColumnNames(){
		java.util.Vector props = new java.util.Vector(java.util.Arrays.asList(super.getReferenceColumnNames()));
		// Each reference column is added only if the superclass did not already list it, so none
		// appears twice.
		if (!props.contains("Antecedent")) props.add("Antecedent");
		if (!props.contains("Dependent")) props.add("Dependent");
		String[] columns = new String[props.size()];
		columns = (String[]) props.toArray(columns);
		return columns;
 	}

	public java.util.HashMap getUpdateValues(){
		java.util.HashMap values = super.getUpdateValues();
		// These entries replace any values the superclass put under the same names.
		values.put("Antecedent", CIMRef.toSQLString(this.Antecedent));
		values.put("Dependent", CIMRef.toSQLString(this.Dependent));
		return values;
	}
	public String getBeanName(){ return "CIM_ProtocolEndpointOfPort"; }
	public String getFullyQualifiedBeanName(){ return "com.sun.netstorage.mgmt.component.model.domain.CIM_ProtocolEndpointOfPort"; }
	public String getAssociationName(){ return AssociationName; }

	public String getTableName(){ return getBeanName(); }
/*-- End Database Functions --*/

/*-- Begin CIM Functions --*/
	protected Vector buildCIMInstance(){
		Vector propList = super.buildCIMInstance();
		CIMProperty prop;

		com.sun.netstorage.mgmt.component.support.Message msg = null;
		CIMElement key = (CIMElement) new CIMQualifier();
		key.setName("key");
		/* Antecedent */
		if ( (prop = CIMRef.getCIMProperty("Antecedent", Antecedent)) != null){
			// When the superclass list already holds an equal property, its "key" qualifier moves
			// to the new one and the old entry is dropped, so each reference appears once and
			// stays marked as a key.
			int idx = propList.indexOf(prop);
			if (idx != -1){
				CIMProperty cimprop = (CIMProperty) propList.get(idx);
				CIMQualifier qual = cimprop.getQualifier(key.getName());
					if (qual != null){
						try {
							prop.addQualifier(qual);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				propList.remove(cimprop);
			}
			propList.add(prop);
		}
		/* Dependent */
		if ( (prop = CIMRef.getCIMProperty("Dependent", Dependent)) != null){
			// The Dependent reference is handled the same way as Antecedent, so both keep the key
			// marking.
			int idx = propList.indexOf(prop);
			if (idx != -1){
				CIMProperty cimprop = (CIMProperty) propList.get(idx);
				CIMQualifier qual = cimprop.getQualifier(key.getName());
					if (qual != null){
						try {
							prop.addQualifier(qual);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				propList.remove(cimprop);
			}
			propList.add(prop);
		}

		return propList;
	}
/*-- End CIM Functions --*/

	public boolean isCIMComplete(){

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
		if (!(anObj instanceof CIM_ProtocolEndpointOfPort)) return false;
		CIM_ProtocolEndpointOfPort obj = (CIM_ProtocolEndpointOfPort) anObj;
		if (!super.equals(obj)) return false;
		
		/* Antecedent */
		if (Antecedent == null){
			if (obj.getAntecedent() != null) return false;
		}
		else
			if (!Antecedent.equals(obj.getAntecedent())) return false;
		/* Dependent */
		if (Dependent == null){
			if (obj.getDependent() != null) return false;
		}
		else
			if (!Dependent.equals(obj.getDependent())) return false;

		return true;
	}
	public int hashCode(){
		int result = 17;
		// The result is 629 plus the superclass hash, then for each non-null reference it is
		// multiplied by 37 and that reference's hash is added.
		result = 37 * result + super.hashCode();
		/* Antecedent */
		if (Antecedent != null)
			result = 37 * result + Antecedent.hashCode();
		/* Dependent */
		if (Dependent != null)
			result = 37 * result + Dependent.hashCode();

		return result;
	}
	public Object clone(){
		CIM_ProtocolEndpointOfPort newObj = (CIM_ProtocolEndpointOfPort) super.clone();

		// Non-null references are cloned through the setters, so the copy and its superclass part
		// hold their own CIMRef objects.
		if (Antecedent != null) newObj.setAntecedent((CIMRef) Antecedent.clone());
		if (Dependent != null) newObj.setDependent((CIMRef) Dependent.clone());

		return newObj;
	}
	public int updateFields(CIM_ProtocolEndpointOfPort inInstance){
		// A reference is taken from the incoming instance only when that value is non-null and
		// differs from the current one; each such change adds one to the count returned with the
		// superclass's changes.
		int changeCount = super.updateFields(inInstance);

		/* Antecedent */
		if ((Antecedent == null && inInstance.getAntecedent() != null) ||
		    (Antecedent  != null && inInstance.getAntecedent() != null && !Antecedent.equals(inInstance.getAntecedent()) )){
			Antecedent = inInstance.getAntecedent();
			 changeCount++;
		}
		/* Dependent */
		if ((Dependent == null && inInstance.getDependent() != null) ||
		    (Dependent  != null && inInstance.getDependent() != null && !Dependent.equals(inInstance.getDependent()) )){
			Dependent = inInstance.getDependent();
			 changeCount++;
		}

		return changeCount;
	}


/*-- Begin getCIMProperty(name) Support Functions --*/
	public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
		// Matching ignores case. A null reference for a matched name causes a
		// NullPointerException, and other names go to the superclass.
		if (propertyName.equalsIgnoreCase("Antecedent"))
			return new CIMValue(getAntecedent().getCIMValue());
		if (propertyName.equalsIgnoreCase("Dependent"))
			return new CIMValue(getDependent().getCIMValue());

		return super.getCIMProperty(propertyName);
	}		
/*-- End getCIMProperty(name) Support Functions --*/
/*-- Begin setCIMProperty(name, value) Support Functions --*/
	public void setCIMProperty(String propertyName, CIMValue value) throws IllegalArgumentException {
		// For a matched name, the unwrapped value must be a CIMRef or an IllegalArgumentException
		// is thrown; other names are passed to the superclass.
		Object obj = value.getValue();
		if (propertyName.equalsIgnoreCase("Antecedent")) {
			if (obj instanceof CIMRef )
				setAntecedent((CIMRef)obj);
			else
				throw new IllegalArgumentException("setCIMProperty: Antecedent requires a CIMRef value.");
		} else if (propertyName.equalsIgnoreCase("Dependent")) {
			if (obj instanceof CIMRef )
				setDependent((CIMRef)obj);
			else
				throw new IllegalArgumentException("setCIMProperty: Dependent requires a CIMRef value.");
		} else
			super.setCIMProperty(propertyName, value);
	}
/*-- End setCIMProperty(name, value) Support Functions --*/
}
