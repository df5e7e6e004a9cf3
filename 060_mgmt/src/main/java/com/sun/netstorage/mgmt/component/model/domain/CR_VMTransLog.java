/*
 * Represents the CR_VMTransLog association on top of CIM_Dependency. Its only own state is the
 * Antecedent and Dependent references, which it moves between a CIMInstance, a ResultSet row, an
 * SQL update map and a rebuilt CIM property list. Insert text and insert columns are left to the
 * superclass, while the two references are declared as reference columns and put into the update
 * map. Both setters write to the superclass as well as to this class's fields. equals, hashCode,
 * clone and updateFields apply the same null-aware handling to the two references.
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

public class CR_VMTransLog extends CIM_Dependency implements Cloneable {

  static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

  // --- begin properties of CR_VMTransLog
  public CIMRef Antecedent; // Key
  /**
   * Along with Antecedent, this shadows the superclass's reference. Only the setters, and clone
   * through them, update both copies; the constructor, create and updateFields assign this field
   * directly.
   */
  public CIMRef Dependent; // Key

  /**
   * no-arg constructor.
   */
public CR_VMTransLog()
{
	className = "CR_VMTransLog";
	// AssociationName is the value getAssociationName returns.
	AssociationName = "CR_VMTransLog";
}

public CIMRef getAntecedent()
{
	return Antecedent;
}

public void setAntecedent(CIMRef antecedent)
{
	super.setAntecedent(antecedent);
	this.Antecedent = antecedent;
}

public CIMRef getDependent()
{
	return Dependent;
}

public void setDependent(CIMRef dependent)
{
	super.setDependent(dependent);
	this.Dependent = dependent;
}



public CR_VMTransLog(CIMInstance cimInstance)
{
	super(cimInstance);
	
	// Set after super(...) so this class's association name replaces any value the superclass
	// constructor stored.
	AssociationName = "CR_VMTransLog";

  // --- begin copy elements of CR_VMTransLog
  this.Antecedent = (CIMRef)
    CIMRefProperty(cimInstance, "Antecedent");
  this.Dependent = (CIMRef)
    CIMRefProperty(cimInstance, "Dependent");
}


  /**
   * create() - Constructs a new CR_VMTransLog from a ResultSet row.
   *
   * @param rs	ResultSet to create from.
   * @exception throws SQLException.
   */
  protected void create(ResultSet rs)
    throws SQLException{
	// The references are read by the column labels Antecedent and Dependent once the superclass
	// columns are filled.
	super.create(rs);

//----- Construct updatable properties
  this.Antecedent = (CIMRef)
    CIMRef.getSQLValue(rs, "Antecedent");
  this.Dependent = (CIMRef)
    CIMRef.getSQLValue(rs, "Dependent");
  }
  
/**
 * Adds no values of its own, so the insert covers only the superclass columns. This matches
 * getInsertColumnNames, which adds no names either.
 */
public String getInsertString()
{
	StringBuffer s = new StringBuffer();
	s.append(super.getInsertString());
	
	return s.toString();
}

public String getInsertColumnNames() {
	return
		super.getInsertColumnNames();
}

public String[] getReferenceColumnNames() {
	Vector keys = new Vector(Arrays.asList(super.getReferenceColumnNames()));
	
    // The contains checks keep each name at most once, even if the superclass already lists it.
    if (!keys.contains("Antecedent")) keys.add("Antecedent");
    if (!keys.contains("Dependent")) keys.add("Dependent");
	
	return (String []) keys.toArray(new String[keys.size()]);
}
public HashMap getUpdateValues() {
	// Later put calls replace any superclass entries under these keys with this object's
	// references.
	HashMap s = super.getUpdateValues();
    s.put("Antecedent", CIMRef.toSQLString(this.Antecedent));
    s.put("Dependent", CIMRef.toSQLString(this.Dependent));

	return s;
}
public String getBeanName() {
	return "CR_VMTransLog";
}

public String getFullyQualifiedBeanName() {
	return "com.sun.netstorage.mgmt.component.model.domain.CR_VMTransLog";
}

public String getAssociationName() {
	return AssociationName;
}

public String getTableName() {
	return getBeanName();
}

