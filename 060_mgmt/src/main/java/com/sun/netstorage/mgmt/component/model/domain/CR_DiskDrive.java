package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * <pre>
 * This class extends<code>CIM_DiskDrive</code> and provides additional 
 * management capability
 * </pre>
 */
public class CR_DiskDrive extends CIM_DiskDrive implements Cloneable {

  // Properties
  public CIMString DiskType;
  public CIMString DiskLabel;
  public CIMUint32 DiskSize;

  // Methods
  public CIMString getDiskType()  {
    return this.DiskType;
  }
  public void setDiskType( CIMString value ) {
    this.DiskType = value;
  }
  public CIMString getDiskLabel()  {
    return this.DiskLabel;
  }
  public void setDiskLabel( CIMString value ) {
    this.DiskLabel = value;
  }
  public CIMUint32 getDiskSize()  {
    return this.DiskSize;
  }
  public void setDiskSize( CIMUint32 value ) {
    this.DiskSize = value;
  }

  /** The sccs_id string. */
  static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

  /**
  *
  * The default constructor.
  *
  */
  public CR_DiskDrive() {
    super();
    className = "CR_DiskDrive";
  }

  // Create with the CIM instance.
  /**
    * CR_DiskDrive constructor
    *
    * @param mInstance CIMInstance to read the properties from
    */
  public CR_DiskDrive(CIMInstance mInstance) {

    super(mInstance);

    DiskType = CIMStringProperty(mInstance, "DiskType");
    DiskLabel = CIMStringProperty(mInstance, "DiskLabel");
    DiskSize = CIMUint32Property(mInstance, "DiskSize");



  }

  // Create with the database resultset
  //

  // Retrieves the required arguments from the resultset and recreates this
  // object
  /**
  * recreates this object from a database result set.
  *
  * @param rs result set containing the information about the object that is
  * to be created
  * @exception SQLException thrown if there is an issue getting information
  * from the resultset.
  */
  protected void create(ResultSet rs) throws SQLException {

    // Parent object
    super.create(rs);
    DiskType = CIMString.getSQLValue(rs, "DiskType");
    DiskLabel = CIMString.getSQLValue(rs, "DiskLabel");
    DiskSize = CIMUint32.getSQLValue(rs, "DiskSize");


  }

  /**
    * retrieves the object arguments in one large string.
    *
    * @return String
    */
  public String getInsertString() {
     StringBuffer result = new StringBuffer();

     // Parent object
     result.append(super.getInsertString());

     // Values are appended in the same order as the names in getInsertColumnNames, after the
     // parent's values, so the two strings line up column by column.
     result.append("," + DiskType.toSQLString(DiskType));
     result.append("," + DiskLabel.toSQLString(DiskLabel));
     result.append("," + DiskSize.toSQLString(DiskSize));


     return(result.toString());
  }

  /**
    * retrieves the column names for this object in String form.
    *
    * @return String
    */
  public String getInsertColumnNames(){
    StringBuffer result = new StringBuffer();
    result.append(super.getInsertColumnNames());
     // Names are appended after the parent's columns and in the same order as getInsertString;
     // reordering one without the other puts values in the wrong columns.
     result.append(", DiskType");
     result.append(", DiskLabel");
     result.append(", DiskSize");


    return(result.toString());
  }

  /**
    * retrieves the column names that this object has relationships with.
    *
    * @return String[]
    */
  public String[] getReferenceColumnNames() {
    // This class adds no reference columns of its own, so the result holds exactly the parent's
    // entries, in the same order.
    Vector refVec = new Vector(Arrays.asList(super.getReferenceColumnNames()));
     return (String[])refVec.toArray(new String[refVec.size()]);
  }
  /**
    * retrieves the hashmap of all the update values.
    *
    * @return HashMap
    */
  public HashMap getUpdateValues() {
    HashMap results = super.getUpdateValues();

     // Keys are the column names also used in getInsertColumnNames; a put with a key the parent
     // already used would replace the parent's entry.
     results.put("DiskType", DiskType.toSQLString(DiskType));
     results.put("DiskLabel", DiskLabel.toSQLString(DiskLabel));
     results.put("DiskSize", DiskSize.toSQLString(DiskSize));
     return(results);

  }

  /**
    * retrieves the bean name of this object.
    *
    * @return String
    */
  public String getBeanName() {
    return "CR_DiskDrive";
  }

  /**
   * Returns the fully qualified bean name.
   *
   * @return The fully qualified classname of this object.
   */
  public String getFullyQualifiedBeanName() {
    return "com.sun.netstorage.mgmt.component.model.domain.CR_DiskDrive";
  }

  /**
    * returns the table name for this object.
    *
    * @return String
    */
  public String getTableName() {
    // The table is named after the bean, so renaming getBeanName also changes the table this
    // object maps to.
    return getBeanName();
  }

 protected Vector buildCIMInstance() {
   Vector cimProps = super.buildCIMInstance();
   CIMProperty prop;
   CIMQualifier qualifier = null;
   qualifier = new CIMQualifier();
   qualifier.setName("key");


   // A property is added only when the helper returns one, so the instance may hold fewer
   // properties than this class declares.
   prop = CIMString.getCIMProperty("DiskType", DiskType);
   if (prop != null){
    cimProps.add(prop);
   }
   prop = CIMString.getCIMProperty("DiskLabel", DiskLabel);
   if (prop != null){
    cimProps.add(prop);
   }
   prop = CIMUint32.getCIMProperty("DiskSize", DiskSize);
   if (prop != null){
    cimProps.add(prop);
   }

 return(cimProps);
 }

  /**
    * returns boolean  - if you need to add extra fields not defined in the Mib mapping
    * you can derive this method.
    *
    * @return boolean
    */
  public boolean isCIMComplete() {
    return super.isCIMComplete();
  }

