/*
 * Maps an active-connection association between two CIM references, along with a traffic type, a
 * description and a direction flag. The mapping runs between a CIM instance, a database row, SQL
 * fragments and a CIM property list, with these five properties layered on top of
 * CIM_SAPSAPDependency. Each persistence and CIM method calls the superclass version first and
 * then adds or overrides this class's columns or properties. The two reference setters also
 * forward to the superclass setter, and clone() and setCIMProperty() go through those setters, so
 * both copies of each reference stay in step. Property access by name forms a chain in which names
 * not matched here fall through to the superclass.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

public class CIM_ActiveConnection extends CIM_SAPSAPDependency implements Cloneable {
	
	//--
	// Accessor methods for CIM properties
	//--
	public CIMRef getAntecedent() {
		return Antecedent;
	}
	
    /**
     * Because the CIM_ActiveConnection table does not have it's own Antecedent field
     * we delegate the method to the superclass.
     */
	public void setAntecedent(CIMRef Antecedent) {
		// Calling the superclass setter keeps its copy of the reference, which its own persistence
		// and CIM code uses, equal to the field here.
		super.setAntecedent(Antecedent);
		this.Antecedent = Antecedent;		
    }
	
	public CIMRef getDependent() {
		return Dependent;
	}
	
    /**
     * Because the CIM_ActiveConnection table does not have it's own Dependent field
     * we delegate the method to the superclass.
     */
	public void setDependent(CIMRef Dependent) {
		// Same forwarding as setAntecedent, so the superclass copy of Dependent never drifts from
		// this field.
		super.setDependent(Dependent);
		this.Dependent = Dependent;		
    }
	
	public CIMUint16 getTrafficType() {
		return TrafficType;
	}
	
	public void setTrafficType(CIMUint16 TrafficType) {
		this.TrafficType = TrafficType;		
    }
	
	public CIMString getOtherTrafficDescription() {
		return OtherTrafficDescription;
	}
	
	public void setOtherTrafficDescription(CIMString OtherTrafficDescription) {
		this.OtherTrafficDescription = OtherTrafficDescription;		
    }
	
	public CIMBoolean getIsUnidirectional() {
		return IsUnidirectional;
	}
	
	public void setIsUnidirectional(CIMBoolean IsUnidirectional) {
		this.IsUnidirectional = IsUnidirectional;		
    }
	
  
	
	//--
	// Member variables - CIM Properties
	//--
	public CIMRef Antecedent;
	/**
	 * These public fields are read directly by equals, hashCode, clone and updateFields. A null
	 * means the property is unset, and those methods skip it or leave it as is.
	 */
	public CIMRef Dependent;
	public CIMUint16 TrafficType;
	public CIMString OtherTrafficDescription;
	public CIMBoolean IsUnidirectional;
     
	
	//--
	// Constructors
	//--
    public CIM_ActiveConnection() {
    	// className and AssociationName are not declared in this class; they are set here because
    	// no CIM instance is available to supply them.
    	className = "CIM_ActiveConnection";
    	AssociationName = "CIM_ActiveConnection"; 
    }

    public CIM_ActiveConnection(CIMInstance instance) {
        // The superclass reads its own properties from the instance first; AssociationName is then
        // set to this class's name.
        super(instance);
        AssociationName = "CIM_ActiveConnection";
        
		Antecedent = CIMRefProperty(instance,"Antecedent");
		Dependent = CIMRefProperty(instance,"Dependent");
		TrafficType = CIMUint16Property(instance,"TrafficType");
		OtherTrafficDescription = CIMStringProperty(instance,"OtherTrafficDescription");
		IsUnidirectional = CIMBooleanProperty(instance,"IsUnidirectional");
		
    }

    //--
    // Persistable interface and support methods
    //--
     protected void create(ResultSet rs)  throws SQLException  {
        	   // Superclass columns are read first, then this class's columns from the same row.
        	   super.create(rs);
		   Antecedent = CIMRef.getSQLValue(rs,"Antecedent");
		   Dependent = CIMRef.getSQLValue(rs,"Dependent");
		   TrafficType = CIMUint16.getSQLValue(rs,"TrafficType");
		   OtherTrafficDescription = CIMString.getSQLValue(rs,"OtherTrafficDescription");
		   IsUnidirectional = CIMBoolean.getSQLValue(rs,"IsUnidirectional");
		
		
    }

	public String getInsertString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(super.getInsertString());

                // These values are appended after the superclass values, in the same order as the
                // names getInsertColumnNames adds, so the nth value matches the nth column. The
                // two references are not appended here.
                buffer.append("," + CIMUint16.toSQLString(TrafficType));
                buffer.append("," + CIMString.toSQLString(OtherTrafficDescription));
                buffer.append("," + CIMBoolean.toSQLString(IsUnidirectional));		
		return buffer.toString();	
    }
    
	public String getInsertColumnNames() {
		// Must stay aligned with getInsertString: three names, in the same order as the three
		// appended values.
		return ( super.getInsertColumnNames() +
                ", TrafficType" +  
                ", OtherTrafficDescription" +  
                ", IsUnidirectional" );		
    }

    public String[] getReferenceColumnNames() {
    	// The names are copied into a Vector so they can be appended to. The contains checks stop
    	// a column being listed twice; for example, a superclass result of {"Antecedent"} becomes
    	// {"Antecedent", "Dependent"}.
    	Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        if (!v.contains("Antecedent"))
               	v.add("Antecedent");
        if (!v.contains("Dependent"))
               	v.add("Dependent");		
		return (String[]) v.toArray(new String[v.size()]);
    }

    public HashMap getUpdateValues() {
    	// put replaces any superclass entry under the same key, so the values here win. All five
    	// keys are written whatever their values.
    	HashMap values = super.getUpdateValues();
        
        values.put("Antecedent",CIMRef.toSQLString(Antecedent)); 
        values.put("Dependent",CIMRef.toSQLString(Dependent)); 
        values.put("TrafficType",CIMUint16.toSQLString(TrafficType)); 
        values.put("OtherTrafficDescription",CIMString.toSQLString(OtherTrafficDescription)); 
        values.put("IsUnidirectional",CIMBoolean.toSQLString(IsUnidirectional)); 		
    	return values;
    }
     
    public String getBeanName() {
        return "CIM_ActiveConnection";
    }
  
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_ActiveConnection";
    }

    public String getAssociationName() {
        return AssociationName;
    }
  
    public String getTableName() {
        return getBeanName(); 
    }

    //--
    // CIMPersistable interface and support methods
    //--
    protected Vector buildCIMInstance() {
        Vector instance = super.buildCIMInstance();
        CIMQualifier q = null;
        // The qualifier built here is not used in any later step of this method.
        CIMQualifier newQ = new CIMQualifier();
        newQ.setName("key");
                
		CIMProperty Antecedent = CIMRef.getCIMProperty("Antecedent", this.Antecedent);
		if (Antecedent != null) {
			// If the list already holds a property equal to the new one, that entry's "key"
			// qualifier is copied onto the new property and the old entry is removed before the
			// new one is appended. The reference therefore appears once and keeps its key marking;
			// if adding the qualifier throws, the error is printed and the replacement still goes
			// ahead.
			int i = instance.indexOf(Antecedent);
			if (i != -1 ) {
				CIMProperty cp = (CIMProperty)instance.get(i);
				q = cp.getQualifier("key");
				if (q != null) {
					try {
						Antecedent.addQualifier(q);
					} catch (Exception ex) {
						ex.printStackTrace();
					}	
				}
				instance.remove(cp);				
			}
			instance.add(Antecedent);
		}
		CIMProperty Dependent = CIMRef.getCIMProperty("Dependent", this.Dependent);
		if (Dependent != null) {
			// Same replacement as for Antecedent, so the Dependent reference also keeps any key
			// qualifier from the superclass entry.
			int i = instance.indexOf(Dependent);
			if (i != -1 ) {
				CIMProperty cp = (CIMProperty)instance.get(i);
				q = cp.getQualifier("key");
				if (q != null) {
					try {
						Dependent.addQualifier(q);
					} catch (Exception ex) {
						ex.printStackTrace();
					}	
				}
				instance.remove(cp);				
			}
			instance.add(Dependent);
		}
		// Non-reference properties are appended without checking for an existing entry, and only
		// when the getCIMProperty helper returns a property.
		CIMProperty TrafficType = CIMUint16.getCIMProperty("TrafficType", this.TrafficType);
		if (TrafficType != null) {
			instance.add(TrafficType);
		}
		CIMProperty OtherTrafficDescription = CIMString.getCIMProperty("OtherTrafficDescription", this.OtherTrafficDescription);
		if (OtherTrafficDescription != null) {
			instance.add(OtherTrafficDescription);
		}
		CIMProperty IsUnidirectional = CIMBoolean.getCIMProperty("IsUnidirectional", this.IsUnidirectional);
		if (IsUnidirectional != null) {
			instance.add(IsUnidirectional);
		}
		
        return instance;
    }

    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }
    
   public boolean equals(Object object) {
        // The identity check is a shortcut, and the instanceof test rejects null and other
        // classes. The superclass fields must match, and each field here must be either null on
        // both sides or equal.
        if ( this == object ) return true;
        if ( !(object instanceof CIM_ActiveConnection )) return false;
        CIM_ActiveConnection instance = (CIM_ActiveConnection)object;
        return ( super.equals(instance) &&
               ( Antecedent == null ? instance.getAntecedent() == null : Antecedent.equals(instance.getAntecedent()) ) &&
               ( Dependent == null ? instance.getDependent() == null : Dependent.equals(instance.getDependent()) ) &&
               ( TrafficType == null ? instance.getTrafficType() == null : ((UnsignedInt16)TrafficType).equals(instance.getTrafficType()) ) &&
               ( OtherTrafficDescription == null ? instance.getOtherTrafficDescription() == null : OtherTrafficDescription.equals(instance.getOtherTrafficDescription()) ) &&
               ( IsUnidirectional == null ? instance.getIsUnidirectional() == null : IsUnidirectional.equals(instance.getIsUnidirectional()) ) );
    }
    
   public int hashCode() {
        int result = 17;
        // Null fields add nothing. For example, with a superclass hash of 5 and only TrafficType
        // set with hash 3: 37*17+5 = 634, then 37*634+3 = 23461.
        result = 37 * result + super.hashCode();
        if ( Antecedent != null)
        	result = 37* result + Antecedent.hashCode();
        if ( Dependent != null)
        	result = 37* result + Dependent.hashCode();
        if ( TrafficType != null)
        	result = 37* result + ((UnsignedInt16)TrafficType).hashCode();
        if ( OtherTrafficDescription != null)
        	result = 37* result + OtherTrafficDescription.hashCode();
        if ( IsUnidirectional != null)
        	result = 37* result + IsUnidirectional.hashCode();
        
        return result;
    }

	
    public Object clone() {	
        // The superclass clone produces the copy. Each non-null field is then replaced with its
        // own clone through the setter, so the copy shares no field objects here and the
        // superclass copies of the references are updated too.
        CIM_ActiveConnection cloned = (CIM_ActiveConnection)super.clone();
		if (Antecedent != null) {
			cloned.setAntecedent((CIMRef)Antecedent.clone());
		}
		if (Dependent != null) {
			cloned.setDependent((CIMRef)Dependent.clone());
		}
		if (TrafficType != null) {
			cloned.setTrafficType((CIMUint16)TrafficType.clone());
		}
		if (OtherTrafficDescription != null) {
			cloned.setOtherTrafficDescription((CIMString)OtherTrafficDescription.clone());
		}
		if (IsUnidirectional != null) {
			cloned.setIsUnidirectional((CIMBoolean)IsUnidirectional.clone());
		}
		
        return cloned;
    }

   //
   // copies the non-null fields of newBean that differ from this bean
   // and returns the number of fields changed.
   // 
    public int updateFields(CIM_ActiveConnection newBean) {
        // The count starts with the number of fields the superclass changed.
        int count = super.updateFields(newBean);
	
		// A field is taken from newBean only when newBean's value is non-null and this field is
		// null or different, so a null in newBean never clears a value. For example, a TrafficType
		// of 1 against 2 becomes 2 and adds 1 to the count, while 1 against null stays 1.
		if ((Antecedent == null && newBean.getAntecedent() != null) || 
		 	(Antecedent != null && newBean.getAntecedent() != null && !Antecedent.equals(newBean.getAntecedent()))) {
			this.Antecedent = newBean.getAntecedent();
			count++;
		}
		if ((Dependent == null && newBean.getDependent() != null) || 
		 	(Dependent != null && newBean.getDependent() != null && !Dependent.equals(newBean.getDependent()))) {
			this.Dependent = newBean.getDependent();
			count++;
		}
		if ((TrafficType == null && newBean.getTrafficType() != null) || 
		 	(TrafficType != null && newBean.getTrafficType() != null && !((UnsignedInt16)TrafficType).equals(newBean.getTrafficType()))) {
			this.TrafficType = newBean.getTrafficType();
			count++;
		}
		if ((OtherTrafficDescription == null && newBean.getOtherTrafficDescription() != null) || 
		 	(OtherTrafficDescription != null && newBean.getOtherTrafficDescription() != null && !OtherTrafficDescription.equals(newBean.getOtherTrafficDescription()))) {
			this.OtherTrafficDescription = newBean.getOtherTrafficDescription();
			count++;
		}
		if ((IsUnidirectional == null && newBean.getIsUnidirectional() != null) || 
		 	(IsUnidirectional != null && newBean.getIsUnidirectional() != null && !IsUnidirectional.equals(newBean.getIsUnidirectional()))) {
			this.IsUnidirectional = newBean.getIsUnidirectional();
			count++;
		}
		
		 
	return count;
    }
    
    public CIMValue getCIMProperty(String propName) 
        throws IllegalArgumentException {
        	// Names match without regard to case. The matched field must be non-null, because its
        	// getCIMValue is called directly.
        	if (propName.equalsIgnoreCase("Antecedent")) {
           		return new CIMValue(getAntecedent().getCIMValue());
        	}
        	if (propName.equalsIgnoreCase("Dependent")) {
           		return new CIMValue(getDependent().getCIMValue());
        	}
        	if (propName.equalsIgnoreCase("TrafficType")) {
           		return new CIMValue(getTrafficType().getCIMValue());
        	}
        	if (propName.equalsIgnoreCase("OtherTrafficDescription")) {
           		return new CIMValue(getOtherTrafficDescription().getCIMValue());
        	}
        	if (propName.equalsIgnoreCase("IsUnidirectional")) {
           		return new CIMValue(getIsUnidirectional().getCIMValue());
        	}
        
  
        //execute next in the chain of responsibility
        return super.getCIMProperty(propName);
    }
    
    public void setCIMProperty(String propName, CIMValue propValue) 
        throws IllegalArgumentException {
        	// propValue must not be null. The value it wraps must have the runtime type the named
        	// property expects, or IllegalArgumentException is thrown and nothing is changed.
        	Object value = propValue.getValue();
        	if (propName.equalsIgnoreCase("Antecedent")) {
            	if (value instanceof CIMRef) {
                	setAntecedent((CIMRef)value);
            	} else {
                	throw new IllegalArgumentException("setCIMProperty: Antecedent requires a CIMRef value.");
           		}
        	} else if (propName.equalsIgnoreCase("Dependent")) {
            	if (value instanceof CIMRef) {
                	setDependent((CIMRef)value);
            	} else {
                	throw new IllegalArgumentException("setCIMProperty: Dependent requires a CIMRef value.");
           		}
        	} else if (propName.equalsIgnoreCase("TrafficType")) {
            	if (value instanceof CIMUint16) {
                	setTrafficType((CIMUint16)value);
            	} else {
                	throw new IllegalArgumentException("setCIMProperty: TrafficType requires a CIMUint16 value.");
           		}
        	} else if (propName.equalsIgnoreCase("OtherTrafficDescription")) {
            	if (value instanceof CIMString) {
                	setOtherTrafficDescription((CIMString)value);
            	} else {
                	throw new IllegalArgumentException("setCIMProperty: OtherTrafficDescription requires a CIMString value.");
           		}
        	} else if (propName.equalsIgnoreCase("IsUnidirectional")) {
            	if (value instanceof CIMBoolean) {
                	setIsUnidirectional((CIMBoolean)value);
            	} else {
                	throw new IllegalArgumentException("setCIMProperty: IsUnidirectional requires a CIMBoolean value.");
           		}
        	  	
        	} else {
            // execute next in the chain of responsibility
            	super.setCIMProperty(propName, propValue);
        	}
    }
    
	
    /* SCCS Identification String */
    	
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
