/*
 * Models a stripe-component association between a group and a part, each held as a CIMRef. Values
 * reach the two references from a CIM instance (constructor), from a database row (create), from a
 * CIM property (setCIMProperty) or from another object (updateFields). They leave as SQL update
 * values, reference column names and CIM properties. Each step first calls the superclass and then
 * adds or overrides the two references. The setters store a value both here and in the superclass,
 * which keeps the two copies in step.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

public class CR_VMStripeComponent
	extends com.sun.netstorage.mgmt.component.model.domain.CIM_ExtentRedundancyComponent 
	implements Cloneable {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
	public CIMRef getGroupComponent() { return GroupComponent; }
	/**
	 * The superclass setter runs first so that superclass state matches this field; clone and
	 * setCIMProperty depend on this through their calls to the setter.
	 */
	public void setGroupComponent(CIMRef nn)  { 
		super.setGroupComponent(nn);
		GroupComponent = nn; 
	}
	public CIMRef GroupComponent;
	
	public CIMRef getPartComponent() { return PartComponent; }
	public void setPartComponent(CIMRef nn)  { 
		super.setPartComponent(nn);
		PartComponent = nn; 
	}
	public CIMRef PartComponent;
	
	// constructors
	public CR_VMStripeComponent() {
		super();
		className = "CR_VMStripeComponent";
		AssociationName = "CR_VMStripeComponent";
	}
			
		
	public CR_VMStripeComponent(CIMInstance nnInst) {
		super(nnInst);
		// The references are read from the instance after the superclass constructor has run; a
		// missing property leaves whatever CIMRefProperty returns.
		AssociationName = "CR_VMStripeComponent";
		GroupComponent = CIMRefProperty(nnInst, "GroupComponent");
		PartComponent = CIMRefProperty(nnInst, "PartComponent");
	}
	
	protected void create(java.sql.ResultSet sRS)
		throws java.sql.SQLException {
		
		super.create(sRS);
		
		// The superclass columns are read first; the two reference columns are then read from the
		// same row.
		GroupComponent = CIMRef.getSQLValue(sRS, "GroupComponent");
		PartComponent = CIMRef.getSQLValue(sRS, "PartComponent");
		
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
		Vector referenceColumnNamesVector = new Vector(Arrays.asList(super.getReferenceColumnNames()));
		// Each name is added only if the superclass list lacks it, so the result has no
		// duplicates. For example, if the superclass returns the two names already, the array is
		// returned unchanged.
		if(!referenceColumnNamesVector.contains("GroupComponent")) {
				referenceColumnNamesVector.add("GroupComponent");
			}
		
		if(!referenceColumnNamesVector.contains("PartComponent")) {
				referenceColumnNamesVector.add("PartComponent");
			}
		
		return (String [])referenceColumnNamesVector.toArray(new String[referenceColumnNamesVector.size()]);
	}
	
	public HashMap getUpdateValues() {
		HashMap updtVal = super.getUpdateValues();
		
			// These entries replace any values the superclass map holds under the same keys; a
			// null reference is passed to CIMRef.toSQLString as is.
			updtVal.put("GroupComponent", CIMRef.toSQLString(GroupComponent));
		
			updtVal.put("PartComponent", CIMRef.toSQLString(PartComponent));
		
		return updtVal;
	}	
	
	public String getBeanName() {
		return "CR_VMStripeComponent";
	}
	
    public  String getFullyQualifiedBeanName () {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_VMStripeComponent";
    }
	
	public String getAssociationName() {
		return AssociationName;
	}
	
	public String getTableName() {
		return getBeanName(); // should correspond to Table Name
	}
	
	protected Vector buildCIMInstance() {
		Vector tmpVector = super.buildCIMInstance();
		CIMProperty tmpProp = null;
		CIMQualifier tmpQual = new CIMQualifier();
		tmpQual.setName("key");
		
		// For each reference, a property found in the superclass vector via indexOf is replaced,
		// and its "key" qualifier is copied onto the new property first. A new property is
		// appended at the end whether or not a match was found. If getCIMProperty returns null,
		// the superclass entry stays as it was.
		tmpProp = CIMRef.getCIMProperty("GroupComponent", GroupComponent);
		if(tmpProp != null) {
			int tmpPropPosition = tmpVector.indexOf(tmpProp);
			if(tmpPropPosition != -1 ) {
				CIMProperty propFirst = (CIMProperty)tmpVector.get(tmpPropPosition);
				if ( (tmpQual = propFirst.getQualifier("key")) != null) {
					try { tmpProp.addQualifier(tmpQual); } catch (Exception wbemEx) { wbemEx.printStackTrace(); }
				}
				tmpVector.remove(propFirst);
			}
			tmpVector.add(tmpProp);
		}

		tmpProp = CIMRef.getCIMProperty("PartComponent", PartComponent);
		if(tmpProp != null) {
			int tmpPropPosition = tmpVector.indexOf(tmpProp);
			if(tmpPropPosition != -1 ) {
				CIMProperty propFirst = (CIMProperty)tmpVector.get(tmpPropPosition);
				if ( (tmpQual = propFirst.getQualifier("key")) != null) {
					try { tmpProp.addQualifier(tmpQual); } catch (Exception wbemEx) { wbemEx.printStackTrace(); }
				}
				tmpVector.remove(propFirst);
			}
			tmpVector.add(tmpProp);
		}
		
		return tmpVector;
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

		if (!(nnInst instanceof CR_VMStripeComponent)) {
			return false;
		}
		
		CR_VMStripeComponent nn = (CR_VMStripeComponent) nnInst;
		
		return 
			super.equals((CIM_ExtentRedundancyComponent) nn)
		&& (GroupComponent == null ? nn.getGroupComponent() == null : GroupComponent.equals(nn.getGroupComponent()))
		&& (PartComponent == null ? nn.getPartComponent() == null : PartComponent.equals(nn.getPartComponent()))
		?true:false;

	}

	 public int hashCode() {
		 int result = 17;
		 result = 37*result + super.hashCode();
		 // Null references add nothing, so two objects whose references are both null hash alike,
		 // as equals requires.
		 if(GroupComponent != null) result = 37*result + GroupComponent.hashCode();
		 if(PartComponent != null) result = 37*result + PartComponent.hashCode();
		
		 return result;
	 } // end of hashcode
	 
	 public Object clone() {
		 CR_VMStripeComponent newInst = (CR_VMStripeComponent)super.clone();
		
		 // Each non-null reference is replaced by its own clone through the setter, which updates
		 // the superclass copy too; the clone then does not share CIMRef objects with this object.
		 if(GroupComponent != null) newInst.setGroupComponent((CIMRef)GroupComponent.clone());
		 if(PartComponent != null) newInst.setPartComponent((CIMRef)PartComponent.clone());
		 
		 return newInst;
	 }

	 public int updateFields(CR_VMStripeComponent nn) {

		 int result = super.updateFields((CIM_ExtentRedundancyComponent)nn);
		
		 // A field changes only when nn holds a non-null value that differs from it; a null in nn
		 // never clears a field. The result is the superclass count plus one for each reference
		 // replaced, so 0 means nothing changed.
		 if((GroupComponent == null && nn.getGroupComponent() != null) ||
			 (GroupComponent != null && nn.getGroupComponent() != null && !GroupComponent.equals(nn.getGroupComponent())) ) {
		 		result++;
		 		GroupComponent = nn.getGroupComponent();
		 	}
		
		 if((PartComponent == null && nn.getPartComponent() != null) ||
			 (PartComponent != null && nn.getPartComponent() != null && !PartComponent.equals(nn.getPartComponent())) ) {
		 		result++;
		 		PartComponent = nn.getPartComponent();
		 	}
		
		 return result;

	 }
	 
	 public javax.wbem.cim.CIMValue getCIMProperty(String propertyName) 
	 	throws IllegalArgumentException {
	 	
		 // Names are matched without regard to case, and a null reference yields a CIMValue that
		 // wraps null rather than a null return.
		 if(propertyName.equalsIgnoreCase("GroupComponent")) {
			return new CIMValue(getGroupComponent() == null ? null : getGroupComponent().getCIMValue());
		}
		
		 else if(propertyName.equalsIgnoreCase("PartComponent")) {
			return new CIMValue(getPartComponent() == null ? null : getPartComponent().getCIMValue());
		}
		
	
		else { return super.getCIMProperty(propertyName); }
	 }
	 
	 public void setCIMProperty(String propertyName, javax.wbem.cim.CIMValue value) 
	 	throws IllegalArgumentException {
		// The value must be non-null, as getValue is called before any name check. Any payload
		// that is not a CIMRef, null included, is rejected for the two reference names.
		Object obj = value.getValue();
		
		 if(propertyName.equalsIgnoreCase("GroupComponent")) {
				if(!(obj instanceof CIMRef)) {
					throw new IllegalArgumentException("setCIMProperty: GroupComponent requires a CIMRef value.");
				}
				setGroupComponent((CIMRef)obj);
			}
		
		else if(propertyName.equalsIgnoreCase("PartComponent")) {
				if(!(obj instanceof CIMRef)) {
					throw new IllegalArgumentException("setCIMProperty: PartComponent requires a CIMRef value.");
				}
				setPartComponent((CIMRef)obj);
			}
		
	
		else { super.setCIMProperty(propertyName, value); }
	 }
}