protected Vector buildCIMInstance() {
	Vector properties = super.buildCIMInstance();
	CIMProperty cimProperty = null;
	CIMQualifier qual = null;
	
	qual = new CIMQualifier();
	qual.setName("key");

	//---- Add the Key properties.
	
	cimProperty = CIMRef.getCIMProperty("Antecedent", this.Antecedent);
	// If an equal property is already in the list, its key qualifier, when present, is copied to
	// the new one and the old entry is removed, so the key marking survives the replacement.
	// Otherwise the reference is simply appended.
	if (cimProperty != null) {
	int idx = properties.indexOf(cimProperty);
	if (idx != -1) {
	CIMProperty origProp = (CIMProperty)properties.get(idx);
	CIMQualifier origQual = origProp.getQualifier("key");
	 try {
	 	    if (origQual != null)
		        cimProperty.addQualifier(origQual);
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
			properties.remove(origProp);
	}
			properties.add(cimProperty);
	}
	
	// Uses the same replace-and-keep-qualifier step as for Antecedent.
	cimProperty = CIMRef.getCIMProperty("Dependent", this.Dependent);
	if (cimProperty != null) {
	int idx = properties.indexOf(cimProperty);
	if (idx != -1) {
	CIMProperty origProp = (CIMProperty)properties.get(idx);
	CIMQualifier origQual = origProp.getQualifier("key");
	 try {
	 	    if (origQual != null)
		        cimProperty.addQualifier(origQual);
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
			properties.remove(origProp);
	}
		    	properties.add(cimProperty);
	}
	
	return properties;
}


  public boolean isCIMComplete() {
    // Adds no requirement beyond the superclass, so the references may be null here.
    return super.isCIMComplete() &&
	  true;
  }
  public boolean isPersistenceComplete() {
    return super.isPersistenceComplete() &&
	  true;
  }
  /**
   * equals() - Compare values of two CR_VMTransLog for equality of
   * all properties.
   *
   * @param obj CR_VMTransLog to be compared.
   * @return boolean
   */
  public boolean equals(Object obj) {
  	if (this == obj) return true;
	if (!(obj instanceof CR_VMTransLog)) return false;
	CR_VMTransLog test = (CR_VMTransLog)obj;

    // Each reference matches when both are null or when equals accepts them.
    return
	super.equals(obj) &&
(((this.Antecedent == null) && (test.getAntecedent() == null)) ||
((this.Antecedent != null) && this.Antecedent.equals(test.getAntecedent()))) &&
(((this.Dependent == null) && (test.getDependent() == null)) ||
((this.Dependent != null) && this.Dependent.equals(test.getDependent())));
  }
  public int hashCode() {
	int result = 17;

	// Folds in the superclass hash, then multiplies by 37 and adds each non-null reference's hash;
	// null references are skipped rather than hashed as zero.
	result = 37 * result + super.hashCode();

	 if (this.Antecedent != null) result = 37*result + this.Antecedent.hashCode();
 if (this.Dependent != null) result = 37*result + this.Dependent.hashCode();

	return result;
  }
  public
  Object clone() {
    CR_VMTransLog c = (CR_VMTransLog)super.clone();
     // Non-null references are replaced with their clone() results through the setters, so the
     // copy's superclass references are updated too.
     if (this.Antecedent != null) c.setAntecedent ((CIMRef)(this.Antecedent.clone()));
 if (this.Dependent != null) c.setDependent ((CIMRef)(this.Dependent.clone()));

    return c;
  }
  public int updateFields(CR_VMTransLog newObj) {
	// Takes a reference from newObj only when it is non-null and differs, adding one to the
	// superclass's count for each change. A null in newObj never clears a reference, and the field
	// is set directly rather than through the setter.
	int num = super.updateFields(newObj);

	if ((this.Antecedent == null && newObj.getAntecedent() != null) ||
(this.Antecedent != null && newObj.getAntecedent() != null &&
!this.Antecedent.equals(newObj.getAntecedent()))) {
	this.Antecedent = newObj.getAntecedent();
	    num++;
	}
	if ((this.Dependent == null && newObj.getDependent() != null) ||
(this.Dependent != null && newObj.getDependent() != null &&
!this.Dependent.equals(newObj.getDependent()))) {
	this.Dependent = newObj.getDependent();
	    num++;
	}

	return num;
  }
  public CIMValue getCIMProperty(String propName)
    throws IllegalArgumentException {
    CIMValue propValue = null;

	 // A matched name whose reference is null throws NullPointerException here; unmatched names go
	 // to the superclass.
	 if (propName.equalsIgnoreCase("Antecedent")) {
			propValue = new CIMValue((this.getAntecedent()).getCIMValue());
 }
 else if (propName.equalsIgnoreCase("Dependent")) {
			propValue = new CIMValue((this.getDependent()).getCIMValue());
 }
 else
    {
	//----- Not me, try my parents
	return super.getCIMProperty(propName);
      }

    return propValue;
  }
  public void setCIMProperty(String propName, CIMValue propValue)
    throws IllegalArgumentException {
    // A null propValue throws here. For a matched name, any value that is not a CIMRef, including
    // null, raises IllegalArgumentException.
    Object value = propValue.getValue();
  
    if (propName.equalsIgnoreCase("Antecedent")) {
 if (value instanceof CIMRef) {
	    	  this.setAntecedent( (CIMRef) value) ;
	} else {
	    throw new IllegalArgumentException("setCIMProperty: Antecedent" +
" requires a CIMRef value.");
	}
 }
 else if (propName.equalsIgnoreCase("Dependent")) {
 if (value instanceof CIMRef) {
	    	  this.setDependent( (CIMRef) value) ;
	} else {
	    throw new IllegalArgumentException("setCIMProperty: Dependent" +
" requires a CIMRef value.");
	}
 }
 else
    {
	//----- Not me, try my parents
	super.setCIMProperty(propName, propValue);
      }
  }

}

// end class CR_VMTransLog