  /**
    * returns boolean  - if you need to add extra fields not defined in the Mib mapping
    * you can derive this method.
    *
    * @return boolean
    */
  public boolean isPersistenceComplete() {
   return super.isPersistenceComplete();
  }

  /**
    * returns boolean  - overide to include equality test for the extended fields.
    *
    * @return boolean
    */
  public boolean equals(Object anObject) {
    // Any object that is not a CR_DiskDrive, including null, is unequal; two null fields count as
    // equal.
    if (this == anObject) { return true; }
    if (!(anObject instanceof CR_DiskDrive)) {
      return false;
    }
    CR_DiskDrive compareObject = (CR_DiskDrive)anObject;
    return ((super.equals(compareObject)) &&
             ((DiskType == null)?(compareObject.getDiskType()== null):DiskType.equals(compareObject.getDiskType())) &&
             ((DiskLabel == null)?(compareObject.getDiskLabel()== null):DiskLabel.equals(compareObject.getDiskLabel())) &&
             ((DiskSize == null)?(compareObject.getDiskSize()== null):DiskSize.equals(compareObject.getDiskSize()))
              );
  }

  /**
    * returns the hash code, including the extended fields.
    *
    * @return int
    */
  public int hashCode() {
    // Fields that are null are skipped rather than mixed in as zero. For example, with parent hash
    // 5 and all three fields null, the result is 37*17 + 5 = 634.
    int result = 17;
    result = 37*result + super.hashCode();
    if (DiskType != null) {
        result = 37*result + DiskType.hashCode();
    }
    if (DiskLabel != null) {
        result = 37*result + DiskLabel.hashCode();
    }
    if (DiskSize != null) {
        result = 37*result + DiskSize.hashCode();
    }
    return(result);
  }

  /**
    * returns CR_DiskDrive  - the clone of this object.
    *
    * @return Object
    */
  public Object clone() {
    // Maintain hierarchy
    CR_DiskDrive theClone = (CR_DiskDrive)super.clone();

    // Each non-null field is replaced with its own clone so the copy and this object never share
    // these field values; null fields stay as set by super.clone().
    if (DiskType != null) {
       theClone.setDiskType((CIMString)DiskType.clone());
    }
    if (DiskLabel != null) {
       theClone.setDiskLabel((CIMString)DiskLabel.clone());
    }
    if (DiskSize != null) {
       theClone.setDiskSize((CIMUint32)DiskSize.clone());
    }


    return (theClone);
  }

  /**
  * performs the update of the fields of this object with the compareObject fields.
  * This will also increment the counter of found attributes that are different.
  *
  * @return int
  * @param  compareObject the object to take the values from
  */
  public int updateFields(CR_DiskDrive compareObject) {

    int changeCount = super.updateFields(compareObject);

    // A field is taken over only when the other value is non-null and differs, so a null in
    // compareObject never clears a value here and is not counted as a change.
    if ((DiskType == null && compareObject.getDiskType()!=null) ||
         (DiskType != null && compareObject.getDiskType()!=null &&
         !DiskType.equals(compareObject.getDiskType()))) {
      DiskType = compareObject.getDiskType();
      changeCount++;
    }

    if ((DiskLabel == null && compareObject.getDiskLabel()!=null) ||
         (DiskLabel != null && compareObject.getDiskLabel()!=null &&
         !DiskLabel.equals(compareObject.getDiskLabel()))) {
      DiskLabel = compareObject.getDiskLabel();
      changeCount++;
    }

    if ((DiskSize == null && compareObject.getDiskSize()!=null) ||
         (DiskSize != null && compareObject.getDiskSize()!=null &&
         !DiskSize.equals(compareObject.getDiskSize()))) {
      DiskSize = compareObject.getDiskSize();
      changeCount++;
    }


   return changeCount;

  }

public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
// Names match without regard to case; any name not handled here goes to the parent.
if (name.equalsIgnoreCase("DiskType")) {
    return (new CIMValue(getDiskType() == null ? null : getDiskType().getCIMValue()));
    }
else if (name.equalsIgnoreCase("DiskLabel")) {
    return (new CIMValue(getDiskLabel() == null ? null : getDiskLabel().getCIMValue()));
    }
else if (name.equalsIgnoreCase("DiskSize")) {
    return (new CIMValue(getDiskSize() == null ? null : getDiskSize().getCIMValue()));
    }
else
    return (super.getCIMProperty(name));
    }

public void setCIMProperty(String name, CIMValue value) throws IllegalArgumentException {

// The wrapped value must already be the matching datatype object; a raw value of another type is
// rejected with IllegalArgumentException.
Object anObject = value.getValue();

if (name.equalsIgnoreCase("DiskType")) {
  // The type is checked before the setter runs, so a rejected value leaves the field unchanged.
  if (!(anObject instanceof CIMString)) {
    throw new IllegalArgumentException("setCIMProperty: DiskType"  + " requires a CIMString value.");
  }
  setDiskType((CIMString)anObject);
}
else if (name.equalsIgnoreCase("DiskLabel")) {
  if (!(anObject instanceof CIMString)) {
    throw new IllegalArgumentException("setCIMProperty: DiskLabel"  + " requires a CIMString value.");
  }
  setDiskLabel((CIMString)anObject);
}
else if (name.equalsIgnoreCase("DiskSize")) {
  if (!(anObject instanceof CIMUint32)) {
    throw new IllegalArgumentException("setCIMProperty: DiskSize"  + " requires a CIMUint32 value.");
  }
  setDiskSize((CIMUint32)anObject);
}
else
super.setCIMProperty(name,value);
}

}
